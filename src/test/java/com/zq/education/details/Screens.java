package com.zq.education.details;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zq.controls.pullrefreshview.PullToRefreshGridView;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.interfaces.UserService;
import com.zq.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

/** Small steps shared by the detail screen tests. */
final class Screens {

    private Screens() {
    }

    /** Idles the main looper while background loads run, until done or 20 s have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the screen the intent names, as Android would on startActivity. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Scrolls the list's grid to its end and lets it come to rest there, as a fling does. */
    static void scrollToEnd(PullToRefreshGridView list) {
        GridView grid = list.getRefreshableView();
        for (int i = 0; i < 50 && grid.canScrollList(1); i++) {
            grid.scrollListBy(grid.getHeight());
        }
        list.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The intent the activity last started, or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The HTML last loaded into the web view, or "" before any. */
    static String html(View webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The message of the dialog AlertDialogs showed last. */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.zq.common.R.id.item_tv_info))
                .getText().toString();
    }

    /** Taps the dialog's button with the given text. */
    static void tapDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) dialog.findViewById(com.zq.common.R.id.buttonLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(label)) {
                buttons.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Signs the user in as the login screen does: UserLogin with a sign-in token, the user kept in prefs. */
    static void logIn(Context context, StubServer server, String userCode) {
        String json = new Gson().toJson(new UserService().userLogin(server.issueToken(userCode), ""));
        SharedPrefsHelper.saveEncryptedValue("JSlogin2014", json, 0, context);
    }
}
