// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: the HTTP
// connection of one SOAP call.
package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A concrete class here, while in ksoap2 ServiceConnection is an interface that
 * ServiceConnectionSE implements over HttpURLConnection.
 */
public class ServiceConnection {
    final HttpURLConnection connection;

    ServiceConnection(String url, int timeout) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
    }

    /** The socket opens when HttpTransportSE.call sends the request, once its headers are set. */
    public void connect() throws IOException {
    }

    public void disconnect() throws IOException {
        connection.disconnect();
    }
}
