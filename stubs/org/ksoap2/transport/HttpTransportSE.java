// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: SOAP 1.1 over
// HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort apply).
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    /** Set by the callers; no dumps are kept. */
    public boolean debug;
    private final String url;
    private final int timeout;
    private ServiceConnection connection;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** The connection the next call uses. */
    public ServiceConnection getServiceConnection() throws IOException {
        if (connection == null) {
            connection = new ServiceConnection(url, timeout);
        }
        return connection;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        ServiceConnection service = getServiceConnection();
        connection = null;
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        KXmlSerializer writer = new KXmlSerializer();
        writer.setOutput(request, "UTF-8");
        writer.startDocument("UTF-8", null);
        envelope.write(writer);
        writer.endDocument();
        byte[] requestData = request.toByteArray();

        service.connection.setRequestProperty("SOAPAction", soapAction);
        service.connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        service.connection.setFixedLengthStreamingMode(requestData.length);
        OutputStream out = service.connection.getOutputStream();
        out.write(requestData);
        out.close();

        int status = service.connection.getResponseCode();
        // Only 200 counts as success here, while ksoap2 also accepts 202, the status a WCF one-way
        // operation returns.
        if (status != 200) {
            throw new HttpResponseException("HTTP request failed, HTTP status: " + status);
        }
        InputStream in = service.connection.getInputStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            response.write(buffer, 0, n);
        }
        in.close();

        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new ByteArrayInputStream(response.toByteArray()), null);
        envelope.parse(parser);
    }
}
