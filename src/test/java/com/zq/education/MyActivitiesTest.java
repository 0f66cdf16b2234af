/*
 * Drives the my-activities screen under Robolectric against a StubServer started for each test.
 * Each test starts MainActivity, waits for the home tab and stores a login for a user code. It
 * then opens the user tab's first menu row and builds MyActivitiesListActivity from the intent
 * that row started. tab taps a pager tab and waits until its grid has rows or its no-data panel
 * shows; grid finds the pull-to-refresh grid on a page; drag sends synthetic touch events.
 * Expected rows come from calling UserService directly, so each assertion compares the screen with
 * what the same server returns.
 */
package com.zq.education;

import static com.zq.education.Waits.fragment;
import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.settle;
import static com.zq.education.Waits.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.fragment.ActivityFragment;
import com.zq.education.interfaces.UserService;
import com.zq.education.interfaces.result.ActivityResult;
import com.zq.education.usercenter.CurrentActivitiesFragment;
import com.zq.education.usercenter.MyActivitiesListActivity;
import com.zq.education.usercenter.MyAllActivitiesFragment;
import com.zq.education.usercenter.PastActivitiesFragment;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** My activities, opened from the user tab's first menu row. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * Fragment classes of the three tabs, indexed by tab position; tab and the recreation test
     * look fragments up by these exact classes, so the order must match the tab strip.
     */
    private static final Class<?>[] TABS = {MyAllActivitiesFragment.class, CurrentActivitiesFragment.class,
            PastActivitiesFragment.class};

    private StubServer server;
    private MainActivity main;

    /**
     * Must run first in every test: it sets server and main, which stopServer and openScreen rely
     * on. logIn stores the user before the user tab is opened, so the tab reads a signed-in user.
     */
    private void start(String userCode) throws Exception {
        server = TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.awaitHome(main);
        logIn(server, userCode);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void threeTabsListTheUsersActivitiesByStateAndARowOpensIt() throws Exception {
        start("WS10002");
        MyActivitiesListActivity list = open();
        // State filters passed to getUsersActivity for tabs 0, 1 and 2; each call asks page 1 with
        // 10 rows for user id 2.
        int[] states = {-1, 1, 2};
        for (int i = 0; i < 3; i++) {
            View page = tab(list, i);
            // Asks the server directly with the same user id, page and size, so the grid is
            // compared with what the screen should have received for that tab.
            List<ActivityResult.ActivityItemResult> expected = new UserService().getUsersActivity("2", 1, 10, states[i]).getResults();
            GridView grid = grid(page).getRefreshableView();
            assertEquals(expected.size(), grid.getAdapter().getCount());
            // Only the first row's title is checked; the other rows are compared by count alone.
            assertEquals(expected.get(0).getTitle(), ((TextView) grid.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
            // Clicking item 0 must start ActivityDetailsActivity with the item's id as an int
            // extra. started takes that intent off the queue, so the next pass sees only its own
            // start.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Intent details = started(list, ActivityDetailsActivity.class);
            assertEquals(Integer.parseInt(expected.get(0).getId()), details.getIntExtra("id", -1));
        }
        // After all three tabs have been checked, the back image must finish the list screen.
        list.findViewById(R.id.imgBack).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void loadingMoreAsksTheNextPageAndPullingDownStartsAgain() throws Exception {
        start("WS10002");
        View page = tab(open(), 0);
        PullToRefreshGridView refresh = grid(page);
        GridView grid = refresh.getRefreshableView();
        // Row count from page 1, kept to check that an empty page 2 neither adds nor drops rows.
        int count = grid.getAdapter().getCount();

        // dragged up to its end, where it comes to rest: page 2 comes back empty, the rows stay
        TextView footer = (TextView) refresh.getChildAt(2);
        // Drags from y 350 up to y 10, at most five times, while the footer still shows its
        // initial label; settle between drags lets each pull finish before the next one.
        for (int i = 0; i < 5 && "上拉加载更多".equals(footer.getText().toString()); i++) {
            drag(refresh, 350, 10);
            settle();
        }
        // The footer switches to its end label only after page 2 has come back with no rows.
        Waits.until(() -> "没有更多数据了".equals(footer.getText().toString()));
        assertEquals(count, grid.getAdapter().getCount());
        // An empty next page must not show the no-data panel while rows remain.
        assertEquals(View.GONE, page.findViewById(R.id.layoutNoData).getVisibility());

        // pulled down at the top: the rows are dropped and page 1 comes again
        for (int i = 0; i < 10 && grid.getAdapter().getCount() > 0; i++) {
            // settle comes first so the previous gesture's scroll ends before the drag from y 10
            // down to 350. The loop allows up to ten tries until the adapter is emptied.
            settle();
            drag(refresh, 10, 350);
        }
        // The refresh clears the rows before page 1 arrives, so the count is 0 right after the
        // pull.
        assertEquals(0, grid.getAdapter().getCount());
        Waits.until(() -> grid.getAdapter().getCount() > 0);
        settle();
        // Page 1 loaded again must give the same count as before.
        assertEquals(count, grid.getAdapter().getCount());
    }

    @Test
    public void emptyPanelsButtonsLeaveForTheActivityTab() throws Exception {
        // A user code whose lists are all empty, so every tab shows its no-data panel.
        start("WS10003");
        // Expected no-data labels by tab index; tabs 0 and 2 share one string.
        int[] labels = {R.string.usercenter_my_activities_no_data_label_text,
                R.string.usercenter_current_activities_no_data_label_text, R.string.usercenter_my_activities_no_data_label_text};
        // Pass -1 checks the screen's own txtActivities button without opening a tab. Passes 0 to
        // 2 use the button inside each tab's no-data panel. Each pass opens a fresh list screen,
        // because the previous one has finished.
        for (int i = -1; i < 3; i++) {
            MyActivitiesListActivity list = open();
            View button = list.findViewById(R.id.txtActivities);
            if (i >= 0) {
                View page = tab(list, i);
                assertEquals(View.VISIBLE, page.findViewById(R.id.layoutNoData).getVisibility());
                assertEquals(list.getString(labels[i]), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
                button = page.findViewById(R.id.btnActivities);
            }
            button.performClick();
            settle();
            assertTrue(list.isFinishing());
            // The tap must finish the list and switch MainActivity to the fragment tagged four, an
            // ActivityFragment. That fragment must be visible and the bottom menu's tag must be 4.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("four") instanceof ActivityFragment);
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("four").isVisible());
            assertEquals(4, main.findViewById(R.id.layout_bottom_menu).getTag());
        }
    }

    @Test
    public void theTabsComeBackWithTheirListsWhenTheScreenIsRecreated() throws Exception {
        start("WS10002");
        ActivityController<MyActivitiesListActivity> screen = openScreen();
        // tab waits for each tab's own load, so the last tab has also loaded once before the
        // screen is recreated.
        tab(screen.get(), 2); // all three tabs are in the fragment manager now
        screen.recreate(); // as after a rotation: the fragment manager builds the tabs anew
        for (Class<?> type : TABS) {
            GridView grid = grid(fragment(screen.get(), type).getView()).getRefreshableView();
            // Each rebuilt fragment must set an adapter and load rows again. The null check covers
            // the moment before the adapter is set.
            Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        }
    }

    /** User tab, then its "my activities" row. */
    private MyActivitiesListActivity open() throws Exception {
        return openScreen().get();
    }

    /**
     * Returns the controller rather than the activity, so the recreation test can call recreate on
     * it.
     */
    private ActivityController<MyActivitiesListActivity> openScreen() throws Exception {
        UserCenterTest.openUserTab(main);
        // The nickname leaves the logged-out placeholder only once the stored user has been read;
        // only then does the first menu row start the list screen.
        Waits.until(() -> !"立即登录".equals(UserCenterTest.name(main)));
        ((ListView) main.findViewById(R.id.layout_listview)).getChildAt(0).performClick();
        // Builds the screen from the intent MainActivity started, so extras such as userid reach
        // it as they would on a device.
        return Robolectric.buildActivity(MyActivitiesListActivity.class, started(main, MyActivitiesListActivity.class)).setup();
    }

    /** Taps tab i and waits for its first load; returns the tab's page. */
    private static View tab(MyActivitiesListActivity list, int i) throws Exception {
        // The tab strip's first child holds one TextView per tab; its text is checked against the
        // tabs string array before the click.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.pageTabActivities)).getChildAt(0);
        assertEquals(list.getResources().getStringArray(R.array.usercenter_my_activities_tabs)[i],
                ((TextView) tabs.getChildAt(i)).getText().toString());
        tabs.getChildAt(i).performClick();
        settle();
        // The page is found by fragment class; fragment throws an assertion error if that tab's
        // fragment was never added.
        View page = fragment(list, TABS[i]).getView();
        // Either outcome of the first load ends the wait: rows laid out in the grid, or the
        // no-data panel visible.
        Waits.until(() -> grid(page).getRefreshableView().getChildCount() > 0
                || page.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        return page;
    }

    /** A finger drag from fromY to toY; the work it starts runs when the looper idles. */
    private static void drag(View view, float fromY, float toY) {
        // One base time serves as the down time of every event, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        // Eleven events 16 ms apart: DOWN at i 0, MOVE for i 1 to 9, UP at 10. Y moves linearly
        // over i 0 to 9, and UP repeats the end point. From 350 to 10 each step is about 37.8 px,
        // so i 3 sits near 236.7; x stays at 100.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, 100, fromY + (toY - fromY) * Math.min(i, 9) / 9, 0));
        }
    }

    private static PullToRefreshGridView grid(View page) {
        return (PullToRefreshGridView) page.findViewById(R.id.pullToRefreshGridView);
    }
}
