/*
 * Shows one bus route's stops in a scrolling list with live bus positions, a slider that tracks
 * the list, and a themed header. onCreate reads the route id, name, type and a stop id from the
 * launching intent, builds the views, then sends the route-info and station-list requests in
 * parallel. The station-list response reorders the stops, scrolls near the given stop, sets up the
 * slider and only then asks for bus positions, which mergeBusPosInfo attaches to matching stops.
 * Volley delivers responses on the main thread, and the callbacks write straight into the busInfo,
 * stationList and busPosList fields that the menu, buttons and adapter read.
 */
package com.galvedex.busrodaegu.activity;

import util.Log;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.androidslidr.Slidr;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.BusInfo;
import com.galvedex.busrodaegu.model.BusPosList;
import com.galvedex.busrodaegu.model.BusStationList;
import com.galvedex.busrodaegu.model.FavoriteItem;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.adapter.BusStationAdapter;
import app.binding.BusDetailBaseBinding;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import data.DataManager;

public class BSRBusInfoActivity extends AppCompatActivity {
    private BusDetailBaseBinding binding;

    private CommonAppMgr appMgr;
    private DataManager favoriteMgr;

    private BusStationAdapter adapter;
    private Menu optionsMenu;

    /**
     * Null until the route-info response parses; both favorite paths check it because
     * saveFavoriteItem reads every field from it.
     */
    private BusInfo busInfo;

    /**
     * Seeded from the intent; showBusInfo later overwrites the name and fills the type only when
     * the intent left it empty.
     */
    private String busRouteId = "";
    private String busRouteNm = "";
    private String busRouteType = "";

    /**
     * Replaced by a new empty list each time requestStationList runs and filled only in its
     * response, ordered with direction "1" stops before direction "0" stops.
     */
    private ArrayList<BusStationList> stationList;
    /**
     * Replaced on every position request; the response appends to the new list before
     * mergeBusPosInfo reads it.
     */
    private ArrayList<BusPosList> busPosList;

    /**
     * Stop id from the intent; the station response scrolls to the stop whose getBsId equals it,
     * and the adapter also receives it.
     */
    private String arsId = "";

    /**
     * Keeps the slider on the index of the first visible row; the slider's touch handler detaches
     * it during a drag so the list scroll the slider causes does not push the slider back.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast relies on setupViews having installed a LinearLayoutManager on the list.
            LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
            int sliderIndex = layoutManager.findFirstVisibleItemPosition();
            binding.slider.setCurrentValue(sliderIndex);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, applyRouteTheme or any response callback
        // touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_bus_info);

        // Registering with the application object lets finishAllActivities close this screen;
        // onDestroy removes it again.
        appMgr = (CommonAppMgr)getApplicationContext();
        appMgr.addActivity(this);

        favoriteMgr = appMgr.getDataManager();

        Intent intent = getIntent();

        // Any missing extra comes back null from getStringExtra.
        busRouteId = intent.getStringExtra("busRouteId");
        busRouteNm = intent.getStringExtra("busRouteNm");
        busRouteType = intent.getStringExtra("busRouteType");
        arsId = intent.getStringExtra("arsId");

        // The adapter has to exist before the station-list response arrives, because that response
        // calls adapter.updateStationList.
        setupViews();

        loadBannerAd();

        // Themes the header from the intent's name and type now; the route-info response themes it
        // again with the server's route number.
        applyRouteTheme(busRouteNm);

        // The two requests are independent; bus positions are requested only from the station-list
        // response, since mergeBusPosInfo needs the stops.
        requestRouteInfo(busRouteId);
        requestStationList(busRouteId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bsr_bus_info, menu);
        // Kept so tintMenuIcons and the app bar offset listener can reach the items; both do
        // nothing while it is still null.
        optionsMenu = menu;
        tintMenuIcons();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_favorite:
                // Ignored until route info has loaded, because saving reads busInfo.
                if(busInfo!=null)
                    addFavorite();
                return true;
            case R.id.action_go_main:
                // Closes every activity registered with the application object, including this
                // one.
                appMgr.finishAllActivities();
                return true;
            case R.id.action_map_station:
                // stationList is non-null as soon as requestStationList has been sent, so before
                // its response arrives the map screen receives an empty list.
                if(stationList!=null && busRouteId!=null) {
                    Bundle bundle = new Bundle();
                    Intent intentMap = new Intent(BSRBusInfoActivity.this, BSRStationListMapActivity.class);
                    intentMap.putExtra("busRouteNm", busRouteNm);
                    bundle.putSerializable("busStationList", stationList);
                    intentMap.putExtras(bundle);
                    startActivity(intentMap);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the white tint every time the screen resumes; before the menu is created this
        // is a no-op.
        tintMenuIcons();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the framework tears the activity down.
        appMgr.removeActivity(this);
        super.onDestroy();
    }

    public String getBusRouteType() {
        return busRouteType;
    }

    /**
     * Expands the app bar and jumps the list to its first row.
     */
    public void scrollToTop()
    {
        binding.appBarLayout.setExpanded(true);
        binding.list.scrollToPosition(0);
    }

