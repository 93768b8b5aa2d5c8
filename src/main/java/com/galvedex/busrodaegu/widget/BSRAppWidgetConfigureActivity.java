/*
 * Configuration screen the launcher opens when a widget is placed; it lists the user's station
 * favorites and binds the chosen one to the widget. onCreate first marks the result as cancelled
 * and reads the widget id, and onResume fills the list from the DataManager favorites cursor. A
 * tap saves the station under id-suffixed keys, renders the widget through
 * BSRAppWidget.updateWidget and returns RESULT_OK. The static preference helpers share one
 * preferences file and key scheme with BSRAppWidget, which reads and deletes the same entries.
 */
package com.galvedex.busrodaegu.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.adapter.FavoriteAdapter;

import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRIntroActivity;
import com.galvedex.busrodaegu.model.FavoriteItem;

import java.util.ArrayList;

import data.DataManager;

public class BSRAppWidgetConfigureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent supplies an id; onCreate closes the
     * screen in that case.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private CommonAppMgr appMgr;
    private LinearLayout emptyView;
    private ListView listView;
    private FavoriteAdapter adapter;
    private DataManager dbHelper;

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the value.
     */
    static void saveWidgetPref(Context context, String key, String value) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "com.galvedex.busro.widget.BSRAppWidget", Context.MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.apply();
    }

    /**
     * An absent key returns "" instead of null, so widget labels and intent extras are never null.
     */
    static String getWidgetPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                "com.galvedex.busro.widget.BSRAppWidget", Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value != null) {
            return value;
        } else {
            return "";
        }
    }

    /**
     * Only the three keys of the given widget id are removed; other widgets' entries stay.
     */
    static void removeWidgetPrefs(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                "com.galvedex.busro.widget.BSRAppWidget", Context.MODE_PRIVATE).edit();
        prefs.remove("widget_st_name" + appWidgetId);
        prefs.remove("widget_st_no" + appWidgetId);
        prefs.remove("widget_ars_id" + appWidgetId);
        prefs.apply();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_toobar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.title_widget_config));

        listView = findViewById(R.id.lv_favorite);
        emptyView = findViewById(R.id.ll_no_result);
        Button btnRunApp = findViewById(R.id.btn_run_app);
        // The adapter starts empty; loadFavorites supplies the items on each resume.
        ArrayList<FavoriteItem> items = new ArrayList<>();
        adapter = new FavoriteAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavoriteItem favoriteItem = (FavoriteItem) adapter.getItem(position);
                String stationName = favoriteItem.stationName;
                String stationNo = favoriteItem.stationNo;
                String arsId = favoriteItem.arsId;
                // Keys are suffixed with the widget id, so with id 7 the name goes under
                // widget_st_name7, which keeps several widgets apart.
                BSRAppWidgetConfigureActivity.saveWidgetPref(getApplicationContext(), "widget_st_name" + appWidgetId, stationName);
                BSRAppWidgetConfigureActivity.saveWidgetPref(getApplicationContext(), "widget_st_no" + appWidgetId, stationNo);
                BSRAppWidgetConfigureActivity.saveWidgetPref(getApplicationContext(), "widget_ars_id" + appWidgetId, arsId);

                // The widget is drawn here, before the result is returned, because the host sends
                // no initial update for a widget that has a configuration activity.
                BSRAppWidget.updateWidget(BSRAppWidgetConfigureActivity.this, AppWidgetManager.getInstance(BSRAppWidgetConfigureActivity.this), appWidgetId);
                // The host expects the widget id back in the result; without RESULT_OK it discards
                // the new widget.
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            }
        });

        btnRunApp.setOnClickListener(this);
    }

    /**
     * Reads every favorite row into a FavoriteItem but keeps only station entries. For example,
     * five rows of which two have data_type ST show two items, and no ST rows show the empty view.
     */
    private void loadFavorites() {
        ArrayList<FavoriteItem> items = new ArrayList<>();
        Cursor cursor = dbHelper.getFavoriteCursor();
        if (cursor.getCount() > 0) {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                FavoriteItem item = new FavoriteItem();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String arsId = cursor.getString(cursor.getColumnIndex("ars_id"));
                String stationName = cursor.getString(cursor.getColumnIndex("station_name"));
                String stationNo = cursor.getString(cursor.getColumnIndex("station_no"));
                String busRouteId = cursor.getString(cursor.getColumnIndex("bus_route_id"));
                String busRouteName = cursor.getString(cursor.getColumnIndex("bus_route_name"));
                String busRouteType = cursor.getString(cursor.getColumnIndex("bus_route_type"));
                String dataType = cursor.getString(cursor.getColumnIndex("data_type"));
                String memoDesc = cursor.getString(cursor.getColumnIndex("memo_desc"));
                int orderNum = cursor.getInt(cursor.getColumnIndex("order_num"));
                item.setId(id);
                item.setArsId(arsId);
                item.setStationName(stationName);
                item.setStationNo(stationNo);
                item.setBusRouteId(busRouteId);
                item.setBusRouteName(busRouteName);
                item.setBusRouteType(busRouteType);
                item.setDataType(dataType);
                item.setMemoDesc(memoDesc);
                item.setOrderNum(orderNum);
                // only station favorites can be shown in the widget
                if (dataType.equals("ST")) {
                    items.add(item);
                }
                // Moves to the next row after each one is read; the loop runs exactly getCount
                // times.
                cursor.moveToNext();
            }
            // The cursor is closed on both branches before the views are switched.
            cursor.close();
            if (items.size() > 0) {
                adapter.setItems(items);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            cursor.close();
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Starts the app the same way the launcher does, reusing or resetting its task; this
        // screen stays open with its result still cancelled.
        if (v.getId() == R.id.btn_run_app) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setClass(getApplicationContext(), BSRIntroActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Set first so that leaving by back, by the up button or by an early finish cancels widget
        // placement.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.bsr_app_widget_configure);
        appMgr = (CommonAppMgr)getApplicationContext();
        dbHelper = appMgr.getDataManager();

        initViews();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // Calling finish here makes the activity skip onStart and onResume, so loadFavorites never
        // runs without a valid id.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow only closes the screen, leaving the result cancelled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that favorites changed elsewhere in the app appear when the
        // user returns.
        loadFavorites();
    }
}
