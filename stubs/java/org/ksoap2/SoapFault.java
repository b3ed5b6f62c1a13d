/* Stand-in for ksoap2 (see SoapEnvelope): a SOAP Fault received as the response body. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
