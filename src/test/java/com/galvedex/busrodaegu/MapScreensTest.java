/*
 * Checks that each map screen opens from the screen that launches it and shows the right title,
 * markers and camera target. Each test builds the launching screen with Robolectric, triggers its
 * map action, then replays the recorded Intent through open() to build the map activity by hand.
 * map() pulls the NaverMap out of the fm_map fragment, and assertAt compares coordinates. setUp
 * starts LocalServer before every test.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.*;
import com.galvedex.busrodaegu.model.AroundList;
import com.galvedex.busrodaegu.model.BusStationList;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.adapter.AroundListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
    }

    /**
     * Intent.setClass replaces any component already in the Intent, so an Intent captured from
     * getNextStartedActivity can be replayed against the class under test; setup() takes the
     * activity through create, start, resume and visible before it is returned.
     */
    private static <T extends AppCompatActivity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /**
     * getMapAsync hands the map to a callback, so the one-element array gives the lambda somewhere
     * to write; idling the main looper runs any posted callback before the array is read, and if
     * it never ran the caller gets null.
     */
    private static NaverMap map(AppCompatActivity a) {
        NaverMap[] m = new NaverMap[1];
        ((MapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fm_map)).getMapAsync(n -> m[0] = n);
        shadowOf(Looper.getMainLooper()).idle();
        return m[0];
    }

    /**
     * Latitude and longitude are compared separately with a 1e-9 tolerance, so a swapped pair
     * fails.
     */
    private static void assertAt(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void stationMapFromArrivalMenu() {
        RuntimeEnvironment.setQualifiers("hdpi"); // 1.5 px a dp
        // gpsX carries the longitude and gpsY the latitude, which is why the checks below pass
        // 35.8791 first.
        Intent i = new Intent().putExtra("arsId", "7041004200").putExtra("stNo", "4102").putExtra("stName", "칠성시장")
                .putExtra("gpsX", "128.6032").putExtra("gpsY", "35.8791").putExtra("subway_ids", "");
        BSRBusStationArrivalActivity arrival = open(BSRBusStationArrivalActivity.class, i);
        // The arrival screen's own map is checked first: one marker, with the camera on the stop.
        NaverMap own = map(arrival);
        assertEquals(1, own.getMarkers().size());
        assertAt(35.8791, 128.6032, own.getCameraPosition().target);
        // The menu click only records an Intent; the map activity is built from it by hand, so its
        // extras are exactly what the arrival screen passed on.
        shadowOf(arrival).clickMenuItem(R.id.action_map_station);
        BSRStationMapActivity a = open(BSRStationMapActivity.class, shadowOf(arrival).getNextStartedActivity());
        assertEquals("칠성시장", title(a));
        NaverMap m = map(a);
        assertEquals(1, m.getMarkers().size());
        assertAt(35.8791, 128.6032, m.getMarkers().get(0).getPosition());
        assertAt(35.8791, 128.6032, m.getCameraPosition().target);
        // At hdpi 45 by 60 px is 30 by 40 dp, since each dp is 1.5 px.
        assertEquals(45, m.getMarkers().get(0).getWidth());
        assertEquals(60, m.getMarkers().get(0).getHeight());
    }

    @Test
    public void aroundMapFromAroundRow() {
        // Two stations are built by hand, and the row bound below is position 1, so the map must
        // show both stops but centre on the tapped one.
        ArrayList<AroundList> list = new ArrayList<>();
        String[][] st = {{"7041004200", "칠성시장", "4102", "35.8791", "128.6032"}, {"7011001100", "대구역건너", "1101", "35.8773", "128.5963"}};
        for (String[] s : st) {
            AroundList a = new AroundList();
            a.setNodeid(s[0]);
            a.setNodenm(s[1]);
            a.setNodeno(s[2]);
            a.gpslati = s[3];
            a.gpslong = s[4];
            list.add(a);
        }
        // A plain Activity is enough as the adapter's context because only the Intent it starts is
        // inspected.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AroundListAdapter adapter = new AroundListAdapter(host, list);
        // The adapter is driven directly with a bare FrameLayout as parent instead of a laid-out
        // RecyclerView, and view type 0 is passed.
        AroundListAdapter.AroundViewHolder h = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(h, 1);
        h.mapButton.performClick();
        BSRAroundMapActivity a = open(BSRAroundMapActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("대구역건너", title(a));
        NaverMap m = map(a);
        assertEquals(2, m.getMarkers().size());
        // Markers follow list order, 칠성시장 at index 0 and the tapped 대구역건너 at index 1, while the
        // camera targets the tapped row.
        assertAt(35.8791, 128.6032, m.getMarkers().get(0).getPosition());
        assertAt(35.8773, 128.5963, m.getMarkers().get(1).getPosition());
        assertAt(35.8773, 128.5963, m.getCameraPosition().target);
    }

    @Test
    public void stationListMapFromRouteMenu() throws Exception {
        BSRBusInfoActivity info = open(BSRBusInfoActivity.class, new Intent().putExtra("busRouteId", "3000349000")
                .putExtra("busRouteNm", "349").putExtra("busRouteType", "3").putExtra("arsId", "7041004200"));
        RecyclerView rv = info.findViewById(R.id.rv_list);
        // The menu is clicked only after the route's rows are in the adapter, so the
        // busStationList extra read below is the loaded list.
        LocalServer.await(() -> rv.getAdapter().getItemCount() > 1);
        shadowOf(info).clickMenuItem(R.id.action_map_station);
        Intent i = shadowOf(info).getNextStartedActivity();
        // The same list the map receives is kept so each marker can be checked against its own
        // station's coordinates.
        ArrayList<BusStationList> stations = (ArrayList<BusStationList>) i.getSerializableExtra("busStationList");
        BSRStationListMapActivity a = open(BSRStationListMapActivity.class, i);
        assertEquals("349", title(a));
        NaverMap m = map(a);
        assertEquals(14, m.getMarkers().size());
        // k indexes both the markers and the stations, so marker order must match list order.
        for (int k = 0; k < 14; k++) {
            LatLng p = m.getMarkers().get(k).getPosition();
            assertAt(Double.parseDouble(stations.get(k).getLat()), Double.parseDouble(stations.get(k).getLng()), p);
        }
        assertAt(35.8922, 128.6100, m.getCameraPosition().target);
    }
}
