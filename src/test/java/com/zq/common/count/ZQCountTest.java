package com.zq.common.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZQCountTest {
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
    private HttpServer server;
    private Context context;
    private ZQCount count;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
            posts.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        count = ZQCount.getInstance();
        // loopj's Apache HttpClient ignores http.proxyHost, so its own proxy setting sends log.example here.
        Field client = ZQCount.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(count)).setProxy("127.0.0.1", server.getAddress().getPort());
        count.setUserId("7");
    }

    @After
    public void tearDown() {
        server.stop(0);
        DbOpenHelper.getInstance(context).closeDatabase();
    }

    private JsonObject nextBatch() throws InterruptedException {
        String post = posts.poll(20, TimeUnit.SECONDS);
        assertEquals("http://log.example/Log.ashx", post.substring(0, post.indexOf(' ')));
        return JsonParser.parseString(post.substring(post.indexOf(' ') + 1)).getAsJsonObject().getAsJsonObject("logBatch");
    }

    @Test
    public void offlineModeStoresEventsAndSendsThemAsOneBatch() throws Exception {
        count.init(context, ZQCount.ProjectType.Teach, true);
        count.submitEvent(count.buildEvent(ZQCount.EventType.START_COUNT));
        count.submitEvent(count.buildEvent(ZQCount.EventType.USER_LOGIN_COUNT));
        assertNull(posts.poll(1, TimeUnit.SECONDS));
        count.sendStoredLogs();
        JsonObject batch = nextBatch();
        assertEquals("9", batch.get("sysId").getAsString());
        assertEquals(2, batch.getAsJsonArray("events").size());
        assertEquals("4", batch.getAsJsonArray("events").get(1).getAsJsonObject().get("eventType").getAsString());
        assertNull(new LogDao(context).loadLogs());
    }

    @Test
    public void onlineModePostsEachEventAtOnce() throws Exception {
        count.init(context, ZQCount.ProjectType.Teach, false);
        count.trackEvent("8", ZQCount.EventType.START_COUNT);
        JsonObject batch = nextBatch();
        assertEquals("8", batch.get("userId").getAsString());
        assertEquals("用户启动", batch.getAsJsonArray("events").get(0).getAsJsonObject().get("eventName").getAsString());
        assertNull(new LogDao(context).loadLogs());
    }
}
