package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

/**
 * Holds one route entry with public fields. Because the fields can be assigned directly, even to
 * null, each getter turns null into "" on read and writes that back.
 */
public class BusList {
    public String routeId = ""; // 노선ID
    public String routeNo = ""; // 노선번호
    public String routeTCd = "";
    public String routeNote = "";
    public String routeNm = ""; // 노선명

    public String getRouteId() {
        // After this call the public field itself is no longer null either.
        if (TextUtils.isEmpty(routeId)) routeId = "";
        return routeId;
    }

    public String getRouteNm() {
        if (TextUtils.isEmpty(routeNm)) routeNm = "";
        return routeNm;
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
}
