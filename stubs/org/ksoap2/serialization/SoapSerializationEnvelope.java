/* A small stand-in for ksoap2 (which no registry serves): only the members the app calls. */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;

/** Writes the outgoing SOAP 1.1 envelope and holds the parsed reply. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the parameters in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first value of the reply's method response (a SoapPrimitive), or null. */
    public Object getResponse() throws IOException {
        if (bodyIn instanceof IOException) {
            throw (IOException) bodyIn;
        }
        return bodyIn;
    }

    /** The envelope as XML text (without the xml declaration). */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder();
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
                .append("\" xmlns:soap=\"").append(ENV).append("\">");
        sb.append("<soap:Body>");
        if (request != null) {
            sb.append('<').append(request.getName()).append(" xmlns=\"")
                    .append(escape(request.getNamespace())).append("\">");
            for (PropertyInfo p : request.getProperties()) {
                sb.append('<').append(p.getName());
                if (!dotNet) {
                    sb.append(" xmlns=\"\"");
                }
                if (p.getValue() == null) {
                    sb.append(" xsi:nil=\"true\"/>");
                } else {
                    sb.append('>').append(escape(String.valueOf(p.getValue())))
                            .append("</").append(p.getName()).append('>');
                }
            }
            sb.append("</").append(request.getName()).append('>');
        }
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
