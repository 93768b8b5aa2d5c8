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
import com.galvedex.busrodaegu.model.BusStationList;

import java.util.ArrayList;

/**
 * Shows every station of one route on the map, with the camera on the first station.
 */
public class BSRStationListMapActivity extends AppCompatActivity {

	private MapBaseBinding binding;

	private CommonAppMgr appMgr;

	private NaverMap mNaverMap;

	private void initStationMap() {
		// The route screen can open this before its stations load, so the list may be empty.
		ArrayList<BusStationList> stations = (ArrayList<BusStationList>)getIntent().getSerializableExtra("busStationList");
		for (BusStationList station : stations) {
			addStationMarker(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));
		}
		if (stations.size() > 0) {
			moveCamera(Double.parseDouble(stations.get(0).getLat()), Double.parseDouble(stations.get(0).getLng()));
		}
	}

	// 정류장 마커 표시
	public void addStationMarker(double gps3y, double gps3x) {
		Marker marker = new Marker();
		marker.setWidth(appMgr.dpToPx(this, 30));
		marker.setHeight(appMgr.dpToPx(this, 40));
		marker.setPosition(new LatLng(gps3y, gps3x));
		marker.setMap(mNaverMap);
	}

	// 지정한 위치로 카메라 이동
	public void moveCamera(double gps3y, double gps3x) {
		mNaverMap.setCameraPosition(new CameraPosition(new LatLng(gps3y, gps3x), 16));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_bsr_station_list_map);
		appMgr = (CommonAppMgr)getApplicationContext();
		binding.includeHeaderMap.tvTitle.setText(getIntent().getStringExtra("busRouteNm"));
		binding.includeHeaderMap.ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 지도 표시
		FragmentManager fragmentManager = getSupportFragmentManager();
		MapFragment mapFragment = (MapFragment)fragmentManager.findFragmentById(R.id.fm_map);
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
