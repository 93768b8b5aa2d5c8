package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

/**
 * Holds route details: route id, number and type code, a note, start and end stop names, an
 * average time and an operator name. The class has no setters, and each getter stores its default
 * back into the field. Display fields fall back to "-" while identifier fields fall back to "".
 */
public class BusInfo {
    private String routeId = "";
    private String routeNo = "";
    private String routeTCd = "";
    private String routeNote = "";
    private String stNm = "";   // 기점
    private String edNm = "";   // 종점
    private String avgTm = "";
    private String comNm = "";  // 운송사명

    public String getAvgTm() {
        // A null or empty average time shows as "-" rather than blank.
        if (TextUtils.isEmpty(avgTm)) avgTm = "-";
        return avgTm;
    }

    public String getComNm() {
        if (TextUtils.isEmpty(comNm)) comNm = "-";
        return comNm;
    }

    public String getEdNm() {
        if (TextUtils.isEmpty(edNm)) edNm = "-";
        return edNm;
    }

    public String getRouteId() {
        // Identifiers fall back to "" instead of "-", so an empty check on them still means "no
        // value".
        if (TextUtils.isEmpty(routeId)) routeId = "";
        return routeId;
    }

    public String getRouteNo() {
        if (TextUtils.isEmpty(routeNo)) routeNo = "";
        return routeNo;
    }

    public String getRouteNote() {
        if (TextUtils.isEmpty(routeNote)) routeNote = "-";
        return routeNote;
    }

    public String getRouteTCd() {
        if (TextUtils.isEmpty(routeTCd)) routeTCd = "";
        return routeTCd;
    }

    public String getStNm() {
        if (TextUtils.isEmpty(stNm)) stNm = "-";
        return stNm;
    }
}
