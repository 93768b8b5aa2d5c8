// Local stand-in for the Naver map SDK's NaverMap (the SDK is served by no reachable registry):
// it draws nothing and keeps the camera position and the markers placed on it.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public final class NaverMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 14);

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers on this map, in the order they were placed (stand-in only). */
    public List<Marker> getMarkers() {
        return markers;
    }
}
