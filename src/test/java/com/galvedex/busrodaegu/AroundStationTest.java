/*
 * Drives the main screen's nearby-stations page under Robolectric. It answers the location consent
 * dialog and the permission request, feeds simulated GPS fixes, and checks the listed stations,
 * their distances, the screens their taps start and when a new location request is made. Each test
 * begins from a fresh main activity, built after the key preference is written.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.activity.BSRAroundMapActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRLocationGuideActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import util.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class AroundStationTest {

    private ActivityController<BSRMainActivity> controller;
    private BSRMainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The key is read from the BUSRO_KEY environment variable and stored before the activity
        // is built.
        new PrefManager(RuntimeEnvironment.getApplication()).putString("server_key", System.getenv("BUSRO_KEY"));
        controller = Robolectric.buildActivity(BSRMainActivity.class).setup();
        main = controller.get();
        pager = main.findViewById(R.id.vp_main);
    }

    private boolean locationUse() {
        return new PrefManager(main).getBoolean("location_use", false);
    }

    /** Opens the around page and answers the consent dialog with the given button. */
    private void consent(int button) {
        // Page 2 is the nearby page. Idling the main looper lets the page appear and show its
        // dialog before it is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("위치정보 이용 동의", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // The second idle lets whatever the button triggers run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grant(int result) {
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The result is handed to onRequestPermissionsResult directly, with request code 100. The
        // shadow application holds the permission only when the result is granted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{result});
    }

    private void simulate(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The fix is stamped with the current time before the shadow LocationManager delivers it.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private View pageRoot() {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    @Test
    public void locationListsNearbyDgbStationsWithDistances() throws Exception {
        consent(DialogInterface.BUTTON_POSITIVE);
        assertTrue(locationUse());
        grant(PackageManager.PERMISSION_GRANTED);
        simulate(35.8650, 128.5930);
        final RecyclerView list = pageRoot().findViewById(R.id.rv_list);
        LocalServer.await(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 1080 by 4000 pixels creates all six rows, so
        // findViewByPosition finds each one.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(6, list.getAdapter().getItemCount()); // the province's stop beside 반월당 is left out
        assertEquals(View.VISIBLE, list.getVisibility());
        String[] names = {"반월당", "반월당", "중앙로역", "중앙로역", "명덕역", "명덕역"}; // each stop, and across the road
        double[][] at = {{35.8656, 128.5932}, {35.8657, 128.5932}, {35.8714, 128.5941}, {35.8715, 128.5941},
            {35.8574, 128.5912}, {35.8573, 128.5912}};
        for (int i = 0; i < 6; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_station_name)).getText().toString());
            String dist = ((TextView) row.findViewById(R.id.tv_dist)).getText().toString();
            double metres = haversine(35.8650, 128.5930, at[i][0], at[i][1]);
            // The shown distance must lie within 1% plus 1 m of the great-circle distance. For the
            // first row, about 69 m away, that allows roughly 1.7 m.
            assertEquals(dist, metres, Double.parseDouble(dist.replace("m", "")), metres * 0.01 + 1);
        }
        View first = list.getLayoutManager().findViewByPosition(0);
        // Tapping the card opens the arrival screen with the station's arsId. The map button
        // passes all six stations to the around map.
        first.findViewById(R.id.cv_card).performClick();
        Intent arrival = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), arrival.getComponent().getClassName());
        assertEquals("7011001300", arrival.getStringExtra("arsId"));
        first.findViewById(R.id.ib_st_map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRAroundMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(6, ((ArrayList<?>) map.getSerializableExtra("busStationList")).size());
    }

    /** Whether a location request is pending after the given action (requestLocation shows the spinner). */
    private boolean requests(Runnable action) throws Exception {
        SwipeRefreshLayout swipe = pageRoot().findViewById(R.id.swipe_refresh_wrapper);
        // A fix far from any station is fed first and its request is allowed to finish, so any
        // refreshing seen afterwards can only come from the action.
        simulate(35.70, 128.30);
        LocalServer.await(() -> !swipe.isRefreshing());
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        return swipe.isRefreshing();
    }

    private void pauseAndResume(String pauseHour) {
        controller.pause();
        // A null hour resumes without touching main_pause_time; otherwise the given hour is stored
        // between the pause and the resume.
        if (pauseHour != null) new PrefManager(main).putString("main_pause_time", pauseHour);
        controller.resume();
    }

    @Test
    public void farFromStationsShowsNoResultAndRefreshRules() throws Exception {
        // The permission is granted up front, so no grant step follows the consent.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        consent(DialogInterface.BUTTON_POSITIVE);
        simulate(35.70, 128.30);
        final View noResult = pageRoot().findViewById(R.id.ll_no_result);
        // A fix with no station nearby must show the no-result view and hide the list.
        LocalServer.await(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pageRoot().findViewById(R.id.rv_list).getVisibility());

        // The search button starts a request, and a plain pause and resume does not. A resume with
        // the stored pause hour replaced does start one, but the same resume does not once the
        // pager is on page 0.
        assertTrue(requests(() -> main.findViewById(R.id.fab_search).performClick()));
        assertFalse(requests(() -> pauseAndResume(null)));
        assertTrue(requests(() -> pauseAndResume("2000010100")));
        pager.setCurrentItem(0);
        assertFalse(requests(() -> pauseAndResume("2000010100")));
    }

    @Test
    public void declineGuideAndDeniedPermissionGoBackToSearch() {
        // Declining keeps location_use false and moves the pager back to page 1.
        consent(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(locationUse());
        assertEquals(1, pager.getCurrentItem());

        // The neutral button also leaves the setting off and page 1 shown. It starts the location
        // guide, whose close button finishes it.
        consent(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(locationUse());
        assertEquals(1, pager.getCurrentItem());
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(BSRLocationGuideActivity.class.getName(), guide.getComponent().getClassName());
        BSRLocationGuideActivity g = Robolectric.buildActivity(BSRLocationGuideActivity.class, guide).setup().get();
        g.findViewById(R.id.ib_close).performClick();
        assertTrue(g.isFinishing());

        consent(DialogInterface.BUTTON_POSITIVE);
        // Consent given but permission denied still ends on page 1.
        grant(PackageManager.PERMISSION_DENIED);
        assertEquals(1, pager.getCurrentItem());
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        // p converts degrees to radians, h is the haversine of the central angle, and 6371000 is
        // the mean Earth radius in metres.
        double p = Math.PI / 180, h = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
        // From 35.8650,128.5930 to 35.8656,128.5932, 0.0006° of latitude is about 66.7 m and
        // 0.0002° of longitude about 18.0 m at this latitude, giving about 69.1 m.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
