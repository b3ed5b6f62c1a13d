/* Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): lets an envelope write float and double values. */
package org.ksoap2.serialization;

public class MarshalFloat {
    public void register(SoapSerializationEnvelope envelope) {
        envelope.floatsRegistered = true;
    }
}
