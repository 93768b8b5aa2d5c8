package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Holds one route-search result with a number, transfer fields, total distance and total time. It
 * also holds a list of leg descriptions, each with a route id and number, start and end stop ids
 * and names, a time, a gap and a distance. Every string getter turns null into "" and stores it,
 * and the only setter is for the number.
 */
public class SearchRouteResultData {
    private String number = "";
    private String trans = "";
    private String transCd = "";
    private String totalDist = "";
    private String totalTime = "";
    /**
     * Returned live by getList with no null guard, so callers share and can change this list.
     */
    private ArrayList<Description> list = new ArrayList<>();

    public ArrayList<Description> getList() {
        return list;
    }

    public String getNumber() {
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        return number;
    }

    public String getTotalDist() {
        if (TextUtils.isEmpty(totalDist)) {
            totalDist = "";
        }
        return totalDist;
    }

    public String getTotalTime() {
        if (TextUtils.isEmpty(totalTime)) {
            totalTime = "";
        }
        return totalTime;
    }

    public String getTrans() {
        if (TextUtils.isEmpty(trans)) {
            trans = "";
        }
        return trans;
    }

    public String getTransCd() {
        if (TextUtils.isEmpty(transCd)) {
            transCd = "";
        }
        return transCd;
    }

    /**
     * The only setter, so the number is the one field a caller can change after the object is
     * filled.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * An inner (non-static) class, so each leg holds a reference to its enclosing result.
     */
    public class Description {
        private String routeId = "";
        private String routeNo = "";
        private String stBsId = "";
        private String stBsNm = "";
        private String edBsId = "";
        private String edBsNm = "";
        private String time = "";
        private String gap = "";
        private String dist = "";

        public String getDist() {
            if (TextUtils.isEmpty(dist)) {
                // Null or empty both become "", so a distance is never null; this getter parses
                // nothing.
                dist = "";
            }
            return dist;
        }

        public String getEdBsId() {
            if (TextUtils.isEmpty(edBsId)) {
                edBsId = "";
            }
            return edBsId;
        }

        public String getEdBsNm() {
            if (TextUtils.isEmpty(edBsNm)) {
                edBsNm = "";
            }
            return edBsNm;
        }

        public String getGap() {
            if (TextUtils.isEmpty(gap)) {
                gap = "";
            }
            return gap;
        }

        public String getRouteId() {
            if (TextUtils.isEmpty(routeId)) {
                routeId = "";
            }
            return routeId;
        }

        public String getRouteNo() {
            if (TextUtils.isEmpty(routeNo)) {
                routeNo = "";
            }
            return routeNo;
        }

        public String getStBsId() {
            if (TextUtils.isEmpty(stBsId)) {
                stBsId = "";
            }
            return stBsId;
        }

        public String getStBsNm() {
            if (TextUtils.isEmpty(stBsNm)) {
                stBsNm = "";
            }
            return stBsNm;
        }

        public String getTime() {
            if (TextUtils.isEmpty(time)) {
                time = "";
            }
            return time;
        }
    }
}
