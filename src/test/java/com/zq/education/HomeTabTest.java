/*
 * Checks the home tab and the platform summary against a TestServer that is started before each
 * test and stopped after it. Setup builds MainActivity, waits for home and reads the banner list
 * through HomeService, the source every banner assertion compares with. Delayed banner rotation is
 * driven by advancing the main looper in 5-second steps. The intents started by taps are read back
 * through the activity's shadow or Waits helpers. The rotation test queues background work on a
 * PausedExecutorService so that results are delivered after the activity has been recreated.
 */
package com.zq.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.controls.pullrefreshview.PullToRefreshScrollView;
import com.zq.controls.pullrefreshview.Pulls;
import com.zq.controls.viewflow.ViewFlow;
import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.activities.activity.ActivitySilhouetteDetailsActivity;
import com.zq.education.brand.activity.BrandDetailsActivity;
import com.zq.education.brand.activity.CourseDetailsActivity;
import com.zq.education.brand.activity.CourseMienDetailsActivity;
import com.zq.education.home.activity.SummaryActivity;
import com.zq.education.information.activity.InformationDetailsActivity;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.interfaces.HomeService;
import com.zq.education.interfaces.InformationService;
import com.zq.education.interfaces.result.HomeMarqueeListResult.HomeMarqueeItemResult;
import com.zq.education.interfaces.result.PlatformResult;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab (J7) and the platform summary (J8). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StubServer server;
    private MainActivity activity;
    private List<HomeMarqueeItemResult> banners;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.awaitHome(activity);
        banners = new HomeService().getMarqueeList().getResults();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void bannerAdvancesEveryFiveSecondsAndItsTitleFollows() {
        TextView title = (TextView) activity.findViewById(R.id.txtSlideTitle);
        // The loop runs size+1 times so the last check sees the wrap; with 6 banners, i=6 expects
        // banner 6 % 6 = 0 again.
        for (int i = 0; i <= banners.size(); i++) {
            assertEquals(banners.get(i % banners.size()).getTitle(), title.getText().toString());
            // Each 5-second advance fires one rotation, so the next pass expects the following
            // banner.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
    }

    /** video_, pic_, act_, news_ and agen_ open their screen with the id after "_"; any other address is viewed. */
    @Test
    public void aTapOnEachBannerKindOpensItsScreen() throws Exception {
        ViewFlow flow = (ViewFlow) activity.findViewById(R.id.viewflow);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            flow.setSelection(i);
            // Idling lets the flow settle on banner i before the tap lands on it.
            ShadowLooper.idleMainLooper();
            tap(flow);
            // getNextStartedActivity removes the intent it returns, so each tap's intent is read
            // exactly once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            String url = banners.get(i).getUrl();
            // The kind is the text before the first "_", and an address with no "_" counts as web;
            // "news_12" gives kind news.
            String kind = url.contains("_") ? url.substring(0, url.indexOf('_')) : "web";
            kinds.add(kind);
            if (kind.equals("web")) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals(url, next.getDataString());
                continue;
            }
            // Everything after the first "_" must parse as an int; "news_12" gives id 12.
            int id = Integer.parseInt(url.substring(url.indexOf('_') + 1));
            // agen and any other prefix fall through to BrandDetailsActivity.
            Class<?> screen = kind.equals("video") ? CourseMienDetailsActivity.class
                    : kind.equals("pic") ? ActivitySilhouetteDetailsActivity.class
                    : kind.equals("act") ? ActivityDetailsActivity.class
                    : kind.equals("news") ? InformationDetailsActivity.class : BrandDetailsActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            // The id travels under "courseid" for video, "infoid" for news and "id" for the rest;
            // the -1 default makes a missing extra fail.
            assertEquals(id, next.getIntExtra(kind.equals("video") ? "courseid" : kind.equals("news") ? "infoid" : "id", -1));
            if (kind.equals("news")) { // a news item (info type 1) whose detail loads
                // The news intent is started into a real screen, whose title must come to match
                // the detail fetched with info type 1.
                TextView newsTitle = (TextView) Waits.open(next).findViewById(R.id.txtInfoTitle);
                String expected = new InformationService().getInformationDetails(id, 1).getResults().getTitle();
                Waits.until(() -> expected.equals(newsTitle.getText().toString()));
            }
        }
        // The server's banners come in this order, one of each kind, so every branch above runs
        // exactly once.
        assertEquals(List.of("act", "video", "pic", "news", "agen", "web"), kinds);
    }

    @Test
    public void eachRowOpensItsDetail() {
        int[] lists = {R.id.lvPopularCourses, R.id.lvNewCourses, R.id.lvRecentActivities};
        // Row 1 of each list: two information lists and the recent activities, whose string id is
        // parsed to an int.
        int[] ids = {new InformationService().getHotOrRecomList().getResults().get(1).getId(),
            new InformationService().getRecomOrRecomHotList().getResults().get(1).getId(),
            Integer.parseInt(new ActivityService().getActivityList(1, 3).getResults().get(1).getId())};
        for (int i = 0; i < lists.length; i++) {
            ListView list = (ListView) activity.findViewById(lists[i]);
            // Position 1 with its shown child, so the click goes through as a tap on the second
            // row would.
            list.performItemClick(list.getChildAt(1), 1, 1);
            // The first two lists open course details; the third opens activity details.
            Intent next = Waits.started(activity, i < 2 ? CourseDetailsActivity.class : ActivityDetailsActivity.class);
            assertEquals(ids[i], next.getIntExtra("id", -1));
        }
    }

    @Test
    public void moreLinksOpenTheirTabAndSubTab() {
        int[] links = {R.id.txtCoursesMore, R.id.txtNewCoursesMore, R.id.txtRecentActivitiesMore};
        int[] pagers = {R.id.viewPageInformation, R.id.viewPageInformation, R.id.viewPageActivity};
        // The two course links land on information sub-tabs 1 and 2; the activities link lands on
        // activity sub-tab 0.
        int[] subTabs = {1, 2, 0};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            // Idling runs the tab and pager switch that the click queued.
            ShadowLooper.idleMainLooper();
            ViewPager pager = (ViewPager) activity.findViewById(pagers[i]);
            assertTrue(pager.isShown());
            assertEquals(subTabs[i], pager.getCurrentItem());
            // The bottom menu's tag must read 3 after each information link and 4 after the
            // activities link.
            assertEquals(i < 2 ? 3 : 4, activity.findViewById(R.id.layout_bottom_menu).getTag());
        }
    }

    @Test
    public void infoIconOpensTheSummaryAndATouchClosesIt() throws Exception {
        activity.findViewById(R.id.imgInfo).performClick();
        // The summary's content is compared only after its title has arrived, since both come from
        // the same first entry of the overview.
        SummaryActivity summary = Waits.next(activity, SummaryActivity.class);
        PlatformResult.PlatformDetailsResult first = new InformationService().getPlatformOverview().getResults().get(0);
        TextView title = (TextView) summary.findViewById(R.id.txtSummaryTitle);
        Waits.until(() -> first.getTitle().equals(title.getText().toString()));
        assertEquals(first.getContent(), ((TextView) summary.findViewById(R.id.txtSummaryContent)).getText().toString());
        // A down and up in the middle of the layout closes the summary.
        tap(summary.findViewById(R.id.layoutSummary));
        assertTrue(summary.isFinishing());
    }

    /** The chain's first task puts the first banner back; only its last one ends the refresh. */
    @Test
    public void pullDownReloadsTheWholeChain() throws Exception {
        PullToRefreshScrollView pull = (PullToRefreshScrollView) activity.findViewById(R.id.pullScrollView);
        // One rotation moves the banner to index 1, so a return to index 0 can only come from the
        // reload.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TextView title = (TextView) activity.findViewById(R.id.txtSlideTitle);
        assertEquals(banners.get(1).getTitle(), title.getText().toString());
        Pulls.pullDown(pull);
        // The release starts the refresh at once, before any task of the chain has run.
        assertTrue(Pulls.isRefreshing(pull));
        Waits.until(() -> !Pulls.isRefreshing(pull));
        // The refresh has ended, so the chain ran through to its last task, and the first task has
        // put banner 0 back.
        assertEquals(banners.get(0).getTitle(), title.getText().toString());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one time and the view's centre, so the view sees a tap, not a
            // drag.
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Banners asked for before a rotation come to the screen built after it; the old screen's load fails nothing. */
    @Test
    public void bannersLoadingDuringARotationShowOnTheNewScreen() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Banner loads now wait on this executor, so none can finish before the recreate below.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The activity is set up and then recreated as on a rotation, while its banner request is
        // still queued.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        background.runAll();
        // runAll runs the old screen's request; idling delivers the result, which must show on the
        // recreated activity.
        ShadowLooper.idleMainLooper();
        assertEquals(banners.get(0).getTitle(), ((TextView) rotated.get().findViewById(R.id.txtSlideTitle)).getText().toString());
    }
}
