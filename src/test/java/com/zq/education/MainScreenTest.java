/*
 * Covers MainActivity outside the tab contents: the welcome overlay and back-key exit, the slide
 * menu dialog, the share chooser, search opened from each tab and back in a web fragment. Setup
 * does not wait for home, so the first two tests see the welcome still up, and the others call
 * StartApp.awaitHome themselves. Exit is seen through ShadowProcess.wasKilled on the test's own
 * pid. The exit window is timed by advancing the main looper.
 */
package com.zq.education;

import static com.zq.education.Waits.TABS;
import static com.zq.education.Waits.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zq.common.file.FileHelper;
import com.zq.controls.pullrefreshview.PullToRefreshWebView;
import com.zq.education.fragment.ZQWebFragment;
import com.zq.education.home.activity.SearchActivity;
import com.zq.education.util.SlideMenuDialog;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** MainActivity's welcome, back key, top bar and the search screen opened from each tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void backWhileTheWelcomeShowsExits() {
        assertTrue(activity.findViewById(R.id.ibtn_welcome).isShown());
        activity.onBackPressed();
        // Back while the welcome shows kills the process at once, with no confirming toast.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void welcomeHidesAfterItsDelayThenDoubleBackExitsAndClearsTheFileCache() throws Exception {
        // Still shown at 2900 ms and gone at 3000 ms, so the welcome hides within that last 100
        // ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(activity.findViewById(R.id.ibtn_welcome).isShown());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.ibtn_welcome).getVisibility());

        activity.onBackPressed();
        // The first back only toasts a fixed prefix followed by the app name.
        assertEquals("再按一次退出" + activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // Letting 2 s pass closes the window in which a second back would exit.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Clearing toasts lets the count below cover only the next back.
        ShadowToast.reset();
        activity.onBackPressed(); // the 2 s window has passed: a toast again, no exit
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A file put in FileHelper's directory must be gone once the app exits.
        File cached = new File(FileHelper.getFileDir(activity), "cached.txt");
        assertTrue(cached.createNewFile());
        // This back falls within the window opened by the previous one, so the process is killed.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(cached.exists());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // lets the exit window close again
    }

    @Test
    public void slideMenuOpensEachTabAndClosesAndShareGoesToTheChooser() throws Exception {
        StartApp.awaitHome(activity);
        TextView[] labels = new TextView[5];
        ViewGroup bottomMenu = (ViewGroup) activity.findViewById(R.id.layout_bottom_menu);
        for (int j = 0; j < 5; j++) {
            labels[j] = (TextView) bottomMenu.getChildAt(j).findViewById(R.id.item_tv_name);
        }
        // Tabs 1 to 4 and then 0, so every slide-menu item is tapped once and home is reached
        // last.
        for (int i : new int[] {1, 2, 3, 4, 0}) {
            activity.findViewById(R.id.layout_btn_search).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SlideMenuDialog && dialog.isShowing());
            ViewGroup items = (ViewGroup) dialog.findViewById(R.id.layout_menu);
            assertEquals(5, items.getChildCount());
            // Item i of the menu opens tab i and must close the dialog.
            items.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(TABS[i], shownFragment(activity).getClass());
            // The bottom-menu label of the chosen tab takes the selected colour too.
            assertEquals(activity.getResources().getColor(R.color.menu_text_selected), labels[i].getCurrentTextColor());
        }

        activity.findViewById(R.id.layout_btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT, whose subject is the
        // app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void searchFromEachTabPreselectsItsTypeAndBackClosesIt() throws Exception {
        StartApp.awaitHome(activity);
        ViewGroup bottomMenu = (ViewGroup) activity.findViewById(R.id.layout_bottom_menu);
        // Home and tab 1 preselect type 0, tab 2 type 1, tab 3 type 2; tab 4 is not visited.
        int[] types = {0, 0, 1, 2};
        for (int tab = 0; tab < 4; tab++) {
            bottomMenu.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab's fragment has its own search icon inside its view.
            shownFragment(activity).getView().findViewById(R.id.imgSearch).performClick();
            SearchActivity search = Waits.next(activity, SearchActivity.class);
            assertEquals(types[tab], ((Spinner) search.findViewById(R.id.spinnerType)).getSelectedItemPosition());
            search.findViewById(R.id.imgBack).performClick();
            // The back icon finishes the search screen.
            assertTrue(search.isFinishing());
        }
    }

    /** Back in a web page whose first page has not committed (the WebView has no URL yet) does nothing. */
    @Test
    public void webPageBackBeforeItsFirstPageStaysPut() {
        ZQWebFragment web = activity.createWebFragment("http://www.school.example/3g/list.asp?id=1550", 0);
        // commitNow adds the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragmentRoot, web).commitNow();
        WebView webView = ((PullToRefreshWebView) web.getView().findViewById(R.id.layout_webview)).getRefreshableView();
        // A null entry gives the WebView a history whose only page has no URL.
        shadowOf(webView).pushEntryToHistory(null);
        web.goBackIfNeeded();
        // goBackIfNeeded must not call goBack on that WebView.
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
    }
}