    /* UI */
    private void setupViews()
    {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Starts with an empty list; updateStationList fills it once the station-list and position
        // responses arrive.
        adapter = new BusStationAdapter(this, new ArrayList<BusStationList>(), arsId);
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addOnScrollListener(scrollListener);

        binding.favoriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(busInfo!=null)
                    addFavorite();
            }
        });

        binding.refreshFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button for 2000 ms to throttle repeated taps; the position request
                // itself goes out immediately.
                binding.refreshFab.setEnabled(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshFab.setEnabled(true);
                    }
                }, 2000);

                requestBusPos(busRouteId);
            }
        });

        // The app bar offset runs from 0 (expanded) to minus the scroll range (collapsed), so
        // currentHeight runs from minus the range up to 0.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int currentHeight = Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange();
                if(optionsMenu!=null) {
                    // The first menu item shows only within 200 px of full collapse; e.g. range
                    // 500 with offset -400 gives 400 - 500 = -100, shown, while offset -250 gives
                    // -250, hidden.
                    if (currentHeight > -200)
                        optionsMenu.getItem(0).setVisible(true);
                    else
                        optionsMenu.getItem(0).setVisible(false);
                }
            }
        });

        // Endpoint labels; the formatter below returns empty text until setupSlider replaces it
        // with one that shows station names.
        binding.slider.setTextMin("기점");
        binding.slider.setTextMax("종점");

        binding.slider.setTextFormatter(new Slidr.TextFormatter() {
            @Override
            public String format(float value) {
                return "";
            }
        });

    }

    /**
     * Maps slider values onto list row indices 0..size-1 and wires the two-way sync between slider
     * and list.
     */
    private void setupSlider(final ArrayList<BusStationList> stations)
    {
        // With no stops the slider keeps its defaults and gets no touch handler.
        if(stations==null || stations.size()<=0)
            return;

        int end = stations.size() - 1;
        // Ends as the index of the last stop before moveDir changes; e.g. directions 1,1,1,0,0
        // give turnIndex 2. If moveDir never changes, it stays 0.
        int turnIndex = 0;

        // find the index where the travel direction changes (turning point)
        for (int i = 0; i < stations.size(); i++) {
            String moveDir = stations.get(i).getMoveDir();

            if (i + 1 < stations.size() && !moveDir.equals(stations.get(i + 1).getMoveDir())) {
                turnIndex = i;
                break;
            }
        }

        binding.slider.setMax(end);

        // A change right after index 0 also leaves turnIndex at 0, so no turn marker is added in
        // that case either.
        if(turnIndex>0)
            binding.slider.addStep(new Slidr.Step("회차", turnIndex, Color.parseColor("#34b5ff"), Color.parseColor("#e21529")));

        LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(binding.list.getLayoutManager());
        // Starts the slider on whatever row is first visible at this moment.
        int firstItemIndex = layoutManager.findFirstVisibleItemPosition();

        binding.slider.setCurrentValue(firstItemIndex);

        binding.slider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On press, the scroll listener is detached so the list cannot move the slider
                // while it is being dragged.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.list.removeOnScrollListener(scrollListener);

                } else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    // On release, after 100 ms the list jumps so the slider's row is at the top,
                    // and after 500 ms the scroll listener is reattached, once that jump has
                    // finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The float cast truncates, so a value of 4.7 selects row 4.
                            int currentItemIndex = (int)binding.slider.getCurrentValue();
                            LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(binding.list.getLayoutManager());
                            layoutManager.scrollToPositionWithOffset(currentItemIndex, 0);
                        }
                    }, 100);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.list.addOnScrollListener(scrollListener);
                        }
                    }, 500);
                }

                // Returning false leaves the event to the slider's own handling, so dragging still
                // works.
                return false;
            }
        });

        binding.slider.setTextFormatter(new Slidr.TextFormatter() {
            @Override
            public String format(float value) {
                // Rounds, then clamps to a valid index; with 10 stops, 3.6 shows stop 4, 9.6
                // rounds to 10 and clamps to 9, and -0.2 becomes 0.
                int index = Math.round(value);

                int stationNum = stations.size();

                if(index < 0)
                    index = 0;
                else if(index >= stationNum)
                    index = stationNum - 1;

                return stations.get(index).getBsNm();
            }
        });

    }

    private void loadBannerAd()
    {
        // The ad size comes from the application object and the unit id from resources; the view
        // is added to the layout before loading.
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        binding.adLayout.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(appMgr.getBannerAdSize(this));
        adView.loadAd(adRequest);
    }

    private void addFavorite()
    {
        // Favorites are keyed by the type "BS" plus the route id, so the same route is never saved
        // twice; a repeat tap only shows a message.
        boolean isFavorite = favoriteMgr.isFavorite("BS", busRouteId);

        if(!isFavorite) {
            saveFavoriteItem();

            String msg = getString(R.string.msg_add_favorite);
            Snackbar.make(binding.contentsLayout, msg, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();

        } else {
            String msg = getString(R.string.msg_already_favorite);
            Snackbar.make(binding.contentsLayout, msg, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

    }

    /**
     * Reads every field from busInfo, so route info must have loaded before this is called. Both
     * the favorite button and the menu action check this.
     */
    private void saveFavoriteItem()
    {
        FavoriteItem favoriteItem = new FavoriteItem();
        // Uses the server's route data in busInfo rather than the intent values.
        favoriteItem.setBusRouteId(busInfo.getRouteId());
        favoriteItem.setBusRouteName(busInfo.getRouteNo());
        favoriteItem.setBusRouteType(busInfo.getRouteTCd());
        favoriteItem.setDataType("BS");

        favoriteMgr.saveFavorite(favoriteItem);
    }

    /**
     * Each known type code ("1", "2", "3", "4", "G", "C") gets its own status bar, scrim and
     * background color plus a bracketed label; any other code gets the default color and no label.
     */
    private void applyRouteTheme(String busRouteNm)
    {
        // The parameter hides the field of the same name, so the title is whatever the caller
        // passes.
        setTitle(busRouteNm);

        binding.toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarBus);
        binding.toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // The type comes from the field, not the parameter, so the second call after showBusInfo
        // can use a type the server filled in.
        if(busRouteType.equals("1")) {
            // 급행버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGHBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGHBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorGHBg);
            binding.routeTypeText.setText("[급행버스]");

        } else if(busRouteType.equals("2")) {
            // 순환버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorSHBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorSHBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorSHBg);
            binding.routeTypeText.setText("[순환버스]");

        } else if(busRouteType.equals("3")) {
            // 간선버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGSBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGSBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorGSBg);
            binding.routeTypeText.setText("[간선버스]");

        } else if(busRouteType.equals("4")) {
            // 지선버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorJSBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorJSBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorJSBg);
            binding.routeTypeText.setText("[지선버스]");

        } else if(busRouteType.equals("G")) {
            // 경산버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorKSBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorKSBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorKSBg);
            binding.routeTypeText.setText("[경산버스]");

        } else if(busRouteType.equals("C")) {
            // 칠곡버스
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorCKBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorCKBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorCKBg);
            binding.routeTypeText.setText("[칠곡버스]");

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorGNBg));

            binding.toolbarLayout.setContentScrimColor(getResources().getColor(R.color.colorGNBg));
            binding.appBarLayout.setBackgroundResource(R.color.colorGNBg);
            binding.routeTypeText.setText("");
        }
    }

    private void tintMenuIcons()
    {
        // Assumes the inflated menu has at least three items and paints the first three white.
        if(optionsMenu != null) {
            //메뉴 아이콘 색을 바꾸어서 보여준다.
            optionsMenu.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            optionsMenu.getItem(1).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            optionsMenu.getItem(2).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /* Network */

    public void requestBusPos(String busRouteId)
    {
        // Shown while positions load; hidden one second after a parsed response, or at once on
        // error.
        binding.spinKit.setVisibility(View.VISIBLE);

        String url = "";
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("routeId", busRouteId);

        // The URL is the base address, "?", then the query string that appMgr builds from the map.
        url = NetworkUtil.urlStationCarPositionOrDefault()+"?"+appMgr.buildQueryParams(dataMap);

        busPosList = new ArrayList<BusPosList>();

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        if(response!=null)
                        {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                                // Each element of the "body" array is deserialized on its own into
                                // a BusPosList.
                                JsonArray array = jsonObject.getAsJsonArray("body");
                                if(array.size()>0) {
                                    for(int i=0;i<array.size();i++) {
                                        BusPosList posList = new Gson().fromJson(array.get(i).toString(), BusPosList.class);
                                        busPosList.add(posList);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs even when nothing parsed, which then sets every station's flag
                            // to "N".
                            mergeBusPosInfo();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.spinKit.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.debug("test", "error : "+error.getMessage());

                        Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.spinKit.setVisibility(View.GONE);
                    }
                })
        {
            // Decodes the body bytes as UTF-8 whatever charset the response headers name.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                try {
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request on this screen asks for Korean-language responses.
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };

        // One static queue is shared across the app and created lazily from the application
        // context, not from this activity.
        if(CommonAppMgr.requestQueue==null)
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());

        // 20-second timeout with Volley's default retry count and backoff; caching is off so each
        // refresh reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);

        CommonAppMgr.requestQueue.add(request);
    }

    public void requestRouteInfo(String busRouteId) {
        // 네트워크 로딩
        binding.loadingProgress.setVisibility(View.VISIBLE);

        String url = "";
        Map<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("routeId", busRouteId);

        url = NetworkUtil.urlRouteInfoOrDefault()+"?"+appMgr.buildQueryParams(dataMap);
        Log.debug("test", "requestRouteInfo : "+url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                                // Unlike the other two endpoints, this one's body is a single
                                // object, not an array.
                                JsonElement bodyObject = jsonObject.getAsJsonObject("body");

                                // Setting busInfo here is what enables both favorite actions.
                                busInfo = new Gson().fromJson(bodyObject.toString(), BusInfo.class);

                                showBusInfo(busInfo);

                                // Themes the header again with the server's route number, after
                                // showBusInfo may have filled busRouteType.
                                applyRouteTheme(busInfo.getRouteNo());

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        }
                        // 네트워크 로딩
                        binding.loadingProgress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.debug("test", "error : "+error.getMessage());

                        Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.loadingProgress.setVisibility(View.GONE);
                    }
                })
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                try {
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };

        if(CommonAppMgr.requestQueue==null)
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());

        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);

        CommonAppMgr.requestQueue.add(request);

    }

    public void requestStationList(String busRouteId) {

        // Stays visible through the position request that this response triggers, which hides it.
        binding.spinKit.setVisibility(View.VISIBLE);

        String url = "";
        Map<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("routeId", busRouteId);

        url = NetworkUtil.urlStationRouteOrDefault()+"?"+appMgr.buildQueryParams(dataMap);

        // Replaced before the request goes out, so other readers see an empty list until the
        // response arrives.
        stationList = new ArrayList<BusStationList>();

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        if(response!=null)
                        {
                            try {
                                JsonParser parser = new JsonParser();
                                JsonObject jsonObject = parser.parse(response).getAsJsonObject();
                                JsonArray array = jsonObject.getAsJsonArray("body");
                                // temp keeps the server's order; the two passes below rebuild it
                                // by direction.
                                ArrayList<BusStationList> temp = new ArrayList<BusStationList>();

                                if(array.size()>0) {
                                    for(int i=0;i<array.size();i++) {
                                        BusStationList station = new Gson().fromJson(array.get(i).toString(), BusStationList.class);
                                        temp.add(station);
                                    }

                                    // Direction "1" stops come first, then direction "0"; stops
                                    // with any other moveDir are dropped. E.g. server order 0a,
                                    // 1a, 0b, 1b becomes 1a, 1b, 0a, 0b.
                                    for(BusStationList bList : temp)
                                    {
                                        if(bList.getMoveDir().equals("1"))
                                            stationList.add(bList);
                                    }

                                    for(BusStationList bList : temp)
                                    {
                                        if(bList.getMoveDir().equals("0"))
                                            stationList.add(bList);
                                    }

                                    adapter.updateStationList(stationList);
                                    int dstIndex = 0;

                                    // Finds the first stop whose id equals arsId and scrolls so
                                    // the stop before it sits at the top; a match at row 5 puts
                                    // row 4 at the top.
                                    for(int i=0;i<stationList.size();i++) {
                                        BusStationList item = stationList.get(i);
                                        if(item.getBsId().equals(arsId)) {
                                            dstIndex = i - 1;
                                            LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(binding.list.getLayoutManager());
                                            layoutManager.scrollToPositionWithOffset(dstIndex, 0);
                                            break;
                                        }
                                    }

                                    // Set up only after the list holds the stops, so its maximum
                                    // and labels match the rows.
                                    setupSlider(stationList);

                                    // Positions are requested only once the stops exist, so the
                                    // merge has something to match against.
                                    requestBusPos(busRouteId);
                                } else {
                                    // An empty body ends the load here; no position request is
                                    // sent.
                                    binding.spinKit.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                binding.spinKit.setVisibility(View.GONE);
                            }

                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.debug("test", "error : "+error.getMessage());

                        Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
                        binding.spinKit.setVisibility(View.GONE);
                    }
                })
        {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response)
            {
                try {
                    String utf8String = new String(response.data, "UTF-8");
                    return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", "ko");
                return headers;
            }
        };

        if(CommonAppMgr.requestQueue==null)
            CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());

        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);

        CommonAppMgr.requestQueue.add(request);

    }

    /**
     * Compares every stop against every position, so the cost is stops times positions, and it
     * runs again on every refresh.
     */
    private void mergeBusPosInfo()
    {
        // Each station is marked "Y" and given the first position whose bsId matches, and "N"
        // otherwise.
        int stationNum = stationList.size();
        for(int i=0;i<stationNum;i++)
        {
            BusStationList station = stationList.get(i);
            // Only the flag is reset on each run; setBusPosInfo is called only when a match is
            // found.
            station.setIsBusPosInfo("N");
            int posNum = busPosList.size();

            for(int j=0;j<posNum;j++)
            {
                BusPosList pos = busPosList.get(j);
                if(station.getBsId().equals(pos.getBsId()))
                {
                    stationList.get(i).setIsBusPosInfo("Y");
                    stationList.get(i).setBusPosInfo(pos);
                    break;
                }
            }
        }

        // Pushes the updated flags and positions to the adapter so the rows redraw.
        adapter.updateStationList(stationList);
    }

    private void showBusInfo(BusInfo info)
    {
        // update data

        busRouteNm = info.getRouteNo();

        // An intent-supplied type takes precedence; the server's type is used only when the intent
        // had none.
        if(TextUtils.isEmpty(busRouteType)) {
            busRouteType = info.getRouteTCd();
        }

        binding.stationNameText.setText(info.getStNm()+" ~ "+info.getEdNm());
        // Shows "->" in the route note as an arrow and "_" as "~".
        binding.routeNoteText.setText(info.getRouteNote().replace("->", "→").replace("_", "~"));
        binding.intervalText.setText(info.getAvgTm());
        binding.companyText.setText(info.getComNm());
    }

}
