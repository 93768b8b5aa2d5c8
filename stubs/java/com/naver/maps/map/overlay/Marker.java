// Local stand-in for the Naver map SDK's Marker (the SDK is served by no reachable registry):
// setMap adds it to that map's markers, setMap(null) takes it off.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public final class Marker {
    private int width;
    private int height;
    private LatLng position;
    private NaverMap map;

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * A marker with no position is accepted here; the SDK throws when such a marker is added to a
     * map.
     */
    public void setMap(NaverMap map) {
        if (this.map != null) this.map.getMarkers().remove(this);
        this.map = map;
        if (map != null) map.getMarkers().add(this);
    }

    public NaverMap getMap() {
        return map;
    }
}
