package com.zq.stubserver;

import java.io.IOException;

/**
 * Test helper: starts a fresh stand-in server (stubs/com/zq/stubserver) on a free port and points the JVM's
 * HTTP proxy at it, so the app's calls to its hard-coded hosts reach the stand-in.
 */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }
}
