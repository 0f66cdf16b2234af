/*
 * Walks the information tab's five paged grids and the activity tab's two against a TestServer
 * that is started before each test and stopped after it. Each ListTab names the bottom-menu item,
 * pager, tab index, expected detail screen and extras, and a function that fetches a page
 * directly. It uses these to open the list, find its grid inside the fragment from PageTabAdapter
 * and compare the ids shown. It then taps the first item, loads page 2 and reloads page 1. The
 * failure tests stop the server before a list is shown; one pauses AsyncTask work so that its
 * result comes after destroy.
 */
package com.zq.education;

import static com.zq.education.Waits.ids;
import static com.zq.education.Waits.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.controls.pullrefreshview.Pulls;
import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.activities.activity.ActivityReportDetailsActivity;
import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.education.information.fragment.adapter.PageTabAdapter;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.InformationService;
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
import java.util.function.IntFunction;

/** The information tab's five lists and the activity tab's two (J20–J24, J1, J2); a phone-sized screen, where a whole activity card fits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class ListTabsTest {

    private StubServer server;
    /**
     * Kept so that a test can destroy the activity while its load is still queued.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final InformationService info = new InformationService();
    private final ActivityService activities = new ActivityService();

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StartApp.awaitHome(activity);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    /** One list: bottom menu item, pager and its tab, the detail it opens (id extra, info type or -1), its pages. */
    private static final class ListTab {
        /**
         * menu is the bottom-menu child index, pager the ViewPager id, tab the index in both the
         * tab strip and the adapter, infoType the expected "infotype" extra, -1 meaning none.
         */
        final int menu, pager, tab, infoType;
        final Class<?> detail;
        final String idKey;
        /**
         * Maps a page number to that list's results, ten a page, fetched directly for comparison.
         */
        final IntFunction<List<?>> page;

        ListTab(int menu, int pager, int tab, Class<?> detail, String idKey, int infoType, IntFunction<List<?>> page) {
            this.menu = menu;
            this.pager = pager;
            this.tab = tab;
            this.detail = detail;
            this.idKey = idKey;
            this.infoType = infoType;
            this.page = page;
        }
    }

    /**
     * The tabs are visited out of order, so that some are shown before their view exists: shown first, or rebuilt
     * after a jump (news a second time).
     */
    @Test
    public void eachListLoadsWhenShownPagesReloadsAndOpensItsDetail() throws Exception {
        int news = R.id.viewPageInformation, acts = R.id.viewPageActivity;
        // News is listed at index 0 and again at index 5, so it is shown a second time after the
        // other information tabs have been visited.
        ListTab[] lists = {
            new ListTab(2, news, 0, InformationDetailsActivity.class, "infoid", 1, p -> info.getNewsList(p, 10).getResults()),
            new ListTab(2, news, 2, CourseDetailsActivity.class, "id", -1, p -> info.getRecomInfoList(p, 10).getResults()),
            new ListTab(2, news, 4, InformationDetailsActivity.class, "infoid", 3, p -> info.getType3List(p, 10).getResults()),
            new ListTab(2, news, 1, CourseDetailsActivity.class, "id", -1, p -> info.getHotInfoList(p, 10).getResults()),
            new ListTab(2, news, 3, InformationDetailsActivity.class, "infoid", 2, p -> info.getType2List(p, 10).getResults()),
            new ListTab(2, news, 0, InformationDetailsActivity.class, "infoid", 1, p -> info.getNewsList(p, 10).getResults()),
            new ListTab(3, acts, 0, ActivityDetailsActivity.class, "id", -1, p -> activities.getActivityList(p, 10).getResults()),
            new ListTab(3, acts, 1, ActivityReportDetailsActivity.class, "activityid", -1, p -> info.getType6List(p, 10).getResults()),
        };
        for (ListTab list : lists) {
            ((ViewGroup) activity.findViewById(R.id.layout_bottom_menu)).getChildAt(list.menu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = (ViewPager) activity.findViewById(list.pager);
            // The tab buttons are the children of the tab view's first child.
            ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(
                    list.pager == news ? R.id.pageTabInformation : R.id.pageTabActivity)).getChildAt(0);
            strip.getChildAt(list.tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The grid is reached through the fragment the adapter returns for this tab, which by
            // now must have a view.
            PullToRefreshGridView pull = (PullToRefreshGridView) ((PageTabAdapter) pager.getAdapter())
                    .getItem(list.tab).getView().findViewById(R.id.pullToRefreshGridView);
            GridView grid = pull.getRefreshableView();
            // Prefixed to assertion messages so a failure names the menu and tab.
            String at = "menu " + list.menu + " tab " + list.tab;
            Waits.until(() -> grid.getAdapter() != null);
            List<String> first = ids(list.page.apply(1));
            assertEquals(at, first, shownIds(grid));

            grid.performItemClick(null, 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(at, list.detail.getName(), next.getComponent().getClassName());
            // The id extra under the list's own key must be the first shown id; the -2 default
            // makes a missing extra fail.
            assertEquals(Integer.parseInt(first.get(0)), next.getIntExtra(list.idKey, -2));
            // Lists that send no info type must leave "infotype" unset, so the -1 default comes
            // back.
            assertEquals(list.infoType, next.getIntExtra("infotype", -1));

            List<String> both = new ArrayList<>(first);
            both.addAll(ids(list.page.apply(2)));
            Pulls.loadMore(pull);
            // Page 2 is appended after page 1, in order, with no duplicates or gaps.
            assertEquals(at, both, shownIds(grid));

            Pulls.reload(pull);
            // A reload replaces both pages with page 1 alone.
            assertEquals(at, first, shownIds(grid));
        }
    }

    /** A first page that does not come (the server is gone) toasts and leaves the list empty. */
    @Test
    public void aListWithoutAFirstPageToasts() throws Exception {
        // The server is gone before the information tab is first shown, so its first request
        // fails.
        server.stop();
        ((ViewGroup) activity.findViewById(R.id.layout_bottom_menu)).getChildAt(2).performClick();
        Waits.until(() -> "查询不到数据".equals(ShadowToast.getTextOfLatestToast()));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPageInformation);
        PullToRefreshGridView pull = (PullToRefreshGridView) ((PageTabAdapter) pager.getAdapter())
                .getItem(0).getView().findViewById(R.id.pullToRefreshGridView);
        // A failed first page never sets an adapter on the grid.
        assertNull(pull.getRefreshableView().getAdapter());
    }

    /** Two lists whose first page did not come ask for page 1 again when shown again, once the server is back. */
    @Test
    public void aListWhoseFirstPageFailedShowsPageOneWhenShownAgain() throws Exception {
        server.stop();
        ((ViewGroup) activity.findViewById(R.id.layout_bottom_menu)).getChildAt(2).performClick();
        // One toast for the first tab's failed page; the second toast below comes from tab 1.
        Waits.until(() -> ShadowToast.shownToastCount() == 1);
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pageTabInformation)).getChildAt(0);
        strip.getChildAt(1).performClick();
        Waits.until(() -> ShadowToast.shownToastCount() == 2);
        // The new server replaces the field, so the @After method stops this one.
        server = TestServer.start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPageInformation);
        // Indexed by tab: news for tab 0, hot info for tab 1.
        List<List<?>> firstPages = List.of(info.getNewsList(1, 10).getResults(), info.getHotInfoList(1, 10).getResults());
        for (int tab : new int[] {0, 1}) {
            strip.getChildAt(tab).performClick();
            // Reselecting the tab must by itself ask for page 1 again.
            shadowOf(Looper.getMainLooper()).idle();
            GridView grid = ((PullToRefreshGridView) ((PageTabAdapter) pager.getAdapter()).getItem(tab).getView()
                    .findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
            Waits.until(() -> grid.getAdapter() != null);
            assertEquals(ids(firstPages.get(tab)), shownIds(grid));
        }
    }

    /** The activity list's first page comes back empty after the screen has gone: nothing is shown, nothing fails. */
    @Test
    public void aFirstPageThatComesAfterTheScreenIsGoneIsDropped() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // The activity list's request now waits on this executor until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        server.stop();
        ((ViewGroup) activity.findViewById(R.id.layout_bottom_menu)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is destroyed while that request still sits unrun in the executor.
        controller.pause().stop().destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed result delivered to the destroyed screen shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
