/*
 * Tests ZQCount's event logging against a local HTTP server that queues each request's URI and
 * body and answers 500 or 200 depending on failing. The server is set as the http proxy, so
 * requests to the logging endpoint reach it with their full URI. Offline mode stores events
 * through LogDao and sends them as one batch on sendStoredLogs. Online mode posts each tracked
 * event right away.
 */
package com.zq.common.count;

import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZQCountTest {
    /**
     * Static and filled by the server thread; nextBatch takes one post from it at a time.
     */
    private static final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
    private static HttpServer server;
    /**
     * Volatile because the server thread reads it while the test thread changes it.
     */
    private static volatile boolean failing;
    private Context context;
    private ZQCount count;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which setUp reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // The length 2 matches the two bytes of "ok" written next.
            exchange.sendResponseHeaders(failing ? 500 : 200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
            // Queued only after the exchange is closed, so the reply has gone out before the test
            // sees the post.
            posts.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // ZQCount is a singleton that survives between tests, and its client reads the proxy setting when the
        // first getInstance creates it; so the server stays up, on one port, for the whole class.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        context = RuntimeEnvironment.getApplication();
        count = ZQCount.getInstance();
        count.setUserId("7");
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Robolectric gives each test a new application, so the database opened through the
        // singleton helper is closed here.
        DbOpenHelper.getInstance(context).closeDatabase();
    }

    private JsonObject nextBatch() throws InterruptedException {
        // Waits up to 20 s. On a timeout post is null, and the next line throws, failing the test.
        String post = posts.poll(20, TimeUnit.SECONDS);
        // The text before the first space is the request URI, which through the proxy is the full
        // log endpoint.
        assertEquals("http://log.example/Log.ashx", post.substring(0, post.indexOf(' ')));
        // The body is JSON whose logBatch object carries sysId, userId and the events array.
        return JsonParser.parseString(post.substring(post.indexOf(' ') + 1)).getAsJsonObject().getAsJsonObject("logBatch");
    }

    @Test
    public void offlineModeStoresEventsAndSendsThemAsOneBatch() throws Exception {
        count.init(context, ZQCount.ProjectType.Teach, true);
        count.submitEvent(count.buildEvent(ZQCount.EventType.START_COUNT));
        count.submitEvent(count.buildEvent(ZQCount.EventType.USER_LOGIN_COUNT));
        // A quiet second shows that offline mode posts nothing before sendStoredLogs.
        assertNull(posts.poll(1, TimeUnit.SECONDS));
        count.sendStoredLogs();
        JsonObject batch = nextBatch();
        assertEquals("9", batch.get("sysId").getAsString());
        assertEquals(2, batch.getAsJsonArray("events").size());
        // Index 1 holds eventType 4, while the next test shows START_COUNT sent as 13, so the
        // batch keeps the submit order.
        assertEquals("4", batch.getAsJsonArray("events").get(1).getAsJsonObject().get("eventType").getAsString());
        // After a successful post the stored logs are removed and loadLogs returns null. until
        // waits for this, since the removal may come after the post.
        until(() -> new LogDao(context).loadLogs() == null);
    }

    @Test
    public void storedEventsStayUntilAPostSucceeds() throws Exception {
        count.init(context, ZQCount.ProjectType.Teach, true);
        count.submitEvent(count.buildEvent(ZQCount.EventType.START_COUNT));
        failing = true;
        count.sendStoredLogs();
        // The failed post with status 500 still reaches the server, so it is consumed here.
        nextBatch();
        failing = false;
        count.sendStoredLogs();
        // An event stored while the post is under way is kept for the next send.
        count.submitEvent(count.buildEvent(ZQCount.EventType.USER_LOGIN_COUNT));
        JsonObject batch = nextBatch();
        assertEquals(1, batch.getAsJsonArray("events").size());
        // 13 is the START_COUNT event kept from before the failure, and the login event stored
        // during the send is not in this batch.
        assertEquals("13", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("eventType").getAsString());
        // After the successful post only that login event remains stored.
        until(() -> new LogDao(context).loadLogs().getEvents().size() == 1);
    }

    @Test
    public void onlineModePostsEachEventAtOnce() throws Exception {
        count.init(context, ZQCount.ProjectType.Teach, false);
        count.trackEvent("8", ZQCount.EventType.START_COUNT);
        JsonObject batch = nextBatch();
        // The batch's userId is 8, from trackEvent, not the 7 set in setUp.
        assertEquals("8", batch.get("userId").getAsString());
        assertEquals("用户启动", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("eventName").getAsString());
        // Online mode stores nothing, so loadLogs gives null.
        assertNull(new LogDao(context).loadLogs());
    }
}
