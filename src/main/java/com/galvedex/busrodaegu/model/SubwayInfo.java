/*
 * Plain holder for one subway arrival entry's text fields, exposed only through getters. The
 * constructor starts every field as "", and each getter also replaces a null or empty field with
 * "" and stores it back, so callers always get a non-null string.
 */
package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

public class SubwayInfo {

    private String substNm;
    private String arTime;
    private String atTm;
    private String subRouteId;
    private String routeNote;
    private String stTm;

    public SubwayInfo() {
        this.substNm = "";
        this.subRouteId = "";
        this.routeNote = "";
        this.arTime = "";
        this.atTm = "";
        this.stTm = "";
    }

    /**
     * A null field becomes "" on its first read and stays that way; the other getters follow the
     * same rule.
     */
    public String getArTime() {
        if (TextUtils.isEmpty(arTime)) {
            arTime = "";
        }
        return arTime;
    }

    public String getAtTm() {
        if (TextUtils.isEmpty(atTm)) {
            atTm = "";
        }
        return atTm;
    }

    public String getRouteNote() {
        if (TextUtils.isEmpty(routeNote)) {
            routeNote = "";
        }
        return routeNote;
    }

    public String getStTm() {
        if (TextUtils.isEmpty(stTm)) {
            stTm = "";
        }
        return stTm;
    }

    public String getSubRouteId() {
        if (TextUtils.isEmpty(subRouteId)) {
            subRouteId = "";
        }
        return subRouteId;
    }

    public String getSubstNm() {
        if (TextUtils.isEmpty(substNm)) {
            substNm = "";
        }
        return substNm;
    }
}
