/*
 * Covers the stop arrival screen: route rows and their states, the empty case, the air header, the
 * list order toggle, favourites and the subway dialog. open() starts the screen with the extras a
 * search row sends, and bindings() lays the RecyclerView out on a 1080 by 20000 box so every row
 * is a child, then reads each row's data binding. Row 0 is the AirItemBinding header and arrival
 * rows are ArrivalBaseBinding; routes() and states() collect their texts in list order. setUp
 * stores the BUSRO_KEY environment value under server_key_air before each test.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.binding.AbstractBusListDialogBinding;
import app.binding.AirItemBinding;
import app.binding.ArrivalBaseBinding;
import app.binding.ItemSubwayArrivalBinding;
import util.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class StationArrivalTest {

    private PrefManager prefs;
    private BSRBusStationArrivalActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        prefs = new PrefManager(RuntimeEnvironment.getApplication());
        prefs.putString("server_key_air", System.getenv("BUSRO_KEY"));
    }

    // opened as a search row opens it (StationSearchAdapter)
    private void open(String arsId, String name, String subwayIds) throws Exception {
        start(new Intent().putExtra("arsId", arsId).putExtra("stNo", "4102").putExtra("stName", name)
                .putExtra("gpsX", "128.6032").putExtra("gpsY", "35.8791").putExtra("subway_ids", subwayIds));
        // More than two rows means the header plus at least two other rows have arrived.
        LocalServer.await(() -> list.getAdapter().getItemCount() > 2);
    }

    private void start(Intent i) {
        // The activity and list fields are replaced on every call, and all helpers read them.
        activity = Robolectric.buildActivity(BSRBusStationArrivalActivity.class, i.setClass(RuntimeEnvironment.getApplication(), BSRBusStationArrivalActivity.class)).setup().get();
        list = activity.findViewById(R.id.rv_list);
    }

    private List<ViewDataBinding> bindings() {
        // A tall exact measure lets the RecyclerView lay out every row at once, so the children
        // cover the whole list and not only what fits on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<ViewDataBinding> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(DataBindingUtil.getBinding(list.getChildAt(i)));
        return out;
    }

    private String routes() {
        StringBuilder b = new StringBuilder();
        for (ViewDataBinding v : bindings()) if (v instanceof ArrivalBaseBinding) b.append(((ArrivalBaseBinding) v).tvRouteNo.getText()).append(' ');
        return b.toString().trim();
    }

    private AirItemBinding header() {
        return (AirItemBinding) bindings().get(0);
    }

    @Test
    public void arrivalsListedPerRouteByNumberWithSoonArrivals() throws Exception {
        open("7041004200", "칠성시장", "");
        // In name order the digits of 349 sort before Hangul, and 동 sorts before 순.
        assertEquals("349 동구2 순환2", routes());
        for (String state : states()) assertTrue(state, state.matches("곧 도착|\\d+분 후"));
        ((ArrivalBaseBinding) bindings().get(1)).layoutItem.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BSRBusInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3000349000", next.getStringExtra("busRouteId"));
        shadowOf(activity).clickMenuItem(R.id.action_go_main);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownStationWithoutCoordinatesShowsEmptyLayoutAndNoMap() throws Exception {
        // No stNo, gpsX or gpsY extras are given, so the map menu must refuse with a toast and
        // start nothing.
        start(new Intent().putExtra("arsId", "7999999999").putExtra("stName", "없는정류장"));
        LocalServer.await(() -> activity.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_map_station);
        assertEquals("좌표 정보가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        RequestQueue q = LocalServer.unreachable();
        try {
            // Refreshing while unreachable must still leave the spin_kit progress view GONE after
            // the error.
            activity.findViewById(R.id.fab_refresh).performClick();
            LocalServer.awaitServerError(activity);
            assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());
        } finally {
            LocalServer.restore(q);
        }
    }

    @Test
    public void airHeaderGradedFromServerAndHiddenWhenOff() throws Exception {
        open("7041004200", "칠성시장", "");
        LocalServer.await(() -> !prefs.getString("air_info", "").isEmpty() && header().tvAirDataTime.getText().length() > 0);
        // pm10 and pm25 are read back from the cached air_info JSON so the expected grades come
        // from the same numbers the header used.
        double pm10 = JsonParser.parseString(prefs.getString("air_info", "")).getAsJsonObject().get("pm10").getAsDouble();
        double pm25 = JsonParser.parseString(prefs.getString("air_info", "")).getAsJsonObject().get("pm25").getAsDouble();
        assertEquals(View.VISIBLE, header().layoutAirInfo.getVisibility());
        assertEquals(activity.getString(grade(pm10, 30, 80, 150)), header().tvPm10Grade.getText().toString());
        assertEquals(activity.getString(grade(pm25, 15, 35, 75)), header().tvPm25Grade.getText().toString());
        // Turning air_info_use off is checked only after a refresh, which must hide the header's
        // air layout.
        prefs.putBoolean("air_info_use", false);
        activity.findViewById(R.id.fab_refresh).performClick();
        LocalServer.await(() -> header().layoutAirInfo.getVisibility() == View.GONE);
    }

    private static int grade(double v, int good, int normal, int bad) {
        // Each bound is exclusive: above bad is very bad, above normal bad, above good normal, any
        // positive value good, and zero or less an error; for pm10 with 30, 80 and 150, a value of
        // 45 gives air_normal and 150 gives air_bad.
        return v > bad ? R.string.air_very_bad : v > normal ? R.string.air_bad : v > good ? R.string.air_normal : v > 0 ? R.string.air_good : R.string.air_error;
    }

    @Test
    public void orderToggleSwitchesAndReloads() throws Exception {
        open("7041004200", "칠성시장", "");
        // The click saves 도착순 at once, while the reload is awaited until the label, the sorting
        // and the three rows all match.
        header().layoutListOrder.performClick();
        assertEquals("도착순", prefs.getString("arrival_list_order", ""));
        LocalServer.await(() -> header().tvListOrder.getText().toString().equals("도착순 ▼") && soonestFirst(states())
                && routes().split(" ").length == 3);
        // A second click goes back to 이름순 and the name order.
        header().layoutListOrder.performClick();
        assertEquals("이름순", prefs.getString("arrival_list_order", ""));
        LocalServer.await(() -> routes().equals("349 동구2 순환2"));
    }

    private List<String> states() {
        List<String> out = new ArrayList<>();
        for (ViewDataBinding v : bindings()) if (v instanceof ArrivalBaseBinding) out.add(((ArrivalBaseBinding) v).tvArrState.getText().toString());
        return out;
    }

    /** Whether first arrivals ("전", "전전", "곧 도착", "N분", "N분 후") never get sooner down the list. */
    static boolean soonestFirst(List<String> states) {
        int last = -1;
        for (String s : states) {
            // 전 and 곧 도착 count as 0 minutes and 전전 as 1; anything else keeps the digits before 분,
            // so '7분 후' gives 7, and a state fitting none of these throws NumberFormatException;
            // equal values pass since only a drop fails.
            int min = s.equals("전") || s.equals("곧 도착") ? 0 : s.equals("전전") ? 1 : Integer.parseInt(s.replaceAll("분.*", ""));
            if (min < last) return false;
            last = min;
        }
        return true;
    }

    @Test
    public void favouriteSavedOnce() throws Exception {
        open("7041004200", "칠성시장", "");
        View fab = activity.findViewById(R.id.fab_favorite);
        fab.performClick();
        // The first click adds the stop and the second only reports it is already saved, leaving
        // one ST row for this arsId.
        assertEquals(activity.getString(R.string.msg_add_favorite), snackbar());
        fab.performClick();
        assertEquals(activity.getString(R.string.msg_already_favorite), snackbar());
        android.database.Cursor c = ((CommonAppMgr) activity.getApplication()).getDataManager().getFavorites();
        assertEquals(1, c.getCount());
        assertEquals("ST", c.getString(c.getColumnIndex("data_type")));
        assertEquals("7041004200", c.getString(c.getColumnIndex("ars_id")));
    }

    private String snackbar() {
        // The snackbar text is looked up in the decor view after idling the main looper, so
        // pending posts have run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView t = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return String.valueOf(t.getText());
    }

    @Test
    public void subwayDialogListsArrivals() throws Exception {
        // subway_ids holds two ids, and both header icons ivSubst1 and ivSubst2 must show.
        open("7011001300", "반월당", "131,229");
        assertEquals(View.VISIBLE, header().ivSubst1.getVisibility());
        assertEquals(View.VISIBLE, header().ivSubst2.getVisibility());
        header().layoutSubst.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findBinding walks up from btn_close to the dialog's bound root, so the binding is
        // reached from any view inside it.
        AbstractBusListDialogBinding d = DataBindingUtil.findBinding(dialog.findViewById(R.id.btn_close));
        assertNotNull(d);
        // The adapter may still be null while the dialog loads, so it is checked before its count.
        LocalServer.await(() -> d.recyclerView.getAdapter() != null && d.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals("반월당", d.tvTitle.getText().toString());
        d.btnRefresh.performClick();
        // After a refresh the four rows are awaited as laid-out children, since getChildAt(0) is
        // read next.
        LocalServer.await(() -> d.recyclerView.getChildCount() == 4);
        ItemSubwayArrivalBinding row = DataBindingUtil.getBinding(d.recyclerView.getChildAt(0));
        assertEquals("1호선", row.tvLineNo.getText().toString());
        assertEquals("반월당", row.tvStationName.getText().toString());
        d.btnClose.performClick();
        assertFalse(dialog.isShowing());
    }
}
