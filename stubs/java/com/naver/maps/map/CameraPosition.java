// Local stand-in for the Naver map SDK's CameraPosition (the SDK is served by no reachable registry).
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
