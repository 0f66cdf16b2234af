/*
 * Starts MainActivity, either logged in through Waits.logIn or as a visitor, taps the fifth entry
 * of the bottom menu, presses its settings button and takes the SettingActivity that starts. Each
 * test then exercises one part of settings: the password row and its form, the update check and
 * apk download, version notes, the agreement, cache clearing or logout. The main field keeps the
 * host activity so that tests can reopen settings from it or check its state after logout. Server
 * answers arrive asynchronously, so results are awaited with until. Confirm dialogs are answered
 * through the common library's button layout.
 */
package com.zq.education.usercenter;

import static com.zq.education.Waits.dialogMessage;
import static com.zq.education.Waits.logIn;
import static com.zq.education.Waits.next;
import static com.zq.education.Waits.type;
import static com.zq.education.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zq.common.file.FileHelper;
import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.education.bean.AppVersion;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.fragment.HomeFragment;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The settings screen and the screens it opens, reached from the user tab's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    /**
     * Set by openSettings; the password and logout tests read it afterwards, so it holds a value
     * only after openSettings has run.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() throws Exception {
        TestServer.stop(server);
    }

    /** Starts the app (logged in as userCode unless null), opens the user tab and taps its settings button. */
    private SettingActivity openSettings(String userCode) {
        // The login is stored before MainActivity is built, so the app starts up already as that
        // user.
        if (userCode != null) {
            logIn(server, userCode);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper by three seconds so that delayed work scheduled at startup runs
        // before the bottom menu is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ((ViewGroup) main.findViewById(R.id.layout_bottom_menu)).getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_btn_setting).performClick();
        return next(main, SettingActivity.class);
    }

    /**
     * The label changes only when the server's answer about the password arrives, so this waits
     * until it equals the given string resource.
     */
    private static void awaitLabel(SettingActivity settings, int text) throws InterruptedException {
        TextView label = (TextView) settings.findViewById(R.id.txt_loginpwd);
        until(() -> label.getText().toString().equals(settings.getString(text)));
    }

    /** Taps the confirm dialog's first button. */
    private static void confirm() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.zq.common.R.id.buttonLayout)).getChildAt(0)
                .performClick();
    }

    @Test
    public void rowsFollowTheLoginStateAndThePasswordRowTheServersAnswer() throws Exception {
        // A visitor sees neither the password row nor the logout button.
        SettingActivity visitor = openSettings(null);
        assertEquals(View.GONE, visitor.findViewById(R.id.layout_loginpwd).getVisibility());
        assertEquals(View.GONE, visitor.findViewById(R.id.layout_btn_exit).getVisibility());
        // lisi has a login password: the row offers to change it once IsHavePassword answers
        SettingActivity settings = openSettings("WS10002");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_loginpwd).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_btn_exit).getVisibility());
        awaitLabel(settings, R.string.usercenter_setting_login_password_change_text);
    }

    @Test
    public void setPasswordChecksTheFormThenSetsItAndTheRowOffersChange() throws Exception {
        // WS10001 starts without a password, so the row first offers to set one.
        SettingActivity settings = openSettings("WS10001");
        assertEquals(settings.getString(R.string.usercenter_setting_login_password_set_text),
                ((TextView) settings.findViewById(R.id.txt_loginpwd)).getText().toString());
        settings.findViewById(R.id.layout_loginpwd).performClick();
        SetLoginPasswordActivity form = next(settings, SetLoginPasswordActivity.class);
        // Each case holds password, confirmation and the expected toast: a blank password; "abc12
        // ", whose 5 kept characters fall below the minimum of 6; a missing confirmation; and a
        // mismatch.
        String[][] rejected = {{" ", "", "请输入登录密码"}, {"abc12 ", "abc12", "密码过短，请控制在6-16个字符"},
                {"abc123", "", "请输入确认登录密码"}, {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : rejected) {
            type(form, R.id.txtPassword, c[0]);
            type(form, R.id.txtConfimPassword, c[1]);
            form.findViewById(R.id.layout_tv_ok).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // 15 characters fit within 6 to 16, and the confirmation's leading space is trimmed, so
        // the two match and the form finishes with the success toast.
        type(form, R.id.txtPassword, "abcdefghij12345");
        type(form, R.id.txtConfimPassword, " abcdefghij12345");
        form.findViewById(R.id.layout_tv_ok).performClick();
        until(form::isFinishing);
        assertEquals("设置登录密码成功", ShadowToast.getTextOfLatestToast());
        // Settings is reopened from main, and the row must now offer to change the password, a
        // state read anew from the server.
        main.findViewById(R.id.layout_btn_setting).performClick();
        awaitLabel(next(main, SettingActivity.class), R.string.usercenter_setting_login_password_change_text);
    }

    @Test
    public void aPasswordTheServerNeverGetsIsReportedAsNotSet() throws Exception {
        SettingActivity settings = openSettings("WS10001");
        settings.findViewById(R.id.layout_loginpwd).performClick();
        SetLoginPasswordActivity form = next(settings, SetLoginPasswordActivity.class);
        // The property is set after the form is open, so only the password request goes
        // unanswered; the failure toast shows and the form stays open.
        System.setProperty("http.proxyPort", "1"); // nothing listens there: no reply
        type(form, R.id.txtPassword, "abcdefghij12345");
        type(form, R.id.txtConfimPassword, "abcdefghij12345");
        form.findViewById(R.id.layout_tv_ok).performClick();
        until(() -> "设置登录密码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        SettingActivity settings = openSettings(null);
        int shown = ShadowDialog.getShownDialogs().size();
        settings.findViewById(R.id.layout_update).performClick(); // the stand-in's 1.0 is this build: no dialog
        CountDownLatch checked = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(checked::countDown); // runs after the check's background part
        until(() -> checked.getCount() == 0);
        ShadowLooper.idleMainLooper();
        // No dialog was added by the first check, because the server's version is not newer than
        // this build.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // Forcing the installed versionCode to 0 makes the server's version newer, so the second
        // check offers the update.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 0;
        settings.findViewById(R.id.layout_update).performClick();
        until(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertTrue(dialogMessage().startsWith("发现新版本 教育平台"));
        // Accepting the offer shows a progress dialog, and the finished download starts an install
        // intent for the saved file.
        confirm();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is saved as update.apk in FileHelper's file directory and begins with the ZIP
        // signature "PK", as apk files do; by then the progress bar reads 100 and the dialog is
        // closed.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(FileHelper.getFileDir(settings), "update.apk"), apk);
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "US-ASCII"));
        assertEquals(100, ((ProgressBar) progress.findViewById(com.zq.common.R.id.update_progress)).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void anEmptyVersionListOffersNoUpdate() {
        // Built directly instead of through openSettings, since handleVersion is fed a result here
        // and no server reply is needed.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        AppVersion none = new AppVersion();
        none.setResults(new ArrayList<>());
        // A version result with an empty list must show no dialog; the dialog count taken before
        // the call must stay the same.
        settings.new CheckVersionTask(settings, new SettingUpdateCallback(settings)).handleVersion(none);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void versionNotesShowTheServersHtmlRemark() throws Exception {
        SettingActivity settings = openSettings(null);
        settings.findViewById(R.id.layout_version).performClick();
        VersionExplainActivity notes = next(settings, VersionExplainActivity.class);
        // Reads the notes screen's webView field and waits until data has been loaded into it,
        // then checks that the server's HTML remark is included.
        ShadowWebView web = shadowOf(notes.webView);
        until(() -> web.getLastLoadData() != null);
        assertTrue(web.getLastLoadData().data.contains("<p>首个版本：首页、品牌、资讯、活动与个人中心。</p>"));
    }

    @Test
    public void agreementShowsTheServersContentOrAnErrorToast() throws Exception {
        SettingActivity settings = openSettings(null);
        settings.findViewById(R.id.layout_agreement).performClick();
        UserAgreementActivity agreement = next(settings, UserAgreementActivity.class);
        ShadowWebView web = shadowOf(agreement.webView);
        until(() -> web.getLastLoadData() != null);
        assertTrue(web.getLastLoadData().data.contains("<h3>用户使用协议</h3><p>一、"));
        // Stopping the server makes the second opening's request fail, which shows the error toast
        // and leaves the new WebView with no data loaded.
        server.stop();
        settings.findViewById(R.id.layout_agreement).performClick();
        agreement = next(settings, UserAgreementActivity.class);
        until(() -> settings.getString(R.string.str_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(agreement.webView).getLastLoadData());
    }

    @Test
    public void clearCacheEmptiesTheCachesAfterConfirming() throws Exception {
        SettingActivity settings = openSettings(null);
        File data = new File(settings.getCacheDir(), "data.tmp");
        File file = new File(FileHelper.getFileDir(settings), "file.tmp");
        // One file goes in the cache directory and one in FileHelper's file directory; confirming
        // the clear must delete both and show the success toast.
        assertTrue(data.createNewFile() && file.createNewFile());
        settings.findViewById(R.id.layout_clean).performClick();
        assertEquals(settings.getString(R.string.str_clear_cache),
                dialogMessage());
        confirm();
        assertFalse(data.exists() || file.exists());
        assertEquals(settings.getString(R.string.str_clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutForgetsTheUserAndGoesBackToTheHomeTab() throws Exception {
        SettingActivity settings = openSettings("WS10001");
        settings.findViewById(R.id.layout_btn_exit).performClick();
        // After the confirm, idling lets the logout finish. The stored user must then be gone and
        // settings finishing, while main stays open with a visible HomeFragment.
        confirm();
        ShadowLooper.idleMainLooper();
        assertNull(SharedPrefsHelper.getUser(main));
        assertTrue(settings.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
    }
}
