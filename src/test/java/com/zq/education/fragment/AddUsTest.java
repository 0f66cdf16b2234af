/*
 * Sets up MainActivity, calls AppHelper.openAddUs on it, and builds AddUsActivity from the intent
 * that call started, then idles the main looper so the pager's three ZQWebFragment tabs load. The
 * tests check each tab's first URL, the progress bar across page start and finish, the share and
 * back buttons, sharing after the screen is re-created, and how the tab's web view client routes
 * links.
 */
package com.zq.education.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.zq.education.AddUsActivity;
import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.education.util.AppHelper;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Join us (AppHelper.openAddUs): three web tabs and the link rules of ZQWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class AddUsTest {

    /**
     * Links under this prefix are routed by the client according to their id, as the last test
     * shows.
     */
    private static final String PORTAL = "http://www.portal.example/3g/list.asp?id=";

    private StubServer server;
    private ActivityController<AddUsActivity> screen;
    private AddUsActivity addUs;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHelper.openAddUs(main);
        // The screen is built from the intent openAddUs started, so it gets whatever extras that
        // call put.
        screen = Robolectric.buildActivity(AddUsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        addUs = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    private ZQWebFragment tab(int i) {
        // Tabs are found by the tag FragmentPagerAdapter gives its fragments, "android:switcher:"
        // plus the pager id and position, without going through the adapter.
        return (ZQWebFragment) addUs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    @Test
    public void eachTabLoadsItsPageAndShareHandsOnTheFinishedPage() {
        String[] ids = {"1550", "1551", "1553"};
        for (int i = 0; i < 3; i++) {
            assertEquals("http://www.school.example/3g/list.asp?id=" + ids[i],
                    shadowOf(tab(i).webView).getLastLoadedUrl());
        }
        ShadowWebView page = shadowOf(tab(0).webView);
        // The shadow web view loads nothing, so the client's callbacks are called directly: page
        // start shows the progress bar and page finish hides it.
        page.getWebViewClient().onPageStarted(tab(0).webView, page.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, tab(0).progressBar.getVisibility());
        page.getWebViewClient().onPageFinished(tab(0).webView, page.getLastLoadedUrl());
        assertEquals(View.GONE, tab(0).progressBar.getVisibility());

        addUs.findViewById(R.id.layout_btn_share).performClick();
        // Share starts a chooser; the send intent sits in its EXTRA_INTENT, and its text ends with
        // the finished page's URL.
        Intent send = shadowOf(addUs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(page.getLastLoadedUrl()));

        addUs.findViewById(R.id.layout_btn_back).performClick();
        assertTrue(addUs.isFinishing());
    }

    @Test
    public void shareHandsOnTheShownPageAfterTheScreenIsRecreated() {
        screen.recreate(); // as after a rotation: the pager gets the fragment manager's tabs back
        addUs = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = shadowOf(tab(0).webView);
        // The page must finish in the rebuilt tab's web view before sharing, so the share text can
        // end with that page's URL.
        page.getWebViewClient().onPageFinished(tab(0).webView, page.getLastLoadedUrl());
        addUs.findViewById(R.id.layout_btn_share).performClick();
        Intent send = shadowOf(addUs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(page.getLastLoadedUrl()));
    }

    @Test
    public void linkRulesRouteAsWritten() {
        ZQWebFragment fragment = tab(0);
        ShadowWebView page = shadowOf(fragment.webView);
        WebViewClient client = page.getWebViewClient();
        String start = page.getLastLoadedUrl();

        // a join-us tab follows neither the 1559 nor the 1544 list, nor the #GYWM anchor
        for (String url : new String[] {PORTAL + "1559", PORTAL + "1544", PORTAL + "1536#GYWM"}) {
            // These links return true and leave the last loaded URL unchanged, so the tab stays on
            // its page.
            assertTrue(client.shouldOverrideUrlLoading(fragment.webView, url));
            assertEquals(start, page.getLastLoadedUrl());
        }

        // A show link returns true and is loaded into the same web view.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "http://www.school.example/3g/show.asp?id=7"));
        assertEquals("http://www.school.example/3g/show.asp?id=7", page.getLastLoadedUrl());

        // The 1550 list link starts a new AddUsActivity instead, and the current web view keeps
        // its page.
        client.shouldOverrideUrlLoading(fragment.webView, PORTAL + "1550");
        assertEquals(AddUsActivity.class.getName(), shadowOf(addUs).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://www.school.example/3g/show.asp?id=7", page.getLastLoadedUrl());
    }
}
