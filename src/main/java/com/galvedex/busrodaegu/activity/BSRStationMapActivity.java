/*
 * Builds a map screen around three overridable hooks: layoutId picks the layout, titleExtra names
 * the intent extra shown as the title, and initStationMap places markers and the camera. onCreate
 * binds the layout and then asks the map fragment for its map asynchronously. Only when the map is
 * ready is it stored and initStationMap run.
 */
package com.galvedex.busrodaegu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.binding.MapBaseBinding;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.overlay.Marker;
import com.galvedex.busrodaegu.CommonAppMgr;
import com.galvedex.busrodaegu.R;

/**
 * Shows the one station given by the intent extras on the map. The other map screens extend it with their
 * own layout, title extra and markers.
 */
public class BSRStationMapActivity extends AppCompatActivity {

	private MapBaseBinding binding;

	private CommonAppMgr appMgr;

	/**
	 * Null until onMapReady. addStationMarker and moveCamera both dereference it, so they must
	 * only run from initStationMap or later.
	 */
	private NaverMap mNaverMap;

	protected int layoutId() {
		return R.layout.activity_bsr_station_map;
	}

	protected String titleExtra() {
		return "stName";
	}

	protected void initStationMap() {
		// gpsY holds the latitude and gpsX the longitude. Double.parseDouble throws if either
		// extra is missing or is not a number.
		double lat = Double.parseDouble(getIntent().getStringExtra("gpsY"));
		double lng = Double.parseDouble(getIntent().getStringExtra("gpsX"));
		addStationMarker(lat, lng);
		moveCamera(lat, lng);
	}

	// 정류장 마커 표시
	public void addStationMarker(double lat, double lng) {
		Marker marker = new Marker();
		marker.setWidth(appMgr.dpToPx(this, 30));
		marker.setHeight(appMgr.dpToPx(this, 40));
		marker.setPosition(new LatLng(lat, lng));
		marker.setMap(mNaverMap);
	}

	// 지정한 위치로 카메라 이동
	public void moveCamera(double lat, double lng) {
		// Every map screen uses the same fixed zoom level of 16.
		mNaverMap.setCameraPosition(new CameraPosition(new LatLng(lat, lng), 16));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, layoutId());
		appMgr = (CommonAppMgr)getApplicationContext();
		binding.includeHeaderMap.tvTitle.setText(getIntent().getStringExtra(titleExtra()));
		binding.includeHeaderMap.ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 지도 표시
		FragmentManager fragmentManager = getSupportFragmentManager();
		MapFragment mapFragment = (MapFragment)fragmentManager.findFragmentById(R.id.fm_map);
		// After a recreation the fragment manager restores the earlier map fragment, so a new one
		// is added only when none is found; otherwise two maps would stack.
		if (mapFragment == null) {
			mapFragment = MapFragment.newInstance();
			fragmentManager.beginTransaction().add(R.id.fm_map, mapFragment).commit();
		}
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(@NonNull NaverMap naverMap) {
				mNaverMap = naverMap;
				initStationMap();
			}
		});
	}
}
