package com.zq.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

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

    /**
     * Lets the background tasks that the test started finish and deliver on this test's main looper, then stops
     * the server; a task left running would otherwise deliver into the next test.
     */
    public static void stop(StubServer server) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
