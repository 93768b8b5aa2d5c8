/*
 * Exercises the route screen: header text, station order by direction, bus position rows, the step
 * slider, route-type colours and the favourite action. open() builds the activity from route
 * extras, binding() recovers the data binding from the content view's first child, row() binds a
 * fresh view holder for one adapter position, and mapList() reads the station list the map menu
 * would send. Tests wait on binding contents because data arrives after setup returns. Tests that
 * change the responses keep the returned queue and hand it back to LocalServer.restore in a
 * finally block.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.BSRBusInfoActivity;
import com.galvedex.busrodaegu.activity.BSRBusStationArrivalActivity;
import com.galvedex.busrodaegu.activity.BSRStationListMapActivity;
import com.galvedex.busrodaegu.model.BusStationList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapter.BusStationAdapter;
import app.binding.BusDetailBaseBinding;
import app.binding.ItemBusStationListBinding;

@RunWith(RobolectricTestRunner.class)
public class RouteInfoTest {

    /**
     * arsId may be null, as the route-type and favourite tests pass it.
     */
    static BSRBusInfoActivity open(String id, String no, String type, String arsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BSRBusInfoActivity.class);
        i.putExtra("busRouteId", id).putExtra("busRouteNm", no).putExtra("busRouteType", type).putExtra("arsId", arsId);
        return Robolectric.buildActivity(BSRBusInfoActivity.class, i).setup().get();
    }

    static BusDetailBaseBinding binding(BSRBusInfoActivity a) {
        // The layout root is the first child of android.R.id.content; getBinding returns the
        // binding attached to that root when it was inflated through data binding.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static ItemBusStationListBinding row(BusDetailBaseBinding b, int pos) {
        RecyclerView.Adapter ad = b.list.getAdapter();
        // A new holder is created and bound rather than reading an attached child, so any position
        // can be inspected whether or not it is on screen; the cast requires every view type to
        // use StationViewHolder.
        RecyclerView.ViewHolder h = ad.createViewHolder(b.list, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return ((BusStationAdapter.StationViewHolder) h).binding;
    }

    @SuppressWarnings("unchecked")
    static ArrayList<BusStationList> mapList(BSRBusInfoActivity a) {
        // The map activity is never started here; the class-name check makes sure the list came
        // from the station-list map Intent.
        shadowOf(a).clickMenuItem(R.id.action_map_station);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BSRStationListMapActivity.class.getName(), next.getComponent().getClassName());
        return (ArrayList<BusStationList>) next.getSerializableExtra("busStationList");
    }

    static String drawn(View v) {
        // A bare Canvas is enough because Robolectric's shadow records each drawText call; every
        // text is followed by '|', so the result always ends in '|'.
        Canvas c = new Canvas();
        v.draw(c);
        String s = "";
        for (int i = 0; i < shadowOf(c).getTextHistoryCount(); i++) s += shadowOf(c).getDrawnTextEvent(i).text + "|";
        return s;
    }

    @Test
    public void routeScreenShowsHeaderOrderedStationsAndBusPositions() throws Exception {
        LocalServer.start();
        BSRBusInfoActivity a = open("3000349000", "349", "3", "7011001300");
        BusDetailBaseBinding b = binding(a);
        // The adapter holds 15 rows while the map list has 14 stations; the loops below only
        // inspect positions 0 to 13.
        LocalServer.await(() -> b.companyText.getText().length() > 0 && b.list.getAdapter().getItemCount() == 15);
        assertEquals("경북대학교북문 ~ 수성못", b.stationNameText.getText().toString());
        assertEquals("경북대→반월당→수성못", b.routeNoteText.getText().toString());
        assertEquals("12분", b.intervalText.getText().toString());
        assertEquals("[간선버스]", b.routeTypeText.getText().toString());
        // Bus positions can show after the station list, so the test also waits until at least one
        // of the 14 rows shows its bus layout.
        LocalServer.await(() -> {
            for (int i = 0; i < 14; i++) if (row(b, i).busPosLayout.getVisibility() == View.VISIBLE) return true;
            return false;
        });
        List<BusStationList> list = mapList(a);
        List<String> names = new ArrayList<>();
        // Appending moveDir makes the order check cover direction too: the 1 run comes first, and
        // the 0 run lists the same stops in reverse.
        for (BusStationList s : list) names.add(s.getBsNm() + s.getMoveDir());
        assertEquals(Arrays.asList("경북대학교북문1", "칠성시장1", "대구역건너1", "중앙로역1", "반월당1", "명덕역1", "수성못1",
                "수성못0", "명덕역0", "반월당0", "중앙로역0", "대구역건너0", "칠성시장0", "경북대학교북문0"), names);
        Set<String> buses = new HashSet<>(); // each bus on one row
        for (int i = 0; i < 14; i++) {
            BusStationList s = list.get(i);
            ItemBusStationListBinding r = row(b, i);
            // The flag must be exactly Y or N, and the assertion message shows the offending
            // value.
            assertTrue(s.getIsBusPosInfo(), s.getIsBusPosInfo().matches("[YN]"));
            assertEquals(s.getIsBusPosInfo().equals("Y") ? View.VISIBLE : View.GONE, r.busPosLayout.getVisibility());
            if (s.getIsBusPosInfo().equals("Y")) {
                assertEquals(s.getBsId(), s.getBusPosInfo().getBsId());
                // Set.add returns false on a repeat, so one vehicle shown at two stations fails
                // here.
                assertTrue(buses.add(s.getBusPosInfo().getVhcNo()));
                // The row shows the plate from index 5 on; for a plate built like pos() below,
                // '대구70자1234' loses its first five characters and leaves '1234'.
                assertEquals(s.getBusPosInfo().getVhcNo().substring(5), r.vehicleNoText.getText().toString());
            }
        }
        // The slider spans positions 0 to 13, one per station; its first step, 회차, sits at 6, the
        // index of 수성못1, the last direction-1 stop, and the current value 3 is the 중앙로역1 row, the
        // label drawn last.
        assertEquals(13f, b.slider.getMax(), 0);
        assertEquals("회차", b.slider.getSteps().get(0).name);
        assertEquals(6f, b.slider.getSteps().get(0).value, 0);
        assertEquals(3f, b.slider.getCurrentValue(), 0);
        assertEquals("회차|기점|종점|중앙로역|", drawn(b.slider));
        // One MotionEvent is reused for down and up by changing its action; the 600 ms idle lets
        // any posted scroll finish before the slider value and the first visible list row are
        // compared.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, b.slider.getWidth() * 0.6f, 10, 0);
        b.slider.dispatchTouchEvent(down);
        down.setAction(MotionEvent.ACTION_UP);
        b.slider.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int v = (int) b.slider.getCurrentValue();
        assertTrue(v > 4);
        assertEquals(v, ((LinearLayoutManager) b.list.getLayoutManager()).findFirstVisibleItemPosition());
        // The row is bound fresh through row(), so its click listener is the adapter's own and
        // must start the arrival screen.
        row(b, 4).rowLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BSRBusStationArrivalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7011001300", next.getStringExtra("arsId"));
    }

    /**
     * Builds one bus position record: the plate is '대구70자' followed by no, and low goes into
     * busTCd2, which the test later ties to the low-floor icon, D showing it and N hiding it.
     */
    static String pos(String id, String no, String low) {
        return "{\"bsId\":\"" + id + "\",\"vhcNo\":\"대구70자" + no + "\",\"busTCd2\":\"" + low + "\"}";
    }

    @Test
    public void stationsKeepDirectionOneThenZeroAndPositionsMergeByStation() throws Exception {
        String st = "";
        // Each token is a one-letter station id and name followed by its moveDir; 'F' has nothing
        // after it, so its moveDir is empty.
        for (String s : "A0 B1 C2 D1 E0 F".split(" "))
            st += ",{\"bsId\":\"" + s.charAt(0) + "\",\"bsNm\":\"" + s.charAt(0) + "\",\"moveDir\":\"" + s.substring(1) + "\"}";
        // The positions answers are used one per request, in order: first D twice and E, then only
        // B, then none; the list's remaining size tells the test how many requests have been
        // served.
        List<String> answers = new ArrayList<>(Arrays.asList("[" + pos("D", "1234", "D") + "," + pos("D", "9999", "N") + "," + pos("E", "5678", "N") + "]",
                "[" + pos("B", "4321", "N") + "]", "[]"));
        String stations = "[" + st.substring(1) + "]";
        // URLs that match neither path get an empty body object.
        RequestQueue q = LocalServer.answerWith(r -> new NetworkResponse(("{\"body\":" + (r.getUrl().contains("/stations")
                ? stations : r.getUrl().contains("/positions") ? answers.remove(0) : "{}") + "}").getBytes(StandardCharsets.UTF_8)));
        try {
            BSRBusInfoActivity a = open("9", "9", "4", "A");
            BusDetailBaseBinding b = binding(a);
            LocalServer.await(() -> answers.size() == 2 && row(b, 1).busPosLayout.getVisibility() == View.VISIBLE);
            String flags = "";
            for (BusStationList s : mapList(a)) flags += s.getBsId() + s.getIsBusPosInfo();
            // Only moveDir 1 and 0 are kept, direction 1 first: B and D, then A and E in input
            // order, while C with 2 and F with none are dropped; D and E have buses, so they read
            // Y.
            assertEquals("BNDYANEY", flags);
            // D has two buses, and the row shows the first one, 1234.
            assertEquals("1234", row(b, 1).vehicleNoText.getText().toString());
            assertEquals(View.VISIBLE, row(b, 1).lowFloorImage.getVisibility());
            assertEquals(View.GONE, row(b, 3).lowFloorImage.getVisibility());
            assertEquals(View.VISIBLE, row(b, 1).directionChangeView.getVisibility());
            // The turn step sits at 1, the last index of the direction-1 run B, D.
            assertEquals(1f, b.slider.getSteps().get(0).value, 0);
            // The second answer has only B, so D and E must be cleared rather than kept from the
            // first answer.
            b.refreshFab.performClick();
            LocalServer.await(() -> answers.size() == 1 && row(b, 0).busPosLayout.getVisibility() == View.VISIBLE);
            assertEquals("4321", row(b, 0).vehicleNoText.getText().toString());
            assertEquals(View.GONE, row(b, 1).busPosLayout.getVisibility());
            assertEquals(View.GONE, row(b, 3).busPosLayout.getVisibility());
            b.refreshFab.performClick(); // no bus running any more: every station is cleared
            LocalServer.await(() -> answers.isEmpty() && row(b, 0).busPosLayout.getVisibility() == View.GONE);
        } finally {
            LocalServer.restore(q);
        }
    }

    @Test
    public void routeTypeFromIntentOrServerSetsLabelAndColours() throws Exception {
        LocalServer.start();
        // Each case is {intent route type, expected label, expected colour}: the empty type
        // expects 급행버스, G expects 경산버스, and X expects no label with #455A64.
        String[][] cases = {{"", "[급행버스]", "#D32F2F"}, {"G", "[경산버스]", "#6A1B9A"}, {"X", "", "#455A64"}};
        for (String[] c : cases) {
            BSRBusInfoActivity a = open("1000001000", "급행1", c[0], null);
            BusDetailBaseBinding b = binding(a);
            LocalServer.await(() -> b.companyText.getText().length() > 0);
            assertEquals("동대구역~계명대학교", b.routeNoteText.getText().toString());
            assertEquals(c[1], b.routeTypeText.getText().toString());
            // The app bar background and the status bar must both carry the case's colour.
            assertEquals(Color.parseColor(c[2]), ((ColorDrawable) b.appBarLayout.getBackground()).getColor());
            assertEquals(Color.parseColor(c[2]), a.getWindow().getStatusBarColor());
            assertEquals("급행1", a.getTitle().toString());
        }
    }

    @Test
    public void favouriteIsSavedOnceAndGoMainCloses() throws Exception {
        LocalServer.start();
        // The queue returned here goes back to restore in finally even if an assertion fails, so
        // the second half of the test runs against the usual responses.
        RequestQueue q = LocalServer.unreachable();
        try {
            BSRBusInfoActivity failed = open("3000349000", "349", "3", null);
            LocalServer.awaitServerError(failed);
            shadowOf(failed).clickMenuItem(R.id.action_favorite); // no route loaded: nothing to save
        } finally {
            LocalServer.restore(q);
        }
        BSRBusInfoActivity a = open("3000349000", "349", "3", null);
        BusDetailBaseBinding b = binding(a);
        LocalServer.await(() -> b.companyText.getText().length() > 0);
        // Two fab clicks and one menu click all try to save, yet only one favourite row may exist
        // afterwards.
        b.favoriteFab.performClick();
        b.favoriteFab.performClick();
        shadowOf(a).clickMenuItem(R.id.action_favorite);
        Cursor c = ((CommonAppMgr) a.getApplication()).getDataManager().getFavorites();
        assertEquals(1, c.getCount());
        // The saved row must have data type BS followed by the route id, name and type.
        assertEquals("BS|3000349000|349|3", c.getString(c.getColumnIndex("data_type")) + "|" + c.getString(c.getColumnIndex("bus_route_id"))
                + "|" + c.getString(c.getColumnIndex("bus_route_name")) + "|" + c.getString(c.getColumnIndex("bus_route_type")));
        c.close();
        shadowOf(a).clickMenuItem(R.id.action_go_main);
        assertTrue(a.isFinishing());
    }
}
