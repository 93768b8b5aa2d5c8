/*
 * Marks every nearby station from the intent's list on the map and centres the camera on the
 * chosen station.
 */
package com.galvedex.busrodaegu.activity;

import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.AroundList;

import java.util.ArrayList;

/**
 * Shows every nearby station of the list on the map, with the camera on the chosen one.
 */
public class BSRAroundMapActivity extends BSRStationMapActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_bsr_around_map;
	}

	@Override
	protected void initStationMap() {
		ArrayList<AroundList> stations = (ArrayList<AroundList>)getIntent().getSerializableExtra("busStationList");
		for (AroundList station : stations) {
			addStationMarker(Double.parseDouble(station.gpslati), Double.parseDouble(station.gpslong));
		}
		// The camera's centre comes from the gpsY (latitude) and gpsX (longitude) extras, not from
		// an entry of the list.
		moveCamera(Double.parseDouble(getIntent().getStringExtra("gpsY")), Double.parseDouble(getIntent().getStringExtra("gpsX")));
	}
}
