/*
 * Tests the fifth bottom tab of MainActivity under Robolectric, with a fresh StubServer and
 * MainActivity per test, set up by start and torn down by stopServer. Logged out, the tab shows
 * the placeholder name and two menu rows. Logged in, through Waits.logIn or a user written
 * straight to preferences, it shows the user's name. openUserTab and name are shared with
 * MyActivitiesTest and WoShareLoginTest.
 */
package com.zq.education;

import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.settle;
import static com.zq.education.Waits.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zq.education.bean.User;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.interfaces.UserService;
import com.zq.education.usercenter.LoginWoShareActivity;
import com.zq.education.usercenter.MyActivitiesListActivity;
import com.zq.education.usercenter.SettingActivity;
import com.zq.education.usercenter.UserCenterBottomMenuWindow;
import com.zq.education.usercenter.UserInfoActivity;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user tab (MainActivity's fifth bottom item), logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.awaitHome(main);
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void loggedOutTabOffersLoginSettingsAndApps() {
        openUserTab(main);
        settle();
        // Logged out, the tab shows this placeholder as the name; MyActivitiesTest waits for it to
        // change.
        assertEquals("立即登录", name(main));
        ListView menu = (ListView) main.findViewById(R.id.layout_listview);
        assertEquals(2, menu.getChildCount());
        assertEquals("我的活动", ((TextView) menu.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("应用推荐", ((TextView) menu.getChildAt(1).findViewById(R.id.item_tv_title)).getText().toString());

        // Logged out, the first row starts nothing; the second opens UserCenterBottomMenuWindow as
        // an activity.
        menu.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        menu.getChildAt(1).performClick();
        started(main, UserCenterBottomMenuWindow.class);
        main.findViewById(R.id.layout_btn_setting).performClick();
        started(main, SettingActivity.class);
        // The avatar starts the login for a result; WoShareLoginTest relies on this to hand the
        // login's result code back.
        main.findViewById(R.id.layout_img_headimg).performClick();
        assertEquals(LoginWoShareActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loggedInTabShowsTheUserAndOpensTheirDetailsAndActivities() throws Exception {
        logIn(server, "WS10002");
        openUserTab(main);
        // lisi is the name the server gives for WS10002; until waits for the tab to read it.
        Waits.until(() -> "lisi".equals(name(main)));

        main.findViewById(R.id.layout_img_headimg).performClick();
        started(main, UserInfoActivity.class);
        ((ListView) main.findViewById(R.id.layout_listview)).getChildAt(0).performClick();
        Intent intent = started(main, MyActivitiesListActivity.class);
        // The user id reaches the list screen as a string extra; for WS10002 it is 2.
        assertEquals("2", intent.getStringExtra("userid"));
    }

    @Test
    public void nickNameStandsInForAnEmptyUserName() throws Exception {
        // Logs in through UserService with a token issued for WS10001 and blanks the user name. It
        // then stores the user JSON under the same key logIn uses, but without a token.
        User user = new UserService().userLogin(server.issueToken("WS10001"), "0");
        user.getResults().setUserName("");
        SharedPrefsHelper.saveEncryptedValue("JSlogin2014", new Gson().toJson(user), 0, main);
        openUserTab(main);
        // With the user name empty, the tab falls back to the nick name the server returned.
        Waits.until(() -> "小张".equals(name(main)));
    }

    static void openUserTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.layout_bottom_menu)).getChildAt(4).performClick();
        settle();
    }

    static String name(MainActivity main) {
        return ((TextView) main.findViewById(R.id.layout_tv_nickname)).getText().toString();
    }
}
