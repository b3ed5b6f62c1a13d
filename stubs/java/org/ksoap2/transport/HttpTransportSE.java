/* Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): posts an envelope over HTTP and reads the answer. */
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    /** When set, the response text is kept in responseDump. */
    public boolean debug;
    public String responseDump;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        call(soapAction, envelope, null);
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers) throws Exception {
        byte[] request = envelope.write().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        // ksoap2 sends an empty quoted action when soapAction is null, but this stub passes null
        // through unchanged.
        connection.setRequestProperty("SOAPAction", soapAction);
        if (headers != null)
            for (HeaderProperty header : headers)
                connection.setRequestProperty(header.getKey(), header.getValue());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request);
        }
        // A SOAP Fault arrives with HTTP 500: its body is read all the same.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            stream.transferTo(response);
        } finally {
            connection.disconnect();
        }
        String text = response.toString(StandardCharsets.UTF_8);
        // Unlike ksoap2, which also keeps the request in requestDump when debug is set, this stub
        // keeps only the response.
        if (debug)
            responseDump = text;
        envelope.parse(text);
    }
}
