// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: a small SOAP 1.1
// envelope with only the members the app calls.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Element[] headerOut;
    public Object bodyOut;
    /** The text of the first child of the response element, or null when it has none. */
    public Object bodyIn;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    protected void writeBody(XmlSerializer writer) throws IOException {
    }

    /** Reads Envelope/Body/MethodResponse and keeps the text of its first child (MethodResult). */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        // A SOAP Fault in the body is not raised here, unlike ksoap2, which turns it into a
        // SoapFault that getResponse throws; this stub keeps the text of the Fault's first child,
        // the faultcode, as the result.
        bodyIn = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())
                    && ENV.equals(parser.getNamespace())) {
                if (parser.nextTag() == XmlPullParser.START_TAG && parser.nextTag() == XmlPullParser.START_TAG) {
                    bodyIn = parser.nextText();
                }
                return;
            }
        }
    }
}
