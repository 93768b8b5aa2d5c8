/*
 * Keeps a weather forecast in app preferences, using a Realtime Database node named weather as a
 * shared cache in front of a forecast web service. loadWeather starts a single read, and the
 * listener either reuses the cached forecast string or calls requestWeatherForecast when the cache
 * is stale, missing or unreadable. A fetched forecast goes through cacheForecast, which writes it
 * back to the node with a checkTime stamp. Both paths end in saveAndNotify, which stores the JSON
 * under weather_info and broadcasts a refresh action. The constructor needs a Context whose
 * application object is a CommonAppMgr, or the cast there fails.
 */
package com.galvedex.busrodaegu.util;

import util.Log;
import util.PrefManager;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.model.ForecastData;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class FirebaseWeatherUtil {

    private CommonAppMgr appMgr;
    private PrefManager prefs;
    private DatabaseReference weatherRef;
    private Context context;
    private Gson gson = new Gson();

    static {
        // The native library must be loaded before getServerKeyWeather is called; this block runs
        // once, when the class is first used.
        System.loadLibrary("my-libs");
    }

    public FirebaseWeatherUtil(Context context) {
        this.context = context;
        this.appMgr = (CommonAppMgr) context.getApplicationContext();
        this.prefs = new PrefManager(context);
        this.weatherRef = FirebaseDatabase.getInstance("https://realtime-db.example")
                .getReference("weather");
    }

    private ValueEventListener weatherListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled read is only logged, so no fetch is attempted and preferences keep their
            // previous forecast.
            Log.d("test", "firebase error : " + databaseError.toString());
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                HashMap<String, Object> values = (HashMap<String, Object>) dataSnapshot.getValue();
                try {
                    // checkTime is written by cacheForecast from getCurrentDateHour as well,
                    // so both sides share one format and compare numerically as longs.
                    long checkTime = Long.parseLong(values.get("checkTime").toString());
                    long currTime = Long.parseLong(appMgr.getCurrentDateHour());
                    // A refetch happens only when automatic time is enabled and the cache is
                    // older. For example, checkTime 5 against currTime 6 fetches, while 6 against
                    // 6 reuses the cache. With automatic time off, the cached forecast is used
                    // however old it is.
                    if (appMgr.isAutoTimeEnabled() && (checkTime < currTime)) {
                        requestWeatherForecast();
                    } else {
                        String forecast = values.get("forecast").toString();
                        saveAndNotify(forecast);
                    }
                } catch (Exception ex) {
                    // A missing key throws on toString and a non-numeric stamp throws on parsing;
                    // both cases land here and fall back to a fresh fetch.
                    ex.printStackTrace();
                    requestWeatherForecast();
                }
            } else {
                // There is no data under the node yet, so the forecast has to come from the
                // service.
                requestWeatherForecast();
            }
        }
    };

    private void requestWeatherForecast() {
        String serverKey = getServerKeyWeather();
        String baseUrl = NetworkUtil.serverUrl("https://api.openweathermap.org/data/2.5/forecast?q=Daegu,KR&appid=");
        // The native value is appended after serverUrl has rewritten the base, so a BUSRO_SERVER
        // override never alters it, and only the base is logged.
        final String requestUrl = baseUrl + serverKey;
        Log.d("test", "requestWeatherForecast : " + baseUrl);
        Request<String> request = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                                ForecastData forecastData = gson.fromJson(jsonObject, ForecastData.class);
                                cacheForecast(forecastData);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Log.d("test", "requestWeatherForecast Error---");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged; nothing is cached or broadcast,
                        // so receivers keep the last stored forecast.
                        Log.d("test", "error : " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The body is decoded as UTF-8 whatever charset the response headers declare.
                    String str = new String(response.data, "UTF-8");
                    return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        // The queue is shared through a static field on CommonAppMgr and is created lazily by
        // whichever caller needs it first.
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(context);
        }
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    private void cacheForecast(ForecastData forecastData) {
        String currentTime = appMgr.getCurrentDateHour();
        // Gson re-serializes the parsed object, so the stored JSON holds only the fields
        // ForecastData maps, not the raw response. The same string goes to the database and to
        // preferences, which keeps the two identical.
        String cachedValue = gson.toJson(forecastData);
        HashMap<String, Object> values = new HashMap<>();
        values.put("checkTime", currentTime);
        values.put("forecast", cachedValue);
        weatherRef.setValue(values);
        saveAndNotify(cachedValue);
    }

    private void saveAndNotify(String forecast) {
        prefs.putString("weather_info", forecast);
        Intent intent = new Intent("com.galvedex.busrodaeguaction_refresh_weather_info");
        context.sendBroadcast(intent);
    }

    public void loadWeather() {
        // A read starts only when the stored weather_info_time differs from the current hour
        // value; otherwise nothing happens and no broadcast is sent.
        String lastWeatherTime = prefs.getString("weather_info_time", "");
        String currentTime = appMgr.getCurrentDateHour();
        if (!lastWeatherTime.equals(currentTime)) {
            weatherRef.addListenerForSingleValueEvent(weatherListener);
        }
    }

    public void stopListening() {
        if (weatherListener != null) {
            weatherRef.removeEventListener(weatherListener);
        }
    }

    public native String getServerKeyWeather();
}
