/*
 * Robolectric tests of the home-screen widget from setup to removal. The first test reads the
 * provider info to find the configure activity and binds a widget through ShadowAppWidgetManager.
 * It checks that the configure screen offers only the station favourite and that picking it fills
 * the widget. It then follows the widget's tap into BSRWidgetDialogActivity, whose arrivals come
 * from LocalServer, and finally deletes the widget. The second test swaps in a fixed server answer
 * to check which bus of a route the dialog shows as second.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvedex.busrodaegu.activity.BSRIntroActivity;
import com.galvedex.busrodaegu.model.FavoriteItem;
import com.galvedex.busrodaegu.widget.BSRAppWidget;
import com.galvedex.busrodaegu.widget.BSRAppWidgetConfigureActivity;
import com.galvedex.busrodaegu.widget.BSRWidgetDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * The id must name a TextView inside root, or the cast or the getText call fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> routes(RecyclerView rv) {
        return column(rv, R.id.tv_route_no);
    }

    /**
     * A RecyclerView makes its row views only during layout, so it is measured and laid out at a
     * fixed 1080 by 1920 first; only rows that fit in that height are read, in on-screen order.
     */
    static List<String> column(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), id));
        return out;
    }

    /**
     * A start from the activity's context is recorded on the activity's shadow and one from the
     * application context on the application's, so both are tried. Each read takes the intent off
     * its queue. The result is null when neither shadow has one.
     */
    static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf((Application) a.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void configuredWidgetShowsTheStationAndOpensItsArrivals() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CommonAppMgr mgr = (CommonAppMgr) app;

        // the manifest's receiver names provider info whose configure activity is ours
        XmlResourceParser x = app.getResources().getXml(app.getPackageManager().getReceiverInfo(new ComponentName(app, BSRAppWidget.class),
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (x.next() != XmlPullParser.START_TAG) ;
        // The loop above skips to the first start tag, the root element of the provider info; its
        // android:configure value must be the full class name of the configure activity.
        assertEquals(BSRAppWidgetConfigureActivity.class.getName(), x.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));

        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget allocates a new widget id bound to the provider, as a launcher would, and
        // the configure intent and all later checks refer to that id.
        int id = host.createWidget(BSRAppWidget.class, R.layout.bsr_app_widget);
        Intent ci = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, BSRAppWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<BSRAppWidgetConfigureActivity> cc = Robolectric.buildActivity(BSRAppWidgetConfigureActivity.class, ci).setup();
        Activity conf = cc.get();
        ListView lv = conf.findViewById(R.id.lv_favorite);
        View empty = conf.findViewById(R.id.ll_no_result);
        // No favourites are stored yet, so the empty view shows.
        assertEquals(View.VISIBLE, empty.getVisibility());
        conf.findViewById(R.id.btn_run_app).performClick();
        assertEquals(BSRIntroActivity.class.getName(), started(conf).getComponent().getClassName());

        // a route favourite (as the route screen saves it) is not offered: still empty
        FavoriteItem bus = new FavoriteItem();
        bus.setBusRouteId("3000349000");
        bus.setBusRouteName("349");
        bus.setBusRouteType("3");
        bus.setDataType("BS");
        mgr.getDataManager().saveFavorite(bus);
        // The screen is paused and resumed so that it reloads favourites; the checks below rely on
        // that reload happening on resume.
        cc.pause().resume();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, lv.getVisibility());

        // a station favourite (as the arrival screen saves it) is
        FavoriteItem st = new FavoriteItem();
        st.setArsId("7011001300");
        st.setStationName("반월당");
        st.setStationNo("1103");
        st.setDataType("ST");
        st.setGpsLati("35.8656");
        st.setGpsLong("128.5932");
        st.setSubwayIds("131,229");
        mgr.getDataManager().saveFavorite(st);
        cc.pause().resume();
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("반월당", text(row, R.id.tv_station_name));
        assertEquals("1103", text(row, R.id.tv_ars_id));

        // Choosing the row finishes the configure screen with RESULT_OK and the widget id, and it
        // updates the widget's views, which getViewFor then returns.
        lv.performItemClick(row, 0, 0);
        assertTrue(conf.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(conf).getResultCode());
        assertEquals(id, shadowOf(conf).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        View widget = host.getViewFor(id);
        assertEquals("반월당", text(widget, R.id.tv_station_name));
        assertEquals("1103", text(widget, R.id.tv_ars_id));

        // tapping the widget opens the dialog for that station; arrivals sorted by route number
        widget.findViewById(R.id.ll_widget).performClick();
        // The widget's click starts the dialog through the application context, so the intent is
        // read from the application's shadow; the same intent builds three more dialogs below.
        Intent di = shadowOf(app).getNextStartedActivity();
        assertEquals(BSRWidgetDialogActivity.class.getName(), di.getComponent().getClassName());
        ActivityController<BSRWidgetDialogActivity> dc = Robolectric.buildActivity(BSRWidgetDialogActivity.class, di).setup();
        Activity dlg = dc.get();
        assertEquals("반월당", text(dlg.getWindow().getDecorView(), R.id.tv_station_name));
        assertEquals("1103", text(dlg.getWindow().getDecorView(), R.id.tv_ars_id));
        RecyclerView rv = dlg.findViewById(R.id.rv_list);
        // Waits for the arrivals fetched from LocalServer before any rows are read.
        LocalServer.await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("349", "급행1"), routes(rv));

        // the other order keeps the server's, soonest first; reload fetches again
        new PrefManager(app).putString("arrival_list_order", "도착순");
        dlg.findViewById(R.id.ib_reload).performClick();
        LocalServer.await(() -> StationArrivalTest.soonestFirst(column(rv, R.id.tv_first_arr_state)) && routes(rv).size() == 2);

        dlg.findViewById(R.id.btn_run_app).performClick();
        assertTrue(dlg.isFinishing());
        // The intro activity is looked for only after the main looper has advanced 300 ms, so a
        // start posted with a delay of up to 300 ms is still seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(BSRIntroActivity.class.getName(), started(dlg).getComponent().getClassName());
        dlg = Robolectric.buildActivity(BSRWidgetDialogActivity.class, di).setup().get();
        dlg.findViewById(R.id.btn_close).performClick();
        assertTrue(dlg.isFinishing());
        // Pausing alone finishes the dialog, so leaving it closes it.
        ActivityController<BSRWidgetDialogActivity> paused = Robolectric.buildActivity(BSRWidgetDialogActivity.class, di).setup().pause();
        assertTrue(paused.get().isFinishing());

        // deleting the widget removes its three prefs
        SharedPreferences wp = app.getSharedPreferences("com.galvedex.busro.widget.BSRAppWidget", Context.MODE_PRIVATE);
        assertEquals(3, wp.getAll().size());
        // The deletion broadcast goes straight to the provider's onReceive; AppWidgetProvider
        // turns it into an onDeleted call with the id in a one-element array.
        host.getAppWidgetProviderFor(id).onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertTrue(wp.getAll().isEmpty());
    }

    @Test
    public void dialogShowsTheSecondOfThreeComingBuses() throws Exception {
        // One arrival entry; the %s slots take arrState, bsNm and bsGap in that order, and the
        // other two fields are fixed.
        String bus = "{\"arrState\":\"%s\",\"bsNm\":\"%s\",\"bsGap\":\"%s\",\"busTCd2\":\"N\",\"busTCd3\":\"\"}";
        String body = "{\"body\":{\"list\":[{\"routeNo\":\"349\",\"arrList\":[" + String.format(bus, "전", "중앙로역", "1") + ","
                + String.format(bus, "8분", "칠성시장", "4") + "," + String.format(bus, "20분", "경북대학교북문", "10") + "]}]}}";
        // Every request now gets this body; the queue that answerWith returns is passed to restore
        // in finally, even when an assertion fails.
        RequestQueue q = LocalServer.answerWith(r -> new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
        try {
            // The dialog is opened from a hand-built intent with three station extras instead of
            // from a widget tap.
            Intent i = new Intent(RuntimeEnvironment.getApplication(), BSRWidgetDialogActivity.class)
                    .putExtra("arsId", "7011001300").putExtra("stName", "반월당").putExtra("stNo", "1103");
            RecyclerView rv = Robolectric.buildActivity(BSRWidgetDialogActivity.class, i).setup().get().findViewById(R.id.rv_list);
            // The body holds one route, so the list has one row.
            LocalServer.await(() -> rv.getAdapter().getItemCount() == 1);
            // The second-arrival fields show the middle of the three buses, 칠성시장, and not the last
            // one.
            assertEquals(Arrays.asList("칠성시장"), column(rv, R.id.tv_second_station_name));
            assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_second_arrival).getVisibility());
        } finally {
            LocalServer.restore(q);
        }
    }
}
