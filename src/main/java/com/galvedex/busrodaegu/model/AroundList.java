/*
 * Serializable record for a nearby bus stop: its city code, latitude and longitude as text, and
 * node id, name and number. The fields have plain getters and setters. Only the node id and node
 * number getters guard against null; the others return exactly what was set, null included.
 */
package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AroundList implements Serializable {
    /**
     * This field and the other public ones can be assigned directly as well as through their
     * setters.
     */
    public String citycode = "";
    public String gpslati = ""; // 위도좌표
    public String gpslong = ""; // 경도좌표
    private String nodeid = "";
    public String nodenm = "";
    private String nodeno = "";

    public String getCitycode() {
        return citycode;
    }

    public String getGpslati() {
        return gpslati;
    }

    public String getGpslong() {
        return gpslong;
    }

    public String getNodeid() {
        // Null or empty both end up as "", so the result is never null.
        if (TextUtils.isEmpty(nodeid)) nodeid = "";
        return nodeid;
    }

    public String getNodenm() {
        return nodenm;
    }

    public String getNodeno() {
        // Only null is replaced; an empty string passes through unchanged, with the same outcome.
        if (nodeno == null) nodeno = "";
        return nodeno;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setGpslati(String gpslati) {
        this.gpslati = gpslati;
    }

    public void setGpslong(String gpslong) {
        this.gpslong = gpslong;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public void setNodenm(String nodenm) {
        this.nodenm = nodenm;
    }

    public void setNodeno(String nodeno) {
        this.nodeno = nodeno;
    }
}
