package com.FensaLio.WebServices.UscardMobileWS;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

/**
 * List of descuentoTiendaTO, read from a SoapObject whose child properties are the items. A null SoapObject, as
 * an empty element arrives, gives an empty list.
 */
public class VectordescuentoTiendaTO extends Vector<descuentoTiendaTO> {

    public VectordescuentoTiendaTO() {
    }

    public VectordescuentoTiendaTO(SoapObject soapObject) {
        if (soapObject != null) {
            for (int i = 0; i < soapObject.getPropertyCount(); i++)
                add(new descuentoTiendaTO((SoapObject) soapObject.getProperty(i)));
        }
    }
}
