/*
 * Static helpers that the Robolectric screen tests share. until and settle advance the main looper
 * while background threads deliver results; until fails after 20 s. logIn writes the encrypted
 * user JSON and the token to preferences, so screens read a signed-in user. started, next and open
 * turn a started intent into a checked class or a built screen. The rest read views, dialogs,
 * fragments and web views, or register an app package with the package manager; none keeps state.
 */
package com.zq.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zq.education.config.SharedPrefsHelper;
import com.zq.education.fragment.ActivityFragment;
import com.zq.education.fragment.BrandFragment;
import com.zq.education.fragment.HomeFragment;
import com.zq.education.fragment.InformationFragment;
import com.zq.education.interfaces.UserService;
import com.zq.education.usercenter.UserCenterFragment;
import com.zq.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the steps the screen tests share. Waiting for background loads, signing in as the login screen does,
 * opening the screens an activity starts, and reading or tapping views and dialogs.
 */
public final class Waits {

    /** MainActivity's tabs in the order of its bottom menu. */
    public static final Class<?>[] TABS = {HomeFragment.class, BrandFragment.class, InformationFragment.class,
            ActivityFragment.class, UserCenterFragment.class};

    /**
     * Private, so the class is used only through its static members.
     */
    private Waits() {
    }

    /** Lets the main looper run the results of background loads until a condition holds (20 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Uses a wall-clock deadline because the loads run on real threads. The looper is idled
        // once before the first check, so results already posted count at once.
        long end = System.currentTimeMillis() + 20000;
        ShadowLooper.idleMainLooper();
        // Each round sleeps 20 ms to give background threads time, then runs what they posted.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more after the loop, so a condition met on the last idle passes; otherwise
        // the test fails with timed out.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets posted work, layout and short background tasks finish. */
    public static void settle() {
        // Ten rounds of 30 ms real sleep, each followed by 10 ms of looper time: about 300 ms real
        // and 100 ms of clock advance in all.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // settle declares no checked exception, so its callers need no throws clause; an
                // interrupt becomes a test failure.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /** Stores what the WoShare login stores: the user UserLogin gives for a token the stand-in issued, and that token. */
    public static void logIn(StubServer server, String userCode) {
        Context context = RuntimeEnvironment.getApplication();
        String token = server.issueToken(userCode);
        // Calls UserLogin with a token the server issued and stores its whole result as JSON under
        // the key and mode 0 that UserCenterTest and WoShareLoginTest also read.
        SharedPrefsHelper.saveEncryptedValue("JSlogin2014",
                new Gson().toJson(new UserService().userLogin(token, "0")), 0, context);
        // The token is kept under its own key, apart from the user JSON.
        SharedPrefsHelper.saveEncryptedValue("User_Token_Key", token, 0, context);
    }

    /** Checks that from started cls and returns the intent it started. */
    public static Intent started(Activity from, Class<?> cls) {
        // Takes the next started intent off the shadow's queue, so each start is checked once. If
        // nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks that from started cls and builds the started screen from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Starts the screen the intent names, as Android would on startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class is looked up from the intent's component name, so the cast is unchecked; a
        // wrong T fails only where the caller uses the result.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity's fragment of that class. */
    public static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only an exact class match counts, not subclasses; the first match wins. If there is
            // none, the assertion error carries the class's simple name.
            if (fragment.getClass() == type) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The one fragment the activity shows. */
    public static Fragment shownFragment(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A second visible fragment fails the assertion; the method returns null when no
            // fragment is visible.
            if (fragment.isVisible()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** The ids (getId) of the items, as text. */
    public static List<String> ids(List<?> items) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            // Calls getId by reflection on each item's own class, so items of any type with a
            // public getId work; a null id becomes the text null.
            ids.add(String.valueOf(item.getClass().getMethod("getId").invoke(item)));
        }
        return ids;
    }

    /** The ids of the items the grid shows. */
    public static List<String> shownIds(GridView grid) throws Exception {
        List<Object> items = new ArrayList<>();
        // Reads the adapter's items rather than the child views, so rows that are not laid out
        // count too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            items.add(grid.getAdapter().getItem(i));
        }
        return ids(items);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The HTML last loaded into the web view, or "" before any. */
    public static String html(View webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The message of the dialog AlertDialogs showed last. */
    public static String dialogMessage() {
        // The ids come from the common module's R, which holds the dialog layout.
        return text(ShadowDialog.getLatestDialog(), com.zq.common.R.id.item_tv_info);
    }

    /** Taps the dialog's button with the given text. */
    public static void tapDialogButton(String label) {
        // Buttons are matched by exact text in child order. The first match is clicked and the
        // looper idled, so the click's posted work runs before the method returns.
        ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.zq.common.R.id.buttonLayout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(label)) {
                buttons.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Installs an app package with a launcher activity, as the device would hold it. */
    public static ComponentName install(String packageName) {
        // A PackageInfo with only the package names set is what gets installed; nothing else is
        // filled in.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher activity is always named after the package plus .MainActivity; the MAIN and
        // LAUNCHER filter lets launcher lookups find it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }
}
