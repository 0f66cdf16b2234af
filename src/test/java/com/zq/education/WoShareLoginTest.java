/*
 * Drives LoginWoShareActivity as started from the user tab's avatar, against a StubServer that
 * also serves the sign-in page. Before each test MainActivity is built, the avatar clicked and the
 * start-for-result request kept, and MainActivity is paused and stopped as if covered. Each test
 * builds the login screen from that request's intent and fetches the sign-in page without
 * following redirects, to get the callback location. It feeds that location to the web view
 * client's onPageStarted and checks the result code; backToMain hands that result to MainActivity
 * as Android would.
 */
package com.zq.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenleren.woshare.util.AppInfoXmlParser;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.usercenter.LoginWoShareActivity;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.HttpURLConnection;
import java.net.URL;

/** The WoShare login started from the user tab's avatar; the test plays the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class WoShareLoginTest {

    /**
     * The page the login screen must load first, with its site code, encoded callback and mobile
     * flags; redirect appends UserName or Cancel to it to submit it.
     */
    private static final String SIGN_IN_PAGE = "http://www.sharehub.example/?SiteCode=EDU0001"
            + "&CallBackUrl=http%3A%2F%2Fedu-platform.example%2Fwoshare%2Fcallback.aspx&IsMobile=1&css=hjy";

    private StubServer server;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private IntentForResult request;

    @Before
    public void openLoginFromTheUserTab() throws Exception {
        server = TestServer.start();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        StartApp.awaitHome(main);
        UserCenterTest.openUserTab(main);
        main.findViewById(R.id.layout_img_headimg).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        // A negative request code would mean a plain start rather than a start for a result.
        assertTrue("started for a result", request.requestCode >= 0);
        // Pausing and stopping MainActivity here lets backToMain restart and resume it, as on a
        // return from another screen.
        mainController.pause().stop();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void signingInStoresTheUserEncryptedAndTheUserTabShowsIt() throws Exception {
        LoginWoShareActivity login = login();
        assertEquals(SIGN_IN_PAGE, shadowOf(login.webView).getLastLoadedUrl());
        String callback = redirect(SIGN_IN_PAGE + "&UserName=lisi");
        // Loading the callback URL is what makes the login screen read the token and finish.
        load(login, callback);
        Waits.until(login::isFinishing);
        // 100 is the result code the screen reports after a stored login.
        assertEquals(100, shadowOf(login).getResultCode());

        String raw = login.getSharedPreferences("JSlogin2014", Context.MODE_PRIVATE).getString("JSlogin2014", "");
        // The raw stored value must exist and must not hold the user name in clear text.
        assertFalse(raw.isEmpty() || raw.contains("lisi"));
        assertEquals("lisi", SharedPrefsHelper.getUser(login).getResults().getUserName());
        // The stored token must equal the access_token query parameter of the callback.
        assertEquals(Uri.parse(callback).getQueryParameter("access_token"), SharedPrefsHelper.getUserToken(login));

        backToMain(login);
        Waits.until(() -> "lisi".equals(UserCenterTest.name(main)));
    }

    @Test
    public void aTokenTheSessionServiceRefusesReports110() throws Exception {
        LoginWoShareActivity login = login();
        // Replaces the token in the redirect with one the server never issued; the screen must
        // then finish with 110.
        load(login, redirect(SIGN_IN_PAGE + "&UserName=lisi").replaceFirst("access_token=\\w+", "access_token=expired"));
        Waits.until(login::isFinishing);
        assertEquals(110, shadowOf(login).getResultCode());
    }

    @Test
    public void sdkConfigIsReadWithoutSpaceBetweenItsTags() throws Exception {
        // The tags have no whitespace between them; the parser must still find the WoShare
        // element's attributes.
        String xml = "<DevInfor><WoShare SiteCode=\"S1\" CallBackUrl=\"http://app.example/back\"/></DevInfor>";
        assertEquals("S1", AppInfoXmlParser.parseAppInfo(xml).get("SiteCode"));
    }

    @Test
    public void cancelOnTheSignInPageReports110AndMainSelectsHome() throws Exception {
        LoginWoShareActivity login = login();
        load(login, redirect(SIGN_IN_PAGE + "&Cancel=1"));
        // No wait comes before these checks, so the screen must finish during the onPageStarted
        // call itself.
        assertTrue(login.isFinishing());
        assertEquals(110, shadowOf(login).getResultCode());
        backToMain(login);
        // After a 110 result MainActivity selects the first bottom item, tag 1, and the user tab
        // still shows the logged-out name.
        assertEquals(1, main.findViewById(R.id.layout_bottom_menu).getTag());
        assertEquals("立即登录", UserCenterTest.name(main));
    }

    @Test
    public void backKeyAndBackButtonReport110() {
        LoginWoShareActivity login = login();
        // Only a key-down event is sent; that alone must finish the screen with 110.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertEquals(110, shadowOf(login).getResultCode());

        // A second login screen from the same request, to check the on-screen back button on its
        // own.
        login = login();
        login.findViewById(R.id.GSBtnGoback).performClick();
        assertTrue(login.isFinishing());
        assertEquals(110, shadowOf(login).getResultCode());
    }

    private LoginWoShareActivity login() {
        return Robolectric.buildActivity(LoginWoShareActivity.class, request.intent).setup().get();
    }

    /** The web view begins to load the page the sign-in page redirected to. */
    private static void load(LoginWoShareActivity login, String url) {
        WebView webView = login.webView;
        // Calls the client directly, as the web view would when a navigation starts.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    /** Submits the sign-in page as its form or its cancel link does and returns where it redirects. */
    private static String redirect(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302's Location header, the callback URL with its
        // query, can be returned.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** Android returns to MainActivity: restart, the login's result, resume. */
    private void backToMain(LoginWoShareActivity login) {
        mainController.restart();
        // The order follows Android: restart, then the result delivered with the original
        // request's intent, then resume. settle lets the tab refresh afterwards.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        mainController.resume();
        Waits.settle();
    }
}
