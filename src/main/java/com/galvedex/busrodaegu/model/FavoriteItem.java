package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

/**
 * Holds one saved favorite. It has a numeric row id, station ars id, name and number, subway ids,
 * and bus route id, name and type. It also carries a data-type tag, a memo, an ordering number and
 * GPS latitude and longitude. Most fields are public and are also set through setters. The subway
 * ids are private and read through a getter that never returns null.
 */
public class FavoriteItem {
    /**
     * Starts at 0 and is assigned through setId, whose name does not match the field's.
     */
    public int _ID = 0;
    public String arsId = "";
    public String stationName = "";
    public String stationNo = "";
    private String subwayIds = "";
    public String busRouteId = "";
    public String busRouteName = "";
    public String busRouteType = "";
    public String dataType = "";
    public String memoDesc = "";
    /**
     * Defaults to 0, so items never given an order number share that value.
     */
    public int orderNum = 0;
    public String gpsLati = "";
    public String gpsLong = "";

    public String getSubwayIds() {
        // Null or empty becomes "" and is stored back.
        if (TextUtils.isEmpty(subwayIds)) subwayIds = "";
        return subwayIds;
    }

    public void setArsId(String arsId) {
        this.arsId = arsId;
    }

    public void setBusRouteId(String busRouteId) {
        this.busRouteId = busRouteId;
    }

    public void setBusRouteName(String busRouteName) {
        this.busRouteName = busRouteName;
    }

    public void setBusRouteType(String busRouteType) {
        this.busRouteType = busRouteType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setGpsLati(String gpsLati) {
        this.gpsLati = gpsLati;
    }

    public void setGpsLong(String gpsLong) {
        this.gpsLong = gpsLong;
    }

    public void setId(int _ID) {
        this._ID = _ID;
    }

    public void setMemoDesc(String memoDesc) {
        this.memoDesc = memoDesc;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public void setSubwayIds(String subwayIds) {
        this.subwayIds = subwayIds;
    }
}
