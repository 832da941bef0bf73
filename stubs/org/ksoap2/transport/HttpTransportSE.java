/* A small stand-in for ksoap2 (which no registry serves): only the members the app calls. */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/** Posts a SOAP 1.1 envelope over HttpURLConnection and parses the reply into the envelope. */
public class HttpTransportSE {
    private final String url;
    private String xmlVersionTag = "";

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag == null ? "" : tag;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        byte[] body = (xmlVersionTag + envelope.write()).getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            conn.setRequestProperty("Content-Length", String.valueOf(body.length));
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();

            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            envelope.bodyIn = parse(reply, code);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /** Body -> method response element -> its first child (the result) as a SoapPrimitive. */
    private static Object parse(byte[] reply, int code) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            doc = b.parse(new ByteArrayInputStream(reply));
        } catch (Exception e) {
            throw new IOException("HTTP " + code + ": not a SOAP reply", e);
        }
        NodeList bodies = doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
        if (bodies.getLength() == 0) {
            throw new IOException("HTTP " + code + ": SOAP reply without a Body");
        }
        Element response = firstElement(bodies.item(0));
        if (response == null) {
            return null;
        }
        if ("Fault".equals(response.getLocalName())) {
            Element reason = null;
            NodeList fs = response.getElementsByTagName("faultstring");
            if (fs.getLength() > 0) {
                reason = (Element) fs.item(0);
            }
            return new IOException("SOAP fault: " + (reason == null ? response.getTextContent() : reason.getTextContent()));
        }
        Element result = firstElement(response);
        if (result == null) {
            return null;
        }
        if ("true".equals(result.getAttributeNS(SoapEnvelope.XSI, "nil"))) {
            return null;
        }
        // This stub always returns the result element's whole text content as a SoapPrimitive,
        // unlike ksoap2, which builds a SoapObject when the result has child elements.
        return new SoapPrimitive(result.getNamespaceURI(), result.getLocalName(), result.getTextContent());
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }
}
