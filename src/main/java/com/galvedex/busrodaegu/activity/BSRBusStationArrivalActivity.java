/*
 * Shows live bus arrivals for one stop, given by the arsId, stName, stNo, gpsY, gpsX and
 * subway_ids intent extras, along with a map of the stop, a banner ad and favorite, refresh and
 * map actions. onCreate reads the extras, builds the views, asks for the map asynchronously and
 * calls refreshArrivals. The map marker and camera are set only once the map is ready.
 * requestArrivals sends a GET through the request queue shared on CommonAppMgr and hands the
 * parsed, optionally sorted rows to the adapter. The app bar scroll offset is kept in a field that
 * updateIconTint reads to switch the toolbar and first two menu icons between white and dark.
 */
package com.galvedex.busrodaegu.activity;

import helper.AirInfoHelper;
import util.Log;
import util.PrefManager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.StationArrivalAdapter;
import app.binding.StationDetailBaseBinding;
import data.DataManager;
import app.subway.SubwayArrivalDialog;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.Marker;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.FavoriteItem;
import com.galvedex.busrodaegu.model.StationArrivalInfo;
import com.galvedex.busrodaegu.util.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class BSRBusStationArrivalActivity extends AppCompatActivity {

	private StationDetailBaseBinding binding;

	private CommonAppMgr appMgr;
	private DataManager favoriteManager;
	
	private StationArrivalAdapter arrivalAdapter;
	
	private PrefManager prefs;
	private AirInfoHelper airInfoHelper;
	
	/**
	 * Null until onCreateOptionsMenu runs, so updateIconTint checks it before touching menu items.
	 */
	private Menu menu_app;

	private String arsId = "";
	private String stNo = "";
	private String stationName = "";
	/**
	 * Filled from intent extras in onCreate; gpsY is stored as latitude and gpsX as longitude,
	 * each "0" when its extra is missing.
	 */
	private String gpsY = "";
	private String gpsX = "";
	private String subwayIds = "";
	
	/**
	 * Starts at 0 and is rewritten by the app bar listener; updateIconTint compares it with -200.
	 */
	private int offset = 0;
	
	private NaverMap mNaverMap;
	
	// 좌표 정보가 없을 때의 화면 처리
	private void showNoCoordinateState() {
		
    	// Runs when either coordinate is "0", the default for a missing extra: the bottom ad area
    	// is hidden, the plain title text is shown and the favorite button is hidden, so such a
    	// stop cannot be saved from this screen.
    	if(gpsY.equals("0") || gpsX.equals("0")) {
			binding.bottomAdLayout.setVisibility(View.GONE);
    		binding.titleText.setVisibility(View.VISIBLE);
    		binding.favoriteFab.hide();
			return ;
		}
	}
	
	private void initMap(NaverMap naverMap) {
		// Stored for addStationMarker and moveCamera, which must not run before this callback has
		// set it.
		mNaverMap = naverMap;
		naverMap.getUiSettings().setCompassEnabled(false);
		naverMap.getUiSettings().setZoomControlEnabled(false);
	}
	
	/**
	 * UI 초기화
	 */
	private void initViews() {
		
		setSupportActionBar(binding.toolbar); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));			
		}
		
		ArrayList<StationArrivalInfo> arrivals = new ArrayList<StationArrivalInfo>();
		// The adapter starts empty and gets rows later through setArrivals; arsId and subwayIds
		// must already hold the intent values, which onCreate reads before calling initViews.
		arrivalAdapter = new StationArrivalAdapter(this, arrivals, arsId, subwayIds);
		binding.list.setLayoutManager(new LinearLayoutManager(this));
		binding.list.setAdapter(arrivalAdapter);

		setTitle(stationName);
		
		binding.toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarSt);
		binding.toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
		
		binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the scroll range, so
                // offset runs from minus the range up to 0 when fully collapsed; with a range of
                // 600, a verticalOffset of -450 gives -150.
                offset = Math.abs(verticalOffset)
                		- appBarLayout.getTotalScrollRange();
                updateIconTint();
            }
		});
		
		// click event

		binding.favoriteFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A stop already saved under type ST is not saved again; only the snackbar text
				// differs.
				if (!favoriteManager.isFavorite("ST", arsId)) {
					addFavorite();					
					Snackbar.make(view, getString(R.string.msg_add_favorite), Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
				} 
				else {
					Snackbar.make(view, getString(R.string.msg_already_favorite), Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
				}				
			}
		});
		
		binding.refreshFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshArrivals();
			}
		});
	}
	
	
	/**
	 * 배너 광고 표시
	 */
	private void loadBannerAd()	{
		
		AdView mAdView = new AdView(this);	
		mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		
		binding.topAdLayout.addView(mAdView);
		
		final AdRequest adRequest = new AdRequest.Builder()
				.build();
		// The size is set before loadAd, since the ads SDK needs both unit id and size before a
		// request is made.
		mAdView.setAdSize(appMgr.getBannerAdSize(this));
		mAdView.loadAd(adRequest);
	}
	
	
	/**
	 * 즐겨찾기 추가
	 */
	private void addFavorite() {
		
		FavoriteItem item = new FavoriteItem();
		item.setArsId(arsId);
		item.setStationName(stationName);
		item.setStationNo(stNo);
		// Type ST is the same key the favorite button passes to isFavorite, so the two must stay
		// in step.
		item.setDataType("ST");
		item.setGpsLati(gpsY);
		item.setGpsLong(gpsX);
		item.setSubwayIds(subwayIds);
		
		favoriteManager.saveFavorite(item);				
	}
	
	
	private void updateIconTint() {

		// Within 200 px of fully collapsed the icons are white, otherwise semi-transparent black.
		// With a range of 600, verticalOffset -300 gives -300, so dark; -450 gives -150, so white.
		// Before any scroll callback offset is still 0, so onResume tints them white.
		if (offset > -200) {
			binding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), Mode.SRC_ATOP);

			// The inflated menu must hold at least two items that have icons, or getItem or
			// getIcon fails here.
			if (menu_app != null) {
				menu_app.getItem(0).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), Mode.SRC_ATOP);
				menu_app.getItem(1).getIcon().setColorFilter(ContextCompat.getColor(this, android.R.color.white), Mode.SRC_ATOP);
			}
		} else {
			binding.toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#99000000"), Mode.SRC_ATOP);

			if (menu_app != null) {
				menu_app.getItem(0).getIcon().setColorFilter(Color.parseColor("#99000000"), Mode.SRC_ATOP);
				menu_app.getItem(1).getIcon().setColorFilter(Color.parseColor("#99000000"), Mode.SRC_ATOP);
			}
		}
	}
	
	private void initStationMap() {
		
		    String strName = getIntent().getStringExtra("stName");
			String strArsId = getIntent().getStringExtra("arsId");
		    	    
		    // A missing extra yields "0" and so 0.0, while a non-numeric value throws
		    // NumberFormatException inside the map callback.
		    double lat = (Double.parseDouble(gpsY));
		    double lng = (Double.parseDouble(gpsX));	
		    
		    setTitle(strName);
		    
		    addStationMarker(lat, lng, strName, strArsId);
			
		    moveCamera(lat, lng);
	}
	
	
	/**
	 * 정류장 마커 표시
	 * 
	 * @param lat
	 * @param lng
	 * @param name
	 * @param arsId
	 */
	public void addStationMarker(double lat, double lng, String name, String arsId) {
		
		Marker marker = new Marker();
		// Marker size is given in dp and converted to pixels, 30 wide by 40 high.
		marker.setWidth(appMgr.dpToPx(this, 30));
		marker.setHeight(appMgr.dpToPx(this, 40));
        marker.setPosition(new LatLng(lat, lng));
        
        marker.setMap(mNaverMap);
	}
	
	
	/**
	 * 버스 도착 정보 조회
	 */
	public void refreshArrivals() {
		requestArrivals(arsId);
		
		// The air-info helper starts only when the air_info_use preference is on, which is its
		// default; each refresh builds a new helper and the field keeps the latest, which
		// onDestroy stops.
		if(prefs.getBoolean("air_info_use", true)) {
			airInfoHelper = new AirInfoHelper(this);
			airInfoHelper.start();
		}
	}
	
	
	public void scrollToTop() {
		// Expanding the app bar as well as scrolling the list to position 0 brings the whole
		// header back into view.
		binding.appBarLayout.setExpanded(true);
		binding.list.scrollToPosition(0);
	}
	
	
	/**
	 * 버스 정류장의 도착 정보 조회
	 */
	public void requestArrivals(String arsId) {

		binding.spinKit.setVisibility(View.VISIBLE);
		// The URL is the arrival base path plus the stop id, then a query string built from an
		// empty map, so only parameters that buildQueryParams adds on its own are sent.
		String apiUrlPath = NetworkUtil.urlBusArrivalInfoOrDefault() + arsId + "?";
		apiUrlPath += appMgr.buildQueryParams(new HashMap<String, String>());
		
		Log.debug("test", "requestStationById : " + apiUrlPath);
		
		Request<String> request = new StringRequest(Request.Method.GET, apiUrlPath,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String responseBody) {
					
					if (responseBody != null) {
						
						try {
							JsonParser parser = new JsonParser();
							// Expects a JSON object whose body member holds a list array; a
							// non-object root or a missing member throws and lands in the catch
							// below.
							JsonArray arrivalArray = parser.parse(responseBody).getAsJsonObject().getAsJsonObject("body").getAsJsonArray("list");
							
							ArrayList<StationArrivalInfo> items = new ArrayList<StationArrivalInfo>();
							
							// For an empty array noResultLayout is shown but the adapter is not
							// given an empty list, so rows from an earlier refresh stay on screen.
							if(arrivalArray.size() > 0) {
								
								for(int i=0; i<arrivalArray.size(); i++) {
									
									StationArrivalInfo item = new Gson().fromJson(arrivalArray.get(i).toString(), StationArrivalInfo.class);
									items.add(item);
								}
								
								if(items.size() > 0) {
									String order = prefs.getString("arrival_list_order", "이름순");
									
									// Sorting happens only when the order preference equals its
									// default value. Route numbers are compared as strings, so
									// 101, 23 and 3 end up in that order, and a null route number
									// throws into the catch below.
									if(order.equals("이름순")) {
										Collections.sort(items, new Comparator<StationArrivalInfo>() {
											    public int compare(StationArrivalInfo first, StationArrivalInfo second) {
										        // ## Ascending order
										        return first.getRouteNo().compareTo(second.getRouteNo());
										    }
										});
									}
									
									// noResultLayout is hidden while arrivals are shown and made
									// visible when the list comes back empty.
									binding.noResultLayout.setVisibility(View.GONE);
									arrivalAdapter.setArrivals(items);
								}
								else {
									binding.noResultLayout.setVisibility(View.VISIBLE);
								}
								
							}
							else {
								binding.noResultLayout.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							// Malformed JSON or a missing body or list key ends up here. The
							// adapter keeps its previous items, the server-error toast is shown,
							// and the spinner is still hidden below.
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
						}
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
					}
					
					// On this path the spinner stays for one more second after the list update;
					// the error listener hides it at once.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							binding.spinKit.setVisibility(View.GONE);	
						}
					}, 1000);
				}
			}, 
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					
					Log.debug("test", "error : " + error.getMessage());
					
					Toast.makeText(getApplicationContext(), getString(R.string.msg_server_error), Toast.LENGTH_LONG).show();
					binding.spinKit.setVisibility(View.GONE);
				}
			}
		) {
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					// The body is always decoded as UTF-8, whatever charset the headers declare; a
					// failure becomes a ParseError that Volley passes to the error listener.
					String utf8String = new String(response.data, "UTF-8");
					return Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
			}
			
			/**
			 * Passing some request headers
			 * */
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Accept-Language", "ko");
		
				return headers;
			}
		};
		
		// The queue is a static field on CommonAppMgr, created here with the application context
		// if no screen has made it yet, and shared by every request.
		if(CommonAppMgr.requestQueue == null) {
			CommonAppMgr.requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		
		// 20 second timeout per attempt with Volley's default retry count and backoff; caching is
		// off so each refresh reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setShouldCache(false);
		CommonAppMgr.requestQueue.add(request);		
	}
	
	
	// 지정한 위치로 카메라 이동
	public void moveCamera(double lat, double lng) {
		
        // Centres on the stop at zoom level 16; mNaverMap must already be set by initMap.
        CameraPosition cameraPosition = new CameraPosition(
        		new LatLng(lat, lng), // 위치 지정
        		16 // 줌 레벨
        );        
        mNaverMap.setCameraPosition(cameraPosition);
    }
 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set Content View
		binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_bus_station_arrival);
		
		// The application object tracks open screens: this one is added here, removed in onDestroy
		// and closed with the rest by the go-main menu action.
		appMgr = (CommonAppMgr)getApplicationContext();
		appMgr.addActivity(this);
		
		prefs = new PrefManager(this);
		
		favoriteManager = appMgr.getDataManager();
		
		// 버스 도착 정보 API 호출을 위한 arsId			
		arsId = getIntent().getStringExtra("arsId");
		
		stationName = getIntent().getStringExtra("stName");
		stNo = getIntent().getStringExtra("stNo");
		// Missing coordinates default to "0" and subway_ids to empty; getExtras must not be null,
		// so callers must always pass extras.
		gpsY = getIntent().getExtras().getString("gpsY", "0");
		gpsX = getIntent().getExtras().getString("gpsX", "0");		
		subwayIds = getIntent().getExtras().getString("subway_ids", "");
				
		// Runs after the extras are read, because the adapter and title use them.
		initViews();
		
		// 배너 광고 표시
		loadBannerAd();
		
		showNoCoordinateState();
		
		// 지도 표시
		FragmentManager fragmentManager = getSupportFragmentManager();
		MapFragment mapFragment = (MapFragment)fragmentManager.findFragmentById(R.id.fm_map);

		// Reuses a map fragment restored from saved state instead of adding a second one.
		if (mapFragment == null) {
			mapFragment = MapFragment.newInstance();
			fragmentManager.beginTransaction().add(R.id.fm_map, mapFragment).commit();
		}
		
		// The marker and camera are set only once the map is ready, which can be after
		// refreshArrivals below has already sent its request.
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(@NonNull NaverMap naverMap) {
				initMap(naverMap);
				initStationMap();
			}
		});
		
		refreshArrivals();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_bsr_bus_station, menu);
		
		menu_app = menu;
		
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
    protected void onDestroy() {
        if(airInfoHelper != null) {
        	airInfoHelper.stop();
        }
        appMgr.removeActivity(this);
        super.onDestroy();
    }
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		
		switch(id) {
		
			case android.R.id.home:
				finish();
				return true;
			
			case R.id.action_go_main:				
				appMgr.finishAllActivities();
				return true;
		
			case R.id.action_map_station:
				// The map screen is refused only when both coordinates are "0";
				// showNoCoordinateState reacts when either one is "0".
				if(gpsX.equals("0") && gpsY.equals("0")) {
					Toast.makeText(getApplicationContext(), "좌표 정보가 없습니다.", Toast.LENGTH_SHORT).show();
					return true;
				}
				Intent mapIntent = new Intent(this, BSRStationMapActivity.class);
				mapIntent.putExtra("arsId", arsId);
				mapIntent.putExtra("stName", stationName);
				mapIntent.putExtra("stNo", stNo);
				mapIntent.putExtra("gpsX", gpsX);
				mapIntent.putExtra("gpsY", gpsY);
				startActivity(mapIntent);
				return true;
			
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		updateIconTint();
	}
	
	public void showDialog(String substIds) {
		
		Dialog dialog = new SubwayArrivalDialog(this, stationName, substIds);

		dialog.show();
		// The window is sized after show() so the full-width layout applies to the displayed
		// dialog.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
}
