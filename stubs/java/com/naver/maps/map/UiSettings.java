// Local stand-in for the Naver map SDK's UiSettings (the SDK is served by no reachable registry).
package com.naver.maps.map;

public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean zoomControlEnabled = true;

    /**
     * Only stored here; the SDK also shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setZoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
    }

    public boolean isZoomControlEnabled() {
        return zoomControlEnabled;
    }
}
