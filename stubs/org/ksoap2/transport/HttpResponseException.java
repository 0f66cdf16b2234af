// Stand-in for the ksoap2 library (org.ksoap2), which no package registry serves: an HTTP error
// status in reply to a SOAP call.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

    /**
     * No status code is kept, unlike ksoap2, whose exception also carries the status for
     * getStatusCode.
     */
    public HttpResponseException(String message) {
        super(message);
    }
}
