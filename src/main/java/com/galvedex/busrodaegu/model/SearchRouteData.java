package com.galvedex.busrodaegu.model;

/**
 * Holds one end point of a route search: latitude and longitude as text, a station id and a
 * station name. Setters accept any value, including null. Each getter turns null into "" and
 * stores it, while an empty string passes through as is.
 */
public class SearchRouteData {
    private String posLat = "";
    private String posLng = "";
    private String stationId = "";
    private String stationName = "";

    public String getPosLat() {
        // Replaces only null, so an empty latitude stays "" and is not defaulted to "0".
        if (posLat == null) {
            posLat = "";
        }
        return posLat;
    }

    public String getPosLng() {
        if (posLng == null) {
            posLng = "";
        }
        return posLng;
    }

    public String getStationId() {
        if (stationId == null) {
            stationId = "";
        }
        return stationId;
    }

    public String getStationName() {
        if (stationName == null) {
            stationName = "";
        }
        return stationName;
    }

    public void setPosLat(String posLat) {
        this.posLat = posLat;
    }

    public void setPosLng(String posLng) {
        this.posLng = posLng;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
