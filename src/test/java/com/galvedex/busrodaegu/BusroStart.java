/*
 * Builds the entry activity from a launcher intent against the local server, then prints every
 * visible, non-empty text on its window and, if the latest dialog is still showing, on that dialog
 * too.
 */
package com.galvedex.busrodaegu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvedex.busrodaegu.activity.BSRIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the launcher intent to BSRIntroActivity, under the manifest's application
 * (Robolectric is the host), with the local server running; then prints what the screen shows.
 * Run: mvn -B test -Dtest=BusroStart
 */
@RunWith(RobolectricTestRunner.class)
public class BusroStart {

    @Test
    public void start() throws Exception {
        // The server has to be up before setup(), because setup() runs the whole lifecycle and any
        // request sent there needs something to reach.
        LocalServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        BSRIntroActivity intro = Robolectric.buildActivity(BSRIntroActivity.class, launcher).setup().get();
        System.out.println("== screen: " + intro.getClass().getSimpleName());
        print(intro.getWindow().getDecorView());
        // Only the most recent dialog is printed, so an older dialog still showing underneath is
        // skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view (GONE or INVISIBLE) ends the walk for its whole subtree, so text the user
        // cannot see is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The walk is depth-first with children in index order, so the text comes out roughly in
        // layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
