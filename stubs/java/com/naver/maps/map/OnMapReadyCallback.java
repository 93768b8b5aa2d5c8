// Local stand-in for the Naver map SDK's OnMapReadyCallback (the SDK is served by no reachable registry).
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
