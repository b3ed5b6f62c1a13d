package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * List of bancoTO, read from a SoapObject whose child properties are the items. A null SoapObject, as
 * an empty element arrives, gives an empty list.
 */
public class VectorbancoTO extends Vector<bancoTO> {

    public VectorbancoTO() {
    }

    public VectorbancoTO(SoapObject soapObject) {
        if (soapObject != null) {
            for (int i = 0; i < soapObject.getPropertyCount(); i++)
                add(new bancoTO((SoapObject) soapObject.getProperty(i)));
        }
    }
}
