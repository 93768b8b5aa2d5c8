package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable stop along a route, with stop id, name and related ids. It also has grid
 * coordinates and latitude and longitude as text, plus direction, sequence and style strings. A
 * nested BusPosList describes a vehicle at the stop, and a separate text flag marks whether that
 * info applies. Getters store defaults back into the fields: coordinates use "0", other strings
 * use "", and the nested record is never returned as null.
 */
public class BusStationList implements Serializable {

    /**
     * Fixed so that serialized instances keep matching this class while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String bsId = ""; // 정류소 ID
    private String bsNm = ""; // 정류소 명칭
    private String wincId = "";
    private String ngisXPos = ""; // X좌표
    private String ngisYPos = ""; // Y좌표
    private String substIds = "";
    private String lat = "";
    private String lng = "";

    private String moveDir = "";
    private String seq = "";
    private String style = "";

    /**
     * Set only through its setter; the class itself never derives it from busPosInfo, so the two
     * must be kept consistent by whoever sets them.
     */
    private String isBusPosInfo = "";

    /**
     * BusPosList is Serializable too, which the whole object needs in order to serialize.
     */
    private BusPosList busPosInfo = new BusPosList(); // 차량 위치 정보

    public String getBsId() {
        if (TextUtils.isEmpty(bsId)) {
            bsId = "";
        }
        return bsId;
    }

    public String getBsNm() {
        if (TextUtils.isEmpty(bsNm)) {
            bsNm = "";
        }
        return bsNm;
    }

    public BusPosList getBusPosInfo() {
        // Covers a null passed to setBusPosInfo: the next read swaps in an empty record whose
        // getters return "" or "0".
        if (busPosInfo == null) {
            busPosInfo = new BusPosList();
        }
        return busPosInfo;
    }

    public String getIsBusPosInfo() {
        if (TextUtils.isEmpty(isBusPosInfo)) {
            isBusPosInfo = "";
        }
        return isBusPosInfo;
    }

    public String getLat() {
        if (TextUtils.isEmpty(lat)) {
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

    public String getNgisXPos() {
        if (TextUtils.isEmpty(ngisXPos)) {
            // Grid coordinates default to "0" like lat and lng, so numeric parsing of them still
            // works.
            ngisXPos = "0";
        }
        return ngisXPos;
    }

    public String getNgisYPos() {
        if (TextUtils.isEmpty(ngisYPos)) {
            ngisYPos = "0";
        }
        return ngisYPos;
    }

    public String getSeq() {
        if (TextUtils.isEmpty(seq)) seq = "";
        return seq;
    }

    public String getStyle() {
        if (TextUtils.isEmpty(style)) style = "";
        return style;
    }

    public String getSubstIds() {
        if (TextUtils.isEmpty(substIds)) {
            substIds = "";
        }
        return substIds;
    }

    public String getWincId() {
        if (TextUtils.isEmpty(wincId)) {
            wincId = "";
        }
        return wincId;
    }

    public void setBusPosInfo(BusPosList busPosInfo) {
        this.busPosInfo = busPosInfo;
    }

    public void setIsBusPosInfo(String isBusPosInfo) {
        this.isBusPosInfo = isBusPosInfo;
    }
}
