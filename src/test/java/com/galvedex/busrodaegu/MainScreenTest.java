/*
 * Exercises the main activity and the settings screen against the local server. Server keys are
 * preloaded into preferences, so the main screen runs without going through the launcher. The
 * tests cover the tab icons, search item and floating button each page shows, the double back
 * press, the rating dialog and banner, and how the settings switches change the station arrival
 * list and location use. bind() creates and binds view holders straight from the adapter, so rows
 * can be read without laying the list out.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRMainActivity;
import com.galvedex.busrodaegu.activity.BSRSettingsActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bus.ui.StationListFragment;
import hotchemi.android.rate.AppRate;
import util.PrefManager;

/** The main screen's pages, back press, banner, rating dialog, and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefManager prefs = new PrefManager(app);

    private ActivityController<BSRMainActivity> main() throws Exception {
        LocalServer.start();
        String key = System.getenv("BUSRO_KEY");
        // The same key goes into all three slots, the third as a JSON array of three copies, in
        // the shape the launcher test expects the app to save.
        prefs.putString("server_key", key);
        prefs.putString("server_key_air", key);
        prefs.putString("server_key_other", new JSONArray(Arrays.asList(key, key, key)).toString());
        return Robolectric.buildActivity(BSRMainActivity.class).setup();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private boolean locationRequested() {
        // A location request shows up as a registered update listener on the shadow location
        // manager.
        return !shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty();
    }

    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // The holder is created and bound directly, skipping layout, and is never attached to the
        // list.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h;
    }

    @Test
    public void pagesSwitchTabIconsSearchItemAndFab() throws Exception {
        BSRMainActivity m = main().get();
        TabLayout tabs = m.findViewById(R.id.tl_main);
        ViewPager pager = m.findViewById(R.id.vp_main);
        FloatingActionButton fab = m.findViewById(R.id.fab_search);
        MenuItem item = shadowOf(m).getOptionsMenu().findItem(R.id.menu_main_search);
        SearchView searchView = (SearchView) item.getActionView();
        int[] icons = {R.drawable.icon_tab_favorite, R.drawable.icon_tab_search, R.drawable.icon_tab_around,
                R.drawable.icon_tab_station, R.drawable.icon_tab_weather};
        assertEquals(5, tabs.getTabCount());
        // Pages are visited out of order and then back to 0 and 1, so each state is reached from
        // different neighbours, and page 1 is current when the search steps below start.
        for (int page : new int[]{0, 2, 4, 3, 0, 1}) {
            pager.setCurrentItem(page);
            idle();
            for (int t = 0; t < 5; t++) {
                // Only the current tab shows its own icon; every other tab shows the empty icon.
                assertEquals(t == page ? icons[t] : R.drawable.icon_tab_empty, shadowOf(tabs.getTabAt(t).getIcon()).getCreatedFromResId());
            }
            assertEquals(page == 1, item.isVisible());
            // The search item is visible only on page 1, and the floating button shows only on
            // pages 1 and 2.
            assertEquals(page == 1 || page == 2, fab.isOrWillBeShown());
            if (page == 2) {
                // location_use is unset: the consent dialog; dismissed, the FAB refreshes the location
                AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("위치정보 이용 동의", shadowOf(consent).getTitle().toString());
                consent.dismiss();
                assertEquals(R.drawable.icon_refresh, shadowOf(fab.getDrawable()).getCreatedFromResId());
                // The permission is granted after the dialog is dismissed and no request has
                // started yet, so only the button press asks for the location.
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                assertFalse(locationRequested());
                fab.performClick();
                assertTrue(locationRequested());
            }
        }
        // With page 1 current again, the button shows the search icon.
        assertEquals(R.drawable.icon_search_black, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertEquals("정류소 이름 또는 번호 입력", searchView.getQueryHint().toString());
        // The bus and station tabs inside the search page switch the search view's hint.
        m.findViewById(R.id.ll_tab_bus).performClick();
        idle();
        assertEquals("버스 번호 입력", searchView.getQueryHint().toString());
        m.findViewById(R.id.ll_tab_station).performClick();
        idle();
        assertEquals("정류소 이름 또는 번호 입력", searchView.getQueryHint().toString());

        searchView.setQuery("반월당", false);
        // On the search page the floating button submits the search view's query, and the results
        // appear in the station list fragment.
        fab.performClick();
        RecyclerView results = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof StationListFragment) results = f.getView().findViewById(R.id.rv_list);
        }
        // A final copy is needed for the lambda below.
        RecyclerView list = results;
        LocalServer.await(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void secondBackPressFinishesUnlessTheSnackbarCancelled() throws Exception {
        BSRMainActivity m = main().get();
        m.onBackPressed();
        idle();
        TextView text = m.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("뒤로 버튼을 한번 더 누르면 종료됩니다.", text.getText().toString());
        m.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        m.onBackPressed();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void bannerRatingDialogAndPauseTime() throws Exception {
        Field single = AppRate.class.getDeclaredField("singleton"); // one per process: drop the previous test's
        single.setAccessible(true);
        single.set(null, null);
        // Stores an install date far in the past and eight earlier launches, so the launch count
        // alone decides when the rating dialog appears.
        app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", 1).putInt("android_rate_launch_times", 8).commit();
        ActivityController<BSRMainActivity> c = main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // 9th launch
        // A second launch in the same test does show it.
        BSRMainActivity m = Robolectric.buildActivity(BSRMainActivity.class).setup().get();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("대구시 버스로 앱 평가", shadowOf(rate).getTitle().toString());
        assertEquals("나중에 하기", rate.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The positive button opens this package's store listing.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(m).getNextStartedActivity().getDataString());

        AdView ad = (AdView) ((android.view.ViewGroup) m.findViewById(R.id.fl_ad_view)).getChildAt(0);
        assertEquals(m.getString(R.string.banner_ad_unit_id), ad.getAdUnitId());
        // The banner width in dp is the screen width in pixels divided by density, truncated; for
        // example, 1080 px at density 2.625 gives 411.
        int widthDp = (int) (m.getResources().getDisplayMetrics().widthPixels / m.getResources().getDisplayMetrics().density);
        assertEquals(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(m, widthDp), ad.getAdSize());

        c.pause();
        // Pausing stores the current date and hour in the format getCurrentDateHour returns.
        assertEquals(((CommonAppMgr) app).getCurrentDateHour(), prefs.getString("main_pause_time", ""));
    }

    /**
     * order is the expected sort label, and air says whether the header's air row should show and
     * an air_info value be saved.
     */
    private void assertArrivals(boolean air, String order) throws Exception {
        Intent i = new Intent(app, BSRBusStationArrivalActivity.class).putExtra("arsId", "7011001300")
                .putExtra("stName", "반월당").putExtra("stNo", "1103").putExtra("subway_ids", "");
        BSRBusStationArrivalActivity a = Robolectric.buildActivity(BSRBusStationArrivalActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Waits for more than three rows, which leaves at least two between the first and last
        // rows, and, when air is on, for air_info to be saved.
        LocalServer.await(() -> rv.getAdapter().getItemCount() > 3 && (!air || !prefs.getString("air_info", "").isEmpty()));
        View header = bind(rv, 0).itemView;
        assertEquals(air ? View.VISIBLE : View.GONE, header.findViewById(R.id.ll_row_air).getVisibility());
        assertEquals(order + " ▼", ((TextView) header.findViewById(R.id.tv_list_order)).getText().toString());
        List<String> routes = new ArrayList<>();
        // The first and last positions are skipped; the rows in between hold route names.
        for (int p = 1; p < rv.getAdapter().getItemCount() - 1; p++) {
            routes.add(((TextView) bind(rv, p).itemView.findViewById(R.id.tv_rt_name)).getText().toString());
        }
        // The route sequence is checked only for this label, which has a fixed expected order.
        if (order.equals("이름순")) assertEquals(Arrays.asList("349", "급행1"), routes);
    }

    @Test
    public void settingsChangeWhatArrivalsAndTheAroundPageRead() throws Exception {
        BSRMainActivity m = main().get();
        // Settings opens as a started activity, which is then built from the captured intent.
        shadowOf(m).clickMenuItem(R.id.menu_main_settings);
        Intent si = shadowOf(m).getNextStartedActivity();
        assertEquals(BSRSettingsActivity.class.getName(), si.getComponent().getClassName());
        BSRSettingsActivity s = Robolectric.buildActivity(BSRSettingsActivity.class, si).setup().get();
        Switch air = s.findViewById(R.id.sw_air_info), location = s.findViewById(R.id.sw_location), order = s.findViewById(R.id.sw_arrival_order);
        // Defaults: the air switch is on, and the location and order switches are off.
        assertTrue(air.isChecked());
        assertFalse(location.isChecked() || order.isChecked());

        // Air off and order on; the list then shows the other label and no air row.
        air.performClick();
        order.performClick();
        assertArrivals(false, "도착순");
        assertEquals("", prefs.getString("air_info", "")); // no air request when it is off
        // Both switches go back to their defaults, bringing back the air row and the default
        // label.
        air.performClick();
        order.performClick();
        assertArrivals(true, "이름순");

        // Turning location use on in settings lets page 2 skip the consent dialog.
        location.performClick();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(locationRequested());
        ((ViewPager) m.findViewById(R.id.vp_main)).setCurrentItem(2);
        idle();
        // This time there is no consent dialog, and the request starts as soon as the page opens,
        // with no button press.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(locationRequested());
    }
}
