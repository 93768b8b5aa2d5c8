/*
 * Covers the launcher activity's gates in order. An install whose installer is not the Play Store
 * gets a dialog on every resume. With the Play Store as installer, the activity checks the network
 * and then the server, and only after both succeed does it save the server keys and open the main
 * screen. Each test sets the installer name and connectivity on Robolectric's shadows before
 * building the activity, because the checks run inside setup().
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galvedex.busrodaegu.activity.BSRIntroActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import util.PrefManager;

/** The launcher checks the installer, the network and the server, then saves the keys and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * The Robolectric application; its preferences are the ones the app writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private void fromPlay() {
        // Marks the package as installed by the Play Store, which the activity requires before it
        // checks anything else.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    private static boolean mainStarted(BSRIntroActivity a) {
        // peek leaves the intent in place, unlike get, so this predicate can be polled again and
        // again.
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i != null && BSRMainActivity.class.getName().equals(i.getComponent().getClassName());
    }

    @Test
    public void notFromPlayShowsSecurityDialogAgainOnEveryResume() {
        ActivityController<BSRIntroActivity> c = Robolectric.buildActivity(BSRIntroActivity.class).setup();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The negative button opens this package's store listing and closes the dialog.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        Intent store = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // Resuming creates a new dialog instead of showing the old one again.
        c.pause().resume();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(d, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button finishes the activity without opening the main screen and without
        // saving a key.
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals("", new PrefManager(app).getString("server_key", ""));
    }

    @Test
    public void fromPlayWithServerUpSavesNativeKeysAndOpensMain() throws Exception {
        LocalServer.start();
        fromPlay();
        BSRIntroActivity a = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
        LocalServer.await(() -> mainStarted(a));
        assertTrue(a.isFinishing());
        // The server was started with this key, and the app must store it in all three slots, the
        // third as a JSON array holding three copies.
        String key = System.getenv("BUSRO_KEY");
        PrefManager p = new PrefManager(app);
        assertEquals(key, p.getString("server_key", ""));
        assertEquals(key, p.getString("server_key_air", ""));
        assertEquals(new JSONArray(Arrays.asList(key, key, key)).toString(), p.getString("server_key_other", ""));
    }

    @Test
    public void noNetworkThenServerDownShowEachErrorAndRetriesReachTheServer() throws Exception {
        fromPlay();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Starts with no active network and the server down, so each error view can be reached in
        // turn.
        shadowOf(cm).setActiveNetworkInfo(null);
        LocalServer.stop();
        try {
            BSRIntroActivity a = Robolectric.buildActivity(BSRIntroActivity.class).setup().get();
            View network = a.findViewById(R.id.ll_network_error), server = a.findViewById(R.id.ll_server_error);
            assertEquals(View.VISIBLE, network.getVisibility());
            assertEquals(View.GONE, server.getVisibility());

            shadowOf(cm).setActiveNetworkInfo(online);
            a.findViewById(R.id.btn_refresh_network).performClick();
            // With the network back, the retry reaches the server check, which fails and shows the
            // server error view instead.
            LocalServer.await(() -> server.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, network.getVisibility());
            assertFalse(mainStarted(a));

            LocalServer.start();
            a.findViewById(R.id.btn_refresh_server).performClick();
            LocalServer.await(() -> mainStarted(a));
        } finally {
            // Leaves the server running for later tests, whatever happened above.
            LocalServer.start();
        }
    }
}
