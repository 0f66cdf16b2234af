/*
 * Logs in as WS10001 before each test, then opens RegistrationActivity with an activity's details
 * fetched through ActivityService and passed as "actRes". submit resets the toasts, types the
 * name, phone and remark, taps submit and returns the newest toast, so each call reports only its
 * own outcome. The tests cover the order and limits of the field checks, a successful sign-up and
 * the server's record of it, a repeated sign-up failing, and a form opened without an activity.
 */
package com.zq.education.details;

import static com.zq.education.Waits.dialogMessage;
import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.open;
import static com.zq.education.Waits.started;
import static com.zq.education.Waits.tapDialogButton;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.type;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zq.controls.dialog.LoadingDialog;
import com.zq.education.R;
import com.zq.education.activities.activity.RegistrationActivity;
import com.zq.education.interfaces.ActivityService;
import com.zq.education.usercenter.MyActivitiesListActivity;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form the activity detail screen opens with its loaded details ("actRes"). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Twenty characters, the longest value both fields accept; TWENTY + "1" has 21, one over.
     */
    private static final String TWENTY = "12345678901234567890";

    private StubServer server;
    private Context context;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        logIn(server, "WS10001");
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    private RegistrationActivity openForm(int activityId) throws Exception {
        return open(new Intent(context, RegistrationActivity.class)
                .putExtra("actRes", new ActivityService().getActivityDetails(activityId)));
    }

    /** Fills the form, taps submit and returns the toast shown, or null. */
    private static String submit(RegistrationActivity form, String name, String phone) {
        // Resetting first means a null result is no toast from this submit, not a leftover from an
        // earlier one.
        ShadowToast.reset();
        type(form, R.id.txtName, name);
        type(form, R.id.txtPhoneNumber, phone);
        type(form, R.id.txtRemark, "备注");
        form.findViewById(R.id.btnSubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksNameThenPhoneForOneToTwentyCharacters() throws Exception {
        RegistrationActivity form = openForm(5);
        assertEquals("英语演讲比赛", text(form, R.id.txtActivityTitle));
        // The name is checked before the phone, so each case keeps the other field valid. A name
        // of two spaces counts as empty.
        assertEquals("姓名不能为空", submit(form, "  ", "13800000001"));
        assertEquals("姓名长度1-20个字符，支持中英文", submit(form, TWENTY + "1", "13800000001"));
        assertEquals("电话号码不能为空", submit(form, "张三", ""));
        assertEquals("电话号码长度1-20个字符，仅支持数字", submit(form, "张三", TWENTY + "1"));
        // A rejected form opens no dialog. A valid one, here at the 20-character limit in both
        // fields, shows no toast and opens the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(submit(form, TWENTY, TWENTY));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void signUpShowsSuccessAndMyActivitiesOpensTheUsersList() throws Exception {
        RegistrationActivity form = openForm(5);
        submit(form, "张三", "13800000001");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        until(() -> !loading.isShowing());
        assertEquals("报名成功", dialogMessage());
        // After success the server itself reports user 1 as already signed up for activity 5.
        assertEquals("您已报名参加该活动", new ActivityService().existsSignUp("1", "5").getMsg());
        tapDialogButton("我的活动");
        Intent mine = started(form, MyActivitiesListActivity.class);
        assertEquals("1", mine.getStringExtra("userid"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void okClosesTheFormAndAFailureShowsTheMessage() throws Exception {
        RegistrationActivity form = openForm(6);
        submit(form, "张三", "13800000001");
        Dialog loading = ShadowDialog.getLatestDialog();
        until(() -> !loading.isShowing());
        // The first sign-up for activity 6 succeeds, and tapping OK closes the form.
        tapDialogButton("确定");
        assertTrue(form.isFinishing());

        RegistrationActivity again = openForm(6);
        submit(again, "张三", "13800000001");
        // The second sign-up for activity 6 fails, so the wait is for the loading dialog to be
        // replaced by the message dialog. Tapping its button leaves the form open.
        until(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        assertEquals("您已报名参加该活动", dialogMessage());
        tapDialogButton("知道了");
        assertFalse(again.isFinishing());
    }

    @Test
    public void formWithoutAnActivityToastsAndCloses() throws Exception {
        // Without "actRes" the form toasts and finishes as soon as it opens.
        RegistrationActivity form = open(new Intent(context, RegistrationActivity.class));
        assertEquals("当前没有选择要报名的活动", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
