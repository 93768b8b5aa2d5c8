/*
 * Popup screen opened from the widget that shows live bus arrivals for one station. onCreate binds
 * the layout, sets up the list and buttons, loads a banner ad and shows the station name and
 * number from the intent. onResume and the reload button call loadStationArrivals with the
 * intent's arsId. That method fetches arrivals through the shared Volley queue, parses them into
 * StationArrivalInfo items, optionally sorts them and hands them to ArrivalAdapter. The screen
 * finishes itself in onPause, so each launch from the widget creates a new instance and fetches
 * again.
 */
package com.galvedex.busrodaegu.widget;

import util.Log;
import util.PrefManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ArrivalAdapter;
import databinding.ActivityBsrWidgetDialogBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.activity.BSRIntroActivity;
import com.galvedex.busrodaegu.model.StationArrivalInfo;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BSRWidgetDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private CommonAppMgr appMgr;
    private PrefManager prefs;
    private ActivityBsrWidgetDialogBinding binding;
    private ArrivalAdapter adapter;

    /**
     * The ad unit id and the size from appMgr are both set before loadAd, as the ads library
     * requires; the view is added to its container in code.
     */
    private void loadBannerAd() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        binding.adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(appMgr.getBannerAdSize(this));
        adView.loadAd(adRequest);
    }

    private void initViews() {
        binding.btnRunApp.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.ibReload.setOnClickListener(this);
        ArrayList<StationArrivalInfo> items = new ArrayList<>();
        adapter = new ArrivalAdapter(this, items);
        binding.rvArrivals.setAdapter(adapter);
        // The RecyclerView shows nothing without a layout manager; items arrive later through
        // setArrivals.
        binding.rvArrivals.setLayoutManager(new LinearLayoutManager(this));
    }

    private void readIntentExtras() {
        String stName = getIntent().getStringExtra("stName");
        String stNo = getIntent().getStringExtra("stNo");
        getIntent().getStringExtra("arsId");
        binding.tvStationName.setText(stName);
        binding.tvArsId.setText(stNo);
    }

    public void loadStationArrivals(String arsId) {
        // Every occurrence of DGB is removed, not only a prefix, so DGB123 becomes 123. arsId must
        // be non-null, since replace on null throws before any request is made.
        String stId = arsId.replace("DGB", "");
        binding.progressLoading.setVisibility(View.VISIBLE);
        // The URL is the arrival base plus the station id and a query string that appMgr builds
        // from an empty parameter map.
        String url = NetworkUtil.urlBusArrivalInfoOrDefault() + (stId + "?" + appMgr.buildQueryParams(new HashMap<>()));
        Log.d("test", "requestStationById : " + url);
        Request<String> request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                                // The response must hold an object named body with an array named
                                // list; any other shape throws and is shown as no result.
                                JsonArray listArray = jsonObject.getAsJsonObject("body").getAsJsonArray("list");
                                final ArrayList<StationArrivalInfo> arrivalInfoList = new ArrayList<>();
                                if (listArray.size() > 0) {
                                    for (int i = 0; i < listArray.size(); i++) {
                                        Gson gson = new Gson();
                                        StationArrivalInfo arrivalInfo = gson.fromJson(listArray.get(i).toString(), StationArrivalInfo.class);
                                        arrivalInfoList.add(arrivalInfo);
                                    }
                                    if (arrivalInfoList.size() > 0) {
                                        // Sorting happens only when the stored order preference
                                        // equals its default value, which is also what an unset
                                        // preference yields; otherwise the service order is kept.
                                        // Route numbers compare as strings, so 100 sorts before 2.
                                        if (prefs.getString("arrival_list_order", "이름순").equals("이름순"))
                                            Collections.sort(arrivalInfoList, new Comparator<StationArrivalInfo>() {
                                                @Override
                                                public int compare(StationArrivalInfo arrivalInfo1, StationArrivalInfo arrivalInfo2) {
                                                    return arrivalInfo1.getRouteNo().compareTo(arrivalInfo2.getRouteNo());
                                                }
                                            });

                                        binding.layoutNoResult.setVisibility(View.GONE);
                                        adapter.setArrivals(arrivalInfoList);
                                    } else {
                                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    binding.layoutNoResult.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                binding.layoutNoResult.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null body counts as a server error and only shows a toast; the
                            // no-result view is left as it was.
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        }
                        // On every response path the spinner stays one more second before hiding,
                        // while the error path hides it at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.progressLoading.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("test", "error : " + error.getMessage());
                        Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.progressLoading.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // As in the weather request, the body is decoded as UTF-8 regardless of the
                    // declared charset.
                    String str = new String(response.data, "UTF-8");
                    return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Asks the service for Korean-language text in the arrival data.
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };
        if (CommonAppMgr.requestQueue == null) {
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        int socketTimeout = 20 * 1000; // 20 seconds
        // With 20000 ms, one retry and a multiplier of 1, Volley's default policy doubles the
        // timeout for the retry. The first try waits 20 s and the retry 40 s, so a failure can
        // take about a minute to reach onErrorResponse.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1f);
        request.setRetryPolicy(policy);
        request.setShouldCache(false);
        CommonAppMgr.requestQueue.add(request);
    }

    @Override
    public void finish() {
        super.finish();
        // Fades out on every close, including the automatic one from onPause.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_run_app) {
            // finishAffinity closes this task's activities at once. The intro screen is started
            // 200 ms later on the main thread, in a new and cleared task.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(BSRWidgetDialogActivity.this, BSRIntroActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }, 200);
            finishAffinity();
        } else if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.ib_reload) {
            // Reload reuses the arsId from the launching intent, the same value onResume uses.
            loadStationArrivals(getIntent().getStringExtra("arsId"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initViews, loadBannerAd and readIntentExtras, which all use
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_widget_dialog);
        appMgr = (CommonAppMgr)getApplicationContext();
        prefs = new PrefManager(this);
        initViews();
        loadBannerAd();
        readIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as pressing home or opening another app, closes the popup, so it never
        // returns to the foreground.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause always finishes the activity, this runs once per instance, right after
        // onCreate.
        loadStationArrivals(getIntent().getStringExtra("arsId"));
    }
}
