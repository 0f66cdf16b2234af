// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: an HTTP error
// status in reply to a SOAP call.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
