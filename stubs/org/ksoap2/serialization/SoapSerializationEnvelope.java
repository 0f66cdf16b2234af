// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: writes the body
// .NET style (<Method xmlns=ns> with one child element per argument) and gives back the result.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set by the callers; the body is always written .NET style. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The method's result: the text of <MethodResult>, or null when the response has none. */
    public Object getResponse() {
        return bodyIn;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("", request.namespace);
        writer.startTag(request.namespace, request.name);
        for (int i = 0; i < request.propertyNames.size(); i++) {
            String property = request.propertyNames.get(i);
            Object value = request.propertyValues.get(i);
            writer.startTag(request.namespace, property);
            if (value != null) {
                // Each value is written as its toString text, so a nested SoapObject becomes one
                // text node rather than the child elements ksoap2 writes for it.
                writer.text(value.toString());
            }
            writer.endTag(request.namespace, property);
        }
        writer.endTag(request.namespace, request.name);
    }
}
