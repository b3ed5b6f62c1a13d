/*
 * Stand-in for ksoap2 (see org.ksoap2.SoapEnvelope): writes a SOAP 1.1 request from the body
 * SoapObject and reads the response body back into SoapObject, SoapPrimitive and SoapFault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.kdom.Element;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Types are never written on the wire here, so these two flags change nothing. */
    public boolean implicitTypes;
    public boolean dotNet;
    /** Set by MarshalFloat.register: without it a float or double cannot be written. */
    boolean floatsRegistered;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Names the class sent under an element; with no types on the wire, nothing needs it. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    public String write() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\">");
        if (headerOut != null) {
            sb.append("<v:Header>");
            for (Element header : headerOut) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < header.getChildCount(); i++)
                    if (header.getChild(i) instanceof String)
                        text.append(header.getChild(i));
                writeValue(sb, header.getName(), text.toString());
            }
            sb.append("</v:Header>");
        }
        SoapObject body = (SoapObject) bodyOut;
        sb.append("<v:Body><n0:").append(body.getName()).append(" xmlns:n0=\"").append(body.getNamespace()).append("\">");
        for (int i = 0; i < body.getPropertyCount(); i++)
            writeValue(sb, body.getPropertyName(i), body.getProperty(i));
        return sb.append("</n0:").append(body.getName()).append("></v:Body></v:Envelope>").toString();
    }

    private void writeValue(StringBuilder sb, String name, Object value) {
        if (value == null) {
            sb.append('<').append(name).append(" i:nil=\"true\"/>");
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, new Hashtable(), info);
                writeValue(sb, info.name, object.getProperty(i));
            }
        } else if (value instanceof List) {
            for (Object item : (List) value)
                writeValue(sb, "item", item);
        } else if ((value instanceof Double || value instanceof Float) && !floatsRegistered) {
            throw new RuntimeException("Cannot serialize: " + value);
        } else {
            sb.append(value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        sb.append("</").append(name).append('>');
    }

    /** Reads the response: a Fault becomes a SoapFault, else the body's first element a SoapObject. */
    public void parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Node body = firstElement(document.getElementsByTagNameNS(ENV, "Body").item(0));
        if ("Fault".equals(body.getLocalName())) {
            String text = null;
            for (Node n = firstElement(body); n != null; n = nextElement(n))
                if ("faultstring".equals(n.getLocalName()))
                    text = n.getTextContent();
            bodyIn = new SoapFault(text);
        } else {
            bodyIn = readObject(body);
        }
    }

    private static SoapObject readObject(Node element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node child = firstElement(element); child != null; child = nextElement(child))
            object.addProperty(child.getLocalName(), read(child));
        return object;
    }

    /** An element with children is a SoapObject, a text element a SoapPrimitive, an empty one null. */
    private static Object read(Node element) {
        if (firstElement(element) != null)
            return readObject(element);
        String text = element.getTextContent();
        return text.isEmpty() ? null : new SoapPrimitive(text);
    }

    private static Node firstElement(Node parent) {
        Node n = parent.getFirstChild();
        return n == null || n.getNodeType() == Node.ELEMENT_NODE ? n : nextElement(n);
    }

    private static Node nextElement(Node node) {
        Node n = node.getNextSibling();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE)
            n = n.getNextSibling();
        return n;
    }
}
