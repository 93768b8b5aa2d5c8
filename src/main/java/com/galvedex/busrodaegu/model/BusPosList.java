package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable position record for one bus: current stop id, latitude and longitude, travel
 * direction, area and type codes, vehicle number and an index. Getters write their defaults back
 * into the fields. Coordinates and the index fall back to "0", and the remaining fields fall back
 * to "".
 */
public class BusPosList implements Serializable {
    private String bsId = ""; // 차량 현재 정류장 ID
    private String lat = ""; // 차량 lat
    private String lng = ""; // 차량 lng
    private String moveDir = "";    // 차량 운행 방향
    private String areaCd = "";
    private String busTCd2 = "";
    private String busTCd3 = "";
    private String vhcNo = ""; // 차량번호
    private String idxPrd = "";

    public String getAreaCd() {
        if (TextUtils.isEmpty(areaCd)) {
            areaCd = "";
        }
        return areaCd;
    }

    public String getBsId() {
        if (TextUtils.isEmpty(bsId)) {
            bsId = "";
        }
        return bsId;
    }

    public String getBusTCd2() {
        if (TextUtils.isEmpty(busTCd2)) {
            busTCd2 = "";
        }
        return busTCd2;
    }

    public String getBusTCd3() {
        if (TextUtils.isEmpty(busTCd3)) {
            busTCd3 = "";
        }
        return busTCd3;
    }

    public String getIdxPrd() {
        // "0" rather than "" means a numeric parse of the result does not fail on an empty value.
        if (TextUtils.isEmpty(idxPrd)) idxPrd = "0";
        return idxPrd;
    }

    public String getLat() {
        if (TextUtils.isEmpty(lat)) {
            // A missing latitude becomes "0", so a caller parsing it gets 0.0 instead of an
            // exception; the same holds for longitude below.
            lat = "0";
        }
        return lat;
    }

    public String getLng() {
        if (TextUtils.isEmpty(lng)) {
            lng = "0";
        }
        return lng;
    }

    public String getMoveDir() {
        if (TextUtils.isEmpty(moveDir)) moveDir = "";
        return moveDir;
    }

    public String getVhcNo() {
        if (TextUtils.isEmpty(vhcNo)) {
            vhcNo = "";
        }
        return vhcNo;
    }
}
