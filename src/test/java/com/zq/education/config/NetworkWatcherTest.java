/*
 * Drives the network dialog by setting the shadow ConnectivityManager's active network, sending
 * CONNECTIVITY_ACTION and draining the main looper, then taking the newest dialog from
 * ShadowDialog. Each test first starts the stub server and sets up MainActivity, and stops the
 * server afterwards. The tests check the message and button text for mobile data and for no
 * network, that Wi-Fi closes an open dialog without making a new one, and that losing the network
 * twice leaves only one dialog to close.
 */
package com.zq.education.config;

import static com.zq.education.Waits.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zq.education.MainActivity;
import com.zq.education.R;
import com.zq.stubserver.StubServer;
import com.zq.stubserver.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network watcher MyApplication registers: a dialog on mobile data or with no network, "知道了" closes it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkWatcherTest {

    private StubServer server;
    private Context app;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        TestServer.stop(server);
    }

    @Test
    public void mobileDataAndNoNetworkDialogsShowAndClose() {
        Dialog dialog = networkChangesTo(network(ConnectivityManager.TYPE_MOBILE));
        // The message view holds the mobile-data string resource and the OK button holds the fixed
        // label; tapping the button must close the dialog.
        assertEquals(app.getString(R.string.str_3g_internet), text(dialog, com.zq.common.R.id.message));
        assertEquals("知道了", text(dialog, com.zq.common.R.id.btnOK));
        dialog.findViewById(com.zq.common.R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());

        dialog = networkChangesTo(null);
        assertEquals(app.getString(R.string.str_no_internet), text(dialog, com.zq.common.R.id.message));
        dialog.findViewById(com.zq.common.R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wifiClosesTheOpenDialogAndShowsNone() {
        Dialog dialog = networkChangesTo(null);
        assertSame(dialog, networkChangesTo(network(ConnectivityManager.TYPE_WIFI))); // no new dialog
        assertFalse(dialog.isShowing());
    }

    @Test
    public void losingTheNetworkAgainLeavesNoEarlierDialogOpen() {
        Dialog first = networkChangesTo(null);
        Dialog second = networkChangesTo(null);
        second.findViewById(com.zq.common.R.id.btnOK).performClick();
        // The first dialog must already be closed although only the second one's button was
        // tapped, so a repeated loss of network does not stack dialogs.
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }

    private static NetworkInfo network(int type) {
        // Builds a connected, available NetworkInfo of the given type with subtype 0; the helper
        // below looks only at its type.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    private Dialog networkChangesTo(NetworkInfo info) {
        // The receiver reads the shadow's active network, so this must be set before the
        // broadcast; null stands for no network at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // sendBroadcast only queues the receiver on the main looper, so idling is what runs it and
        // shows or closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For Wi-Fi no new dialog is expected, so the returned dialog is whichever came before it
        // and may be closed or null; only mobile data or no network must leave one showing.
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            assertTrue(dialog.isShowing());
        }
        return dialog;
    }
}
