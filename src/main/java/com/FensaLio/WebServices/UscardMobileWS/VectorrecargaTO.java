package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * List of recargaTO, read from a SoapObject whose child properties are the items. A null SoapObject, as
 * an empty element arrives, gives an empty list.
 */
public class VectorrecargaTO extends Vector<recargaTO> {

    public VectorrecargaTO() {
    }

    public VectorrecargaTO(SoapObject soapObject) {
        if (soapObject != null) {
            for (int i = 0; i < soapObject.getPropertyCount(); i++)
                add(new recargaTO((SoapObject) soapObject.getProperty(i)));
        }
    }
}
