/*
 * Every test starts a StubServer and logs in WS10001 before it runs. openNicknameForm opens
 * UserInfoActivity from a bare host activity and waits for the username, nickname and avatar to
 * load. It then opens the nickname form from the nickname row and waits until the form is filled.
 * Saving writes the nickname into the user that SharedPrefsHelper stores, so assertions read it
 * back from there. Invalid input only shows a toast and keeps the stored nickname.
 */
package com.zq.education.usercenter;

import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.next;
import static com.zq.education.Waits.text;
import static com.zq.education.Waits.type;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zq.education.R;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** The user info screen and the nickname form it opens, for a logged-in user (zhangsan, nickname 小张). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        logIn(server, "WS10001");
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    private UserCenterNickNameUpdateActivity openNicknameForm() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoActivity.start(from);
        UserInfoActivity info = next(from, UserInfoActivity.class);
        // The fields are filled asynchronously, so this waits for the username before the nickname
        // is read.
        until(() -> text(info, R.id.txtUsername).equals("zhangsan"));
        assertEquals("小张", text(info, R.id.txtNickName));
        // The avatar counts as loaded once ImageLoader's memory cache holds a key that starts with
        // the head image's address; Universal Image Loader adds a size suffix to these keys, which
        // is why the match uses startsWith.
        until(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
                .anyMatch(key -> key.startsWith("http://platform.example/upload/head/1.png")));
        info.findViewById(R.id.layoutNickname).performClick();
        UserCenterNickNameUpdateActivity form = next(info, UserCenterNickNameUpdateActivity.class);
        until(() -> text(form, R.id.txtNickName).equals("小张"));
        return form;
    }

    /**
     * Types the nickname into the form's field and taps save.
     */
    private static void save(UserCenterNickNameUpdateActivity form, String nickname) {
        type(form, R.id.txtNickName, nickname);
        form.findViewById(R.id.txtSave).performClick();
    }

    @Test
    public void userInfoShowsTheStoredUserAndANewNicknameIsStored() throws Exception {
        UserCenterNickNameUpdateActivity form = openNicknameForm();
        // A valid nickname gives the saved toast and finishes the form; in the stored user it
        // replaces only the nickname and leaves the username unchanged.
        save(form, "小李老师");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals("小李老师", SharedPrefsHelper.getUser(form).getResults().getNickName());
        assertEquals("zhangsan", SharedPrefsHelper.getUser(form).getResults().getUserName());
    }

    @Test
    public void nicknameMustHoldTwoToTwentyCharactersAfterTrimming() throws Exception {
        UserCenterNickNameUpdateActivity form = openNicknameForm();
        String tip = form.getString(R.string.usercenter_user_info_nickname_update_tip);
        // Each pair holds the input and the expected toast: empty and all-blank input both ask for
        // a nickname, while " 李   " trims to one character, below the minimum of two, and gets the
        // length tip.
        String[][] rejected = {{"", "请填写昵称"}, {"    ", "请填写昵称"}, {" 李   ", tip}};
        for (String[] c : rejected) {
            save(form, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        assertEquals("小张", SharedPrefsHelper.getUser(form).getResults().getNickName());
        // " 李四 " trims to two characters, exactly the minimum, and is accepted.
        save(form, " 李四 ");
        assertTrue(form.isFinishing());
    }

    @Test
    public void aStoredUserWithoutItsRecordOpensAnEmptyNicknameForm() throws Exception {
        // Stores "{}" encrypted under JSlogin2014, so a user is saved but holds no record; the
        // form is then built directly and must show an empty nickname.
        SharedPrefsHelper.saveEncryptedValue("JSlogin2014", "{}", Context.MODE_PRIVATE, RuntimeEnvironment.getApplication());
        UserCenterNickNameUpdateActivity form = Robolectric.buildActivity(UserCenterNickNameUpdateActivity.class).setup().get();
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown); // runs after the form's load
        until(() -> loaded.getCount() == 0);
        // Idling the main looper lets the result of the load reach the field before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("", text(form, R.id.txtNickName));
    }
}
