/*
 * Drives the user centre's bottom-menu popup, started from a bare host activity, and the download
 * page it leads to. The popup's grid lists three apps. Tapping one launches it when its component
 * is installed through Waits.install, and otherwise starts DownloadAppActivity with the app's
 * address in the "url" extra. The download page's WebView loads that address, and its client keeps
 * followed links inside the same view. A touch on the menu leaves the popup open, while a touch
 * beside it finishes the popup.
 */
package com.zq.education.usercenter;

import static com.zq.education.Waits.install;
import static com.zq.education.Waits.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zq.education.R;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app-recommendation popup (the user tab's menu Type 2) and the download page it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendTest {

    /**
     * Starts the popup through its static start method, takes the started activity with next, then
     * idles the main looper so the grid's child views exist before tap and getChildAt use them.
     */
    private static UserCenterBottomMenuWindow openPopup() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserCenterBottomMenuWindow.start(from);
        UserCenterBottomMenuWindow popup = next(from, UserCenterBottomMenuWindow.class);
        ShadowLooper.idleMainLooper();
        return popup;
    }

    private static void tap(GridView grid, int position) {
        // performItemClick takes the child view, its position and an item id; the position is
        // passed as the id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /**
     * Sends a down and then an up event 5 pixels inside the view's top-left corner, in window
     * coordinates, and reports whether the activity began finishing because of them.
     */
    private static boolean touch(Activity activity, View at) {
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xy[0] + 5, xy[1] + 5, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[0] + 5, xy[1] + 5, 0));
        return activity.isFinishing();
    }

    @Test
    public void tappingAnAppLaunchesItWhenInstalledElseOpensItsDownloadPage() {
        // Only the parents app is installed, so item 1 must launch that component, while item 2,
        // not installed, falls back to the download page with its address.
        ComponentName parents = install("com.zq.parents");
        UserCenterBottomMenuWindow popup = openPopup();
        GridView grid = (GridView) popup.findViewById(R.id.gridAppList);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("家长课堂", ((TextView) grid.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());
        tap(grid, 1);
        assertEquals(parents, shadowOf(popup).getNextStartedActivity().getComponent());
        tap(grid, 2);
        Intent download = shadowOf(popup).peekNextStartedActivity();
        assertEquals("http://edu-platform.example/download/teacher.html", download.getStringExtra("url"));
        assertEquals(DownloadAppActivity.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void downloadPageLoadsTheAppsUrlAndFollowsLinksInPlace() throws Exception {
        // Only this test fetches the download page's HTML over HTTP, so the server is started here
        // rather than in a hook, and it is stopped once the page has been read.
        StubServer server = TestServer.start();
        UserCenterBottomMenuWindow popup = openPopup();
        tap((GridView) popup.findViewById(R.id.gridAppList), 0);
        DownloadAppActivity page = next(popup, DownloadAppActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wvDownloadPage);
        assertEquals("http://www.sharehub.example/download/woshare.html", shadowOf(web).getLastLoadedUrl());
        String link = "http://www.sharehub.example/download/woshare.apk";
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The fetched page must contain a link to the apk, and that same link is then handed to
        // the WebView client's override.
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("href=\"" + link + "\""));
        TestServer.stop(server);
        // The override returns true and the link becomes the last loaded URL, so the client loads
        // the link in this WebView itself rather than handing it elsewhere.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTouchOnTheMenuKeepsThePopupAndOneBesideItClosesIt() {
        UserCenterBottomMenuWindow popup = openPopup();
        View menu = popup.findViewById(R.id.pop_layout);
        // The menu's top is more than 10 pixels down, so the touch at 5,5 on the decor view lands
        // above the menu, outside it.
        assertTrue(menu.getTop() > 10);
        assertFalse(touch(popup, menu));
        assertTrue(touch(popup, popup.getWindow().getDecorView()));
    }
}
