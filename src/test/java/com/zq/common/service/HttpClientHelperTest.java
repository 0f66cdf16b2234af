/*
 * Checks that HttpClientHelper's post and get reach a path under the configured base URL and pass
 * the reply, parsed into the requested class, to the callback. A fresh local server for each test
 * echoes the method, URI and body back as msg. Each assertion can therefore read the whole request
 * from one string.
 */
package com.zq.common.service;

import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.zq.education.interfaces.result.InterfaceResult;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientHelperTest {
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Answers with the method, path, query and body it received, as the msg of a result.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String msg = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8");
            // The echo goes unescaped into a JSON string, so requests must contain no quotes or
            // backslashes, and these tests keep to that.
            byte[] reply = ("{\"ret\":1,\"msg\":\"" + msg + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // configure is static, so each test points the helper at its own server's port again.
        HttpClientHelper.configure("http://127.0.0.1:" + server.getAddress().getPort() + "/", 5000);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postHandsTheParsedReplyToTheCallback() throws Exception {
        AtomicReference<InterfaceResult> result = new AtomicReference<InterfaceResult>();
        HttpClientHelper.post(context, "login", new RequestParams("name", "zhang"), InterfaceResult.class, result::set);
        // The callback comes back asynchronously, so the test waits until the callback has stored
        // a result.
        until(() -> result.get() != null);
        // name=zhang arriving as the body shows that post sends params form-encoded in the body.
        assertEquals("POST /login name=zhang", result.get().getMsg());
        assertEquals(1, result.get().getRet());
    }

    @Test
    public void getHandsTheParsedReplyToTheCallback() throws Exception {
        AtomicReference<InterfaceResult> result = new AtomicReference<InterfaceResult>();
        HttpClientHelper.get(context, "list", new RequestParams("page", "2"), InterfaceResult.class, result::set);
        until(() -> result.get() != null);
        // For get, the params go into the query string and the body is empty, which leaves the
        // trailing space.
        assertEquals("GET /list?page=2 ", result.get().getMsg());
    }
}
