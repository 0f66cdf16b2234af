/*
 * Tests RequestWebService's SOAP calls against a local HTTP server set as the http proxy, so each
 * request keeps its full service URL. The first test reads the URL, the SOAPAction header and the
 * envelope the client sent. It expects the JSON inside the result element to be unescaped, parsed
 * and delivered on the main looper. The second test expects a reply with no result element to
 * still call the callback, with null.
 */
package com.zq.common.service;

import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zq.education.interfaces.result.InterfaceResult;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestWebServiceTest {
    private HttpServer server;

    /**
     * Clears the proxy properties so later tests connect directly, and stops the server that each
     * test started for itself.
     */
    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void executeDeliversTheParsedResultOnTheMainThread() throws Exception {
        AtomicReference<String> request = new AtomicReference<String>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // Joins the URI, the SOAPAction header and the body with spaces into one string that
            // the test checks after the reply.
            request.set(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("SOAPAction") + " " + body.toString("UTF-8"));
            // The result element holds JSON with XML-escaped characters, and &lt;ok&gt; must come
            // back as <ok> in msg.
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><SignUpResponse xmlns=\"http://edu-service.example/\"><SignUpResult>{\"ret\":1,\"msg\":\"&lt;ok&gt;\"}</SignUpResult>"
                    + "</SignUpResponse></soap:Body></soap:Envelope>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        AtomicReference<InterfaceResult> result = new AtomicReference<InterfaceResult>();
        AtomicReference<Boolean> onMainThread = new AtomicReference<Boolean>();
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // This is the only parameter, and the envelope must carry it as <infoId>12</infoId>.
        params.put("infoId", 12);
        // The arguments are the method name, namespace, service URL, parameters, callback and
        // result class, in that order.
        new RequestWebService<InterfaceResult>(RuntimeEnvironment.getApplication()).execute("SignUp",
                "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", params, r -> {
                    // Recorded inside the callback, because delivery on the main looper is part of
                    // what the test checks.
                    onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                    result.set(r);
                }, InterfaceResult.class);
        until(() -> result.get() != null);

        assertEquals("<ok>", result.get().getMsg());
        assertTrue(onMainThread.get());
        String sent = request.get();
        // Through the proxy, the URI is the full service address, and SOAPAction is the namespace
        // followed by the method name.
        assertTrue(sent, sent.startsWith("http://edu-platform.example/interface/Activity.asmx http://edu-service.example/SignUp "));
        // Besides the parameter, the body must contain an element ending in Android|1, which the
        // client adds by itself since params hold only infoId.
        assertTrue(sent, sent.contains("<infoId>12</infoId>") && sent.contains("Android|1</"));
    }

    @Test
    public void aMethodThatReturnsNoValueStillDeliversAResult() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().transferTo(new ByteArrayOutputStream());
            // A self-closed response element means the method returned no value, so there is
            // nothing to parse.
            byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><SignUpResponse xmlns=\"http://edu-service.example/\"/></soap:Body></soap:Envelope>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        AtomicBoolean delivered = new AtomicBoolean();
        AtomicReference<InterfaceResult> result = new AtomicReference<InterfaceResult>();
        new RequestWebService<InterfaceResult>(RuntimeEnvironment.getApplication()).execute("SignUp",
                "http://edu-service.example/", "http://edu-platform.example/interface/Activity.asmx", null, r -> {
                    result.set(r);
                    delivered.set(true);
                }, InterfaceResult.class);
        // Waits on the flag rather than on result, because the delivered result is expected to be
        // null.
        until(delivered::get);
        assertNull(result.get());
    }
}
