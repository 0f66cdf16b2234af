/*
 * Opens ActivityDetailsActivity against the stub server with the "id" extra the list puts, and
 * waits for the activity name before asserting. One test takes a running activity through its
 * header, state colour, HTML body, album grid with paging, and the picture pager its first album
 * opens. Another checks an activity that hides the sign-up bar and has no albums. A third follows
 * the register button through the not-started, ended, logged-out, logged-in and already-signed-up
 * cases, with Waits.logIn changing the stored user between clicks. The last re-creates the screen
 * and expects the same body and albums.
 */
package com.zq.education.details;

import static com.zq.education.Waits.dialogMessage;
import static com.zq.education.Waits.html;
import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.open;
import static com.zq.education.Waits.started;
import static com.zq.education.Waits.tapDialogButton;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.controls.pullrefreshview.Pulls;
import com.zq.education.R;
import com.zq.education.activities.activity.ActivityDetailsActivity;
import com.zq.education.activities.activity.ActivitySilhouetteDetailsActivity;
import com.zq.education.activities.activity.RegistrationActivity;
import com.zq.education.interfaces.result.ActivityDetailsResult;
import com.zq.education.usercenter.LoginWoShareActivity;
import com.zq.education.usercenter.MyActivitiesListActivity;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The activity detail screen (from the activity list's tap) with its two tabs, the picture pager and the register button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsTest {

    private StubServer server;
    private Context context;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    /** Opens the screen with the extra the activity list puts, and waits for the header. */
    private ActivityDetailsActivity openActivity(int id) throws Exception {
        ActivityDetailsActivity screen = open(new Intent(context, ActivityDetailsActivity.class).putExtra("id", id));
        // Waiting for a non-empty activity name means the details response has been bound before
        // any test reads the views.
        until(() -> text(screen, R.id.txtActivityName).length() > 0);
        return screen;
    }

    @Test
    public void runningActivityShowsHeaderDetailsAlbumsAndPictures() throws Exception {
        ActivityDetailsActivity screen = openActivity(5);
        assertEquals("博雅英语", text(screen, R.id.txtPromoterName));
        assertEquals("认证机构", text(screen, R.id.txtPromoterLevel));
        assertEquals("英语演讲比赛", text(screen, R.id.txtActivityName));
        // The dates are matched only as four-two-two digit shapes, not as exact values.
        assertTrue(text(screen, R.id.txtBeginDate).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(text(screen, R.id.txtEndDate).matches("\\d{4}-\\d{2}-\\d{2}"));
        TextView state = (TextView) screen.findViewById(R.id.txtState);
        assertEquals("进行中", state.getText().toString());
        // The running state is told apart by its text colour as well as its text:
        // activity_state_in here, activity_state_not_begin for activity 4.
        assertEquals(screen.getResources().getColor(R.color.activity_state_in), state.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutReg).getVisibility());
        // The web body fills separately from the header, so it gets its own wait.
        until(() -> html(screen.findViewById(R.id.wvActivityContent)).contains("少儿英语演讲比赛报名进行中"));

        // album tab: two albums, a scroll to the end asks for more and keeps them
        PullToRefreshGridView albums = (PullToRefreshGridView) screen.findViewById(R.id.pullToRefreshGridView);
        GridView grid = albums.getRefreshableView();
        until(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // Scrolling to the end asks for the next page. The footer at child index 2 turning into
        // the no-more-data text shows that page came back empty, and the count staying at 2 shows
        // the first page was kept.
        Pulls.scrollToEnd(albums);
        until(() -> ((TextView) albums.getChildAt(2)).getText().toString().equals("没有更多数据了"));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutNoData).getVisibility());

        // Tapping the first album starts the picture pager with that album's id, 701.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pictures = started(screen, ActivitySilhouetteDetailsActivity.class);
        assertEquals(701, pictures.getIntExtra("id", -1));
        ActivitySilhouetteDetailsActivity pager = open(pictures);
        until(() -> text(pager, R.id.txtCount).length() > 0);
        assertEquals("初赛现场", text(pager, R.id.txtTitle));
        assertTrue(text(pager, R.id.txtIntroduction).contains("初赛选手风采"));
        // Index, slash and count together read "1 / 3" for the first of three pictures. Moving the
        // pager to item 2 (zero-based) shows index 3.
        assertEquals("1 / 3", text(pager, R.id.txtIndex) + " " + text(pager, R.id.txtSlash) + " " + text(pager, R.id.txtCount));
        ((ViewPager) pager.findViewById(R.id.vpPictures)).setCurrentItem(2);
        assertEquals("3", text(pager, R.id.txtIndex));
    }

    @Test
    public void activityWithoutSignUpHidesTheBarAndShowsTheEmptyAlbumText() throws Exception {
        ActivityDetailsActivity screen = openActivity(4);
        assertEquals("平台官方", text(screen, R.id.txtPromoterLevel));
        assertEquals(screen.getResources().getColor(R.color.activity_state_not_begin),
                ((TextView) screen.findViewById(R.id.txtState)).getCurrentTextColor());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutReg).getVisibility());
        // The empty-album layout appears only after the album request returns, hence the wait
        // before its title is read.
        until(() -> screen.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals("该活动暂无相关图片集", text(screen, R.id.tv_title));
    }

    @Test
    public void registerButtonFollowsStateLoginAndSignUp() throws Exception {
        // Activity 1 has not begun and activity 9 has ended. Each click answers with a dialog at
        // once, before any login is asked for.
        openActivity(1).findViewById(R.id.btnReg).performClick();
        assertEquals("活动尚未开始，请耐心等待。", dialogMessage());
        openActivity(9).findViewById(R.id.btnReg).performClick();
        assertEquals("抱歉，您来晚了，活动已结束。", dialogMessage());

        ActivityDetailsActivity running = openActivity(5);
        running.findViewById(R.id.btnReg).performClick();
        // With no stored user the click asks for a login, and the dialog's login button starts
        // LoginWoShareActivity.
        assertEquals("您还没登录哦", dialogMessage());
        tapDialogButton("登录");
        started(running, LoginWoShareActivity.class);

        // User WS10001 has not signed up for activity 5, so the click opens the form with the
        // loaded details under "actRes". The wait covers the sign-up check that comes first.
        logIn(server, "WS10001");
        running.findViewById(R.id.btnReg).performClick();
        until(() -> org.robolectric.Shadows.shadowOf(running).peekNextStartedActivity() != null);
        Intent form = started(running, RegistrationActivity.class);
        assertEquals("英语演讲比赛",
                ((ActivityDetailsResult) form.getSerializableExtra("actRes")).getResults().getTitle());

        // WS10002 has already signed up, so the dialog offers the user's own list, which is opened
        // with the user id as the string "2".
        logIn(server, "WS10002");
        running.findViewById(R.id.btnReg).performClick();
        until(() -> dialogMessage().equals("您已报名参加该活动"));
        tapDialogButton("我的活动");
        Intent mine = started(running, MyActivitiesListActivity.class);
        assertEquals("2", mine.getStringExtra("userid"));
    }

    /** A screen the system re-creates (a rotation) still shows its activity's details and albums. */
    @Test
    public void recreatedScreenShowsTheSameActivity() throws Exception {
        // setup() then recreate() destroys and rebuilds the screen as a rotation would, so the id
        // must survive through the intent.
        ActivityDetailsActivity screen = Robolectric.buildActivity(ActivityDetailsActivity.class,
                new Intent(context, ActivityDetailsActivity.class).putExtra("id", 5)).setup().recreate().get();
        until(() -> html(screen.findViewById(R.id.wvActivityContent)).contains("少儿英语演讲比赛报名进行中"));
        GridView grid = ((PullToRefreshGridView) screen.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
        until(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
    }
}
