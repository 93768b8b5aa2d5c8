/*
 * Robolectric tests of when the main screen's weather page reads the shared weather record from
 * the in-memory FirebaseDatabase and when it fetches from LocalServer. Each test puts or reads the
 * record through weather() and opens BSRMainActivity with the automatic-time setting chosen by
 * open. The test tells where the shown list came from by its row count: a fetch gives 40 rows and
 * ONE_ENTRY_FORECAST gives 1. setUp must run first, since it starts the server and empties the
 * store, and open must run before rows or reopen, which use the main and list fields it sets.
 */
package com.galvedex.busrodaegu;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvedex.busrodaegu.activity.BSRMainActivity;
import com.galvedex.busrodaegu.model.ForecastData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import util.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * A forecast with a single list entry, so a page built from a record holding it shows exactly
     * one row and can't be mistaken for a fetched forecast.
     */
    static final String ONE_ENTRY_FORECAST = "{\"list\":[{\"dt\":\"1700000000\",\"main\":{\"temp\":\"288.15\",\"humidity\":\"50\","
            + "\"pressure\":\"1013\"},\"weather\":[{\"icon\":\"01d\"}],\"wind\":{\"speed\":\"1.2\"}}]}";

    CommonAppMgr app;
    PrefManager prefs;
    ActivityController<BSRMainActivity> main;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The store is static and outlives each test, so without this a record put by one test
        // would be read by the next.
        FirebaseDatabase.reset();
        app = (CommonAppMgr) RuntimeEnvironment.getApplication();
        prefs = new PrefManager(app);
    }

    static Map<String, Object> record(String checkTime) {
        Map<String, Object> m = new HashMap<>();
        m.put("checkTime", checkTime);
        m.put("forecast", ONE_ENTRY_FORECAST);
        return m;
    }

    static DatabaseReference weather() {
        return FirebaseDatabase.getInstance("https://realtime-db.example").getReference("weather");
    }

    static void put(Map<String, Object> record) {
        weather().setValue(record);
    }

    /**
     * The one-element array lets the anonymous listener hand its result out, and out[0] is filled
     * only once the posted callback runs, which is what the await condition waits for. A record
     * must exist: a null snapshot leaves out[0] null and the condition is never met.
     */
    static Map<?, ?> stored() throws Exception {
        Map<?, ?>[] out = new Map<?, ?>[1];
        weather().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { out[0] = (Map<?, ?>) s.getValue(); }
            public void onCancelled(DatabaseError e) { }
        });
        LocalServer.await(() -> out[0] != null);
        return out[0];
    }

    void open(boolean autoTime) {
        // The setting is written before the activity is built so the page sees it on its first
        // load; setup drives the activity through create, start and resume.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, autoTime ? 1 : 0);
        main = Robolectric.buildActivity(BSRMainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.vp_main)).setCurrentItem(4);
        list = main.get().findViewById(R.id.rv_weather);
    }

    void rows(int n) throws Exception {
        // The count must match exactly, which is what lets 40 and 1 tell a fetched forecast from
        // the record.
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
    }

    /** Resumes the page with the hour stamp cleared, so loadWeather reads the database again. */
    void reopen() throws Exception {
        main.pause();
        prefs.putString("weather_info_time", "");
        main.resume();
    }

    @Test
    public void weatherPageListsServerForecastThenUsesTheFreshRecordWithoutRequest() throws Exception {
        open(true);
        rows(40);
        ForecastData data = new Gson().fromJson(prefs.getString("weather_info", ""), ForecastData.class);
        // writeObject throws NotSerializableException unless ForecastData and everything it holds
        // are Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(data); // it can be handed between screens
        Map<?, ?> rec = stored();
        // After a fetch the record carries the current date-hour and the very JSON kept under
        // weather_info.
        assertEquals(app.getCurrentDateHour(), rec.get("checkTime"));
        assertEquals(prefs.getString("weather_info", ""), rec.get("forecast"));
        // With the server stopped, any rows shown later can only come from the record.
        LocalServer.stop();
        try {
            put(record(app.getCurrentDateHour()));
            main.pause().resume();
            rows(40); // the hour stamp from the broadcast skips the database read
            reopen();
            rows(1); // fresh record used; the server is down, so no request could have drawn it
        } finally {
            LocalServer.start();
        }
    }

    @Test
    public void staleRecordIsUsedOnlyWithAutomaticTimeOff() throws Exception {
        put(record("2000010100"));
        // With automatic time off, the record with a past checkTime is still shown: one row, no
        // fetch.
        open(false);
        rows(1);
        // Turning automatic time on and reloading makes the same record rejected: 40 fetched rows,
        // and the record is rewritten with the current hour.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        reopen();
        rows(40);
        assertEquals(app.getCurrentDateHour(), stored().get("checkTime"));
    }

    @Test
    public void unreadableRecordIsFetchedAgain() throws Exception {
        // A checkTime that can't be read as an hour is treated like a stale one: the page fetches
        // and rewrites the record.
        put(record("not an hour"));
        open(true);
        rows(40);
        assertEquals(app.getCurrentDateHour(), stored().get("checkTime"));
    }
}
