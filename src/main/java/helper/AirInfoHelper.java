/*
 * Requests the latest air-quality measurement for one fixed station and reduces its first item to
 * a small JSON record stamped with the current date hour. The record is stored in preferences.
 * When the context is an activity, the helper then walks the window's view tree and refreshes the
 * first row of every arrival list. start queues the request on the app-wide Volley queue, and stop
 * cancels it.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StationArrivalAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.model.AirInfo;
import com.galvedex.busrodaegu.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import util.PrefManager;

/**
 * Fetches Daegu's current air-quality record into pref air_info (checkTime, dataTime, pm10, pm25,
 * o3) and redraws the air header of the arrival list shown by the given activity.
 */
public class AirInfoHelper {

    private final Context context;
    private final PrefManager prefs;
    /**
     * Only the most recent request is kept, so after two starts, stop cancels only the second.
     */
    private StringRequest request;

    public AirInfoHelper(Context context) {
        this.context = context;
        this.prefs = new PrefManager(context);
    }

    public void start() {
        // The station name and the stored key are percent-encoded by Uri.encode before being
        // appended to the query.
        String url = NetworkUtil.serverUrl("https://apis.data.go.kr/B552584/ArpltnInforInqireSvc/getMsrstnAcctoRltmMesureDnsty")
                + "?returnType=json&numOfRows=1&pageNo=1&dataTerm=DAILY&ver=1.0&stationName=" + Uri.encode("수창동")
                + "&serviceKey=" + Uri.encode(prefs.getString("server_key_air", ""));
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonObject body = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("response").getAsJsonObject("body");
                    // An empty items list throws here, and the catch below then leaves the stored
                    // record unchanged.
                    AirInfo.AirItem item = new Gson().fromJson(body, AirInfo.class).getItems().get(0);
                    JsonObject record = new JsonObject();
                    record.addProperty("checkTime", ((CommonAppMgr) context.getApplicationContext()).getCurrentDateHour());
                    record.addProperty("dataTime", item.getDataTime());
                    record.addProperty("pm10", item.getPm10Value());
                    record.addProperty("pm25", item.getPm25Value());
                    record.addProperty("o3", item.getO3Value());
                    prefs.putString("air_info", record.toString());
                    // With an application context the record is stored but nothing is redrawn.
                    if (context instanceof Activity) redrawHeader(((Activity) context).getWindow().getDecorView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
        // Caching is off, so each start reaches the network. The error listener is null, so a
        // failed request changes nothing.
        request.setShouldCache(false);
        // The queue is created once on the application context and shared through the static
        // field.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        CommonAppMgr.requestQueue.add(request);
    }

    public void stop() {
        if (request != null) request.cancel();
    }

    private static void redrawHeader(View view) {
        // Searches the view tree depth-first. Every matching list, not just the first, gets row 0
        // redrawn.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StationArrivalAdapter) {
            ((RecyclerView) view).getAdapter().notifyItemChanged(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) redrawHeader(((ViewGroup) view).getChildAt(i));
        }
    }
}
