package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.io.Serializable;

import k9.a_2;
import k9.b_2;
import k9.d_2;
import k9.g_2;

/**
 * ngisXPos and ngisYPos are doubles that start at 0. Unlike in the string models, there is no "0"
 * fallback to apply.
 */
public class StationList implements Serializable {
    private double ngisXPos = 0;
    private double ngisYPos = 0;
    private String bsId = "";
    private String bsNm = "";
    private String wincId = "";
    private String substIds = "";
    private String routeList = "";

    public String getBsId() {
        if (TextUtils.isEmpty(bsId)) bsId = "";
        return bsId;
    }

    public String getBsNm() {
        if (TextUtils.isEmpty(bsNm)) bsNm = "";
        return bsNm;
    }

    /**
     * Converts the stored position from EPSG:5187 to EPSG:4326. A new factory and transform are
     * built on every call, and any exception is printed and turned into null.
     */
    private g_2 getTransCoord() {
        try {
            b_2 crsFactory = new b_2();
            d_2 sourceCRS = crsFactory.a("EPSG:5187");
            d_2 targetCRS = crsFactory.a("EPSG:4326"); // wgs84
            a_2 coordTransform = new a_2(sourceCRS, targetCRS);

            g_2 sourceCoord = new g_2(ngisXPos, ngisYPos);
            g_2 targetCoord = new g_2();
            coordTransform.b(sourceCoord, targetCoord);
            return targetCoord;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getLat_y and getLon_x each run their own transform, so reading both coordinates converts the
     * position twice. If the transform fails, each returns "0".
     */
    public String getLat_y() {
        g_2 coord = getTransCoord();
        // Java's default double-to-string form is used, so 35.5 becomes "35.5".
        if (coord != null) return coord.p + "";
        return "0";
    }

    public String getLon_x() {
        g_2 coord = getTransCoord();
        if (coord != null) return coord.o + "";
        return "0";
    }

    public double getNgisXPos() {
        return ngisXPos;
    }

    public double getNgisYPos() {
        return ngisYPos;
    }

    public String getRouteList() {
        if (TextUtils.isEmpty(routeList)) routeList = "";
        return routeList;
    }

    public String getSubstIds() {
        if (TextUtils.isEmpty(substIds)) substIds = "";
        return substIds;
    }

    public String getWincId() {
        if (TextUtils.isEmpty(wincId)) wincId = "";
        return wincId;
    }
}
