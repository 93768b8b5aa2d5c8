package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Holds arrival data for one route at a station: a list of arrival entries, a route number and a
 * separate route-type field. That route-type field is the only one with a setter. Each entry has
 * an arrival state, stop name, direction and stop gap, two bus type codes, an area code, route
 * note, id, number and type code, and a vehicle number. Every getter replaces null with "", or
 * with an empty list, and stores that back.
 */
public class StationArrivalInfo {
    private ArrayList<ArrList> arrList = new ArrayList<>();
    private String routeNo = "";
    private String routeTypeTemp = "";

    public ArrayList<ArrList> getArrList() {
        // A null list becomes a new empty one that is stored, so repeated calls return the same
        // list object.
        if (arrList == null) arrList = new ArrayList<>();
        return arrList;
    }

    public String getRouteNo() {
        if (TextUtils.isEmpty(routeNo)) routeNo = "";
        return routeNo;
    }

    public String getRouteTypeTemp() {
        // Read back as "" until the setter stores a non-empty value.
        if (TextUtils.isEmpty(routeTypeTemp)) routeTypeTemp = "";
        return routeTypeTemp;
    }

    public void setRouteTypeTemp(String routeTypeTemp) {
        this.routeTypeTemp = routeTypeTemp;
    }

    /**
     * An inner class, so each arrival entry is bound to the StationArrivalInfo that holds it.
     */
    public class ArrList {
        private String arrState = ""; // 도착정보
        private String bsNm = ""; // 정류장명
        private String moveDir = "";
        private String bsGap = "";
        private String busTCd2 = "";
        private String busTCd3 = "";
        private String busAreaCd = "";
        private String routeNote = "";
        private String routeId = "";
        private String routeNo = "";
        private String routeTCd = "";
        private String vhcNo2 = "";

        public String getArrState() {
            if (TextUtils.isEmpty(arrState)) arrState = "";
            return arrState;
        }

        public String getBsGap() {
            // The gap is kept as text; "" here means no value, not zero.
            if (TextUtils.isEmpty(bsGap)) bsGap = "";
            return bsGap;
        }

        public String getBsNm() {
            if (TextUtils.isEmpty(bsNm)) bsNm = "";
            return bsNm;
        }

        public String getBusAreaCd() {
            if (TextUtils.isEmpty(busAreaCd)) busAreaCd = "";
            return busAreaCd;
        }

        public String getBusTCd2() {
            if (TextUtils.isEmpty(busTCd2)) busTCd2 = "";
            return busTCd2;
        }

        public String getBusTCd3() {
            if (TextUtils.isEmpty(busTCd3)) busTCd3 = "";
            return busTCd3;
        }

        public String getMoveDir() {
            if (TextUtils.isEmpty(moveDir)) moveDir = "";
            return moveDir;
        }

        public String getRouteId() {
            if (TextUtils.isEmpty(routeId)) routeId = "";
            return routeId;
        }

        public String getRouteNo() {
            if (TextUtils.isEmpty(routeNo)) routeNo = "";
            return routeNo;
        }

        public String getRouteNote() {
            if (TextUtils.isEmpty(routeNote)) routeNote = "";
            return routeNote;
        }

        public String getRouteTCd() {
            if (TextUtils.isEmpty(routeTCd)) routeTCd = "";
            return routeTCd;
        }

        public String getVhcNo2() {
            if (TextUtils.isEmpty(vhcNo2)) vhcNo2 = "";
            return vhcNo2;
        }
    }
}
