/*
 * Stand-in for ksoap2, which no reachable registry serves: only the members this app calls,
 * written from its callers. See the README.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;

/** A SOAP envelope: the header elements to send and the body sent and received. */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Element[] headerOut;
    public Object bodyOut;
    /** The parsed response body: a SoapFault, or the SoapObject of the response element. */
    public Object bodyIn;

    /** SOAP 1.1 is the one version written, whatever is asked. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
