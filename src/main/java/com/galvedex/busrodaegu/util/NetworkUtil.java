/*
 * Supplies the app's service endpoints, each produced by a native function from the library the
 * static block loads. It also offers helpers that redirect a URL to a configured server and check
 * connectivity.
 */
package com.galvedex.busrodaegu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    static {
        System.loadLibrary("my-libs");
    }

    public static native String urlSearchStation();
    public static native String urlSearchRoute();
    public static native String urlStationRoute();
    public static native String urlStationCarPosition();
    public static native String urlBusArrivalInfo();
    public static native String urlSearchDestination();
    public static native String urlRouteInfo();
    public static native String urlSubwayArrivalInfo();

    /**
     * Each OrDefault wrapper returns its native result unchanged and applies no fallback of its
     * own.
     */
    public static String urlSearchStationOrDefault() {
        return urlSearchStation();
    }

    public static String urlSearchRouteOrDefault() {
        return urlSearchRoute();
    }

    public static String urlStationRouteOrDefault() {
        return urlStationRoute();
    }

    public static String urlStationCarPositionOrDefault() {
        return urlStationCarPosition();
    }

    public static String urlBusArrivalInfoOrDefault() {
        return urlBusArrivalInfo();
    }

    public static String urlSearchDestinationOrDefault() {
        return urlSearchDestination();
    }

    public static String urlRouteInfoOrDefault() {
        return urlRouteInfo();
    }

    public static String urlSubwayArrivalInfoOrDefault() {
        return urlSubwayArrivalInfo();
    }

    /**
     * The URL with BUSRO_SERVER (the local server) in place of its scheme, host and port when that
     * is set; unchanged otherwise.
     */
    public static String serverUrl(String url) {
        String server = System.getenv("BUSRO_SERVER");
        return server == null || server.isEmpty() ? url : server + url.replaceFirst("^\\w+://[^/?]*", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true whenever an active network is reported, even if it is not yet connected.
        return (activeNetwork != null);
    }
}
