/*
 * Marks every station of one route on the map and centres the camera on the first one. The
 * stations arrive as a list in the intent, and the route name is shown as the title.
 */
package com.galvedex.busrodaegu.activity;

import com.galvedex.busrodaegu.R;
import com.galvedex.busrodaegu.model.BusStationList;

import java.util.ArrayList;

/**
 * Shows every station of one route on the map, with the camera on the first station.
 */
public class BSRStationListMapActivity extends BSRStationMapActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_bsr_station_list_map;
	}

	@Override
	protected String titleExtra() {
		return "busRouteNm";
	}

	@Override
	protected void initStationMap() {
		// The route screen can open this before its stations load, so the list may be empty.
		ArrayList<BusStationList> stations = (ArrayList<BusStationList>)getIntent().getSerializableExtra("busStationList");
		for (BusStationList station : stations) {
			addStationMarker(Double.parseDouble(station.getLat()), Double.parseDouble(station.getLng()));
		}
		// get(0) on an empty list would throw, so with no stations the camera is left where the
		// map starts.
		if (stations.size() > 0) {
			moveCamera(Double.parseDouble(stations.get(0).getLat()), Double.parseDouble(stations.get(0).getLng()));
		}
	}
}
