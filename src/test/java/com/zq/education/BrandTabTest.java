/*
 * Tests the brand tab's paged grid against a TestServer that is started before each test and
 * stopped after it. Setup builds MainActivity, waits for home, taps bottom-menu child 1 and waits
 * until the grid has an adapter. The tests compare the ids shown with ids read through
 * AgencyService, drive loads with Pulls and check toasts and started intents. The last test queues
 * AsyncTask work on a PausedExecutorService so that its result arrives only after the activity is
 * destroyed.
 */
package com.zq.education;

import static com.zq.education.Waits.ids;
import static com.zq.education.Waits.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.controls.pullrefreshview.Pulls;
import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.interfaces.AgencyService;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The brand tab (J10): a grid of 10 brands a page, load more, pull-down, the empty page and a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class BrandTabTest {

    private StubServer server;
    /**
     * Kept so that a test can take the activity through pause, stop and destroy itself.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PullToRefreshGridView pull;
    private GridView grid;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // setup() carries the activity through create, start and resume before the test sees it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartApp.awaitHome(activity);
        ((ViewGroup) activity.findViewById(R.id.layout_bottom_menu)).getChildAt(1).performClick();
        // Runs the queued tab switch, so the brand grid is in the hierarchy before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        pull = (PullToRefreshGridView) activity.findViewById(R.id.gridBrands);
        grid = pull.getRefreshableView();
        // The grid gets an adapter only once its first page has loaded, so every test starts from
        // page 1 shown.
        Waits.until(() -> grid.getAdapter() != null);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void pagesAppendUntilAnEmptyPageToastsAndPullDownStartsAgain() throws Exception {
        AgencyService agencies = new AgencyService();
        // Pages 1 and 2, ten a page, read straight from AgencyService, give the ids the grid is
        // expected to show.
        List<String> first = ids(agencies.getAgencyList(1, 10).getResults());
        List<String> both = new ArrayList<>(first);
        both.addAll(ids(agencies.getAgencyList(2, 10).getResults()));
        // A full first page of 10 is what lets a load-more ask for page 2 at all.
        assertEquals(10, first.size());
        assertEquals(first, shownIds(grid));

        Pulls.loadMore(pull);
        assertEquals(both, shownIds(grid));
        // Page 2 arrives without a toast, so no toast has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        Pulls.loadMore(pull); // page 3 is empty: a toast, and no more loads
        assertEquals("查询不到数据", ShadowToast.getTextOfLatestToast());
        assertEquals(both, shownIds(grid));
        // After the empty page the footer pull no longer starts a load, so the view is not
        // refreshing right after the release.
        Pulls.pullUp(pull);
        assertFalse(Pulls.isRefreshing(pull));

        // The reload drops page 2 and shows page 1 alone; the next loadMore appends page 2 again,
        // proving paging started over.
        Pulls.reload(pull);
        assertEquals(first, shownIds(grid));
        Pulls.loadMore(pull);
        assertEquals(both, shownIds(grid));
    }

    @Test
    public void aTapOpensTheBrand() {
        // Position 1 with id 1 and no child view: the second brand on page 1.
        grid.performItemClick(null, 1, 1);
        Intent next = Waits.started(activity, BrandDetailsActivity.class);
        // The "id" extra must equal the second brand's id; the -1 default makes a missing extra
        // fail.
        assertEquals(new AgencyService().getAgencyList(1, 10).getResults().get(1).getId().intValue(), next.getIntExtra("id", -1));
    }

    /** A page that comes back empty after the screen has gone shows no toast and does not fail. */
    @Test
    public void anEmptyPageAfterTheScreenIsGoneIsDropped() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Every AsyncTask now waits on this executor until runAll, so the test controls when the
        // load runs.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // With the server stopped the pull-down's request gets no page back.
        server.stop();
        Pulls.pullDown(pull);
        // The screen is torn down while its request still sits unrun in the executor.
        controller.pause().stop().destroy();
        background.runAll();
        // runAll runs the task; idling then delivers its result on the main thread to the
        // destroyed screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
