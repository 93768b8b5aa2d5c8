package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Holds a station with projected grid coordinates stored as doubles, plus id, name and related ids
 * and a route list as text. Latitude and longitude are not stored. Each call to the lat or lon
 * getter projects the grid pair from EPSG:5187 to WGS84 with proj4j, so reading both runs the full
 * transform twice. If the transform fails, the result is "0" instead of an exception.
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
     * Builds a new factory, both coordinate systems and the transform on every call; nothing is
     * cached between calls.
     */
    private ProjCoordinate getTransCoord() {
        try {
            CRSFactory crsFactory = new CRSFactory();
            CoordinateReferenceSystem sourceCRS = crsFactory.createFromName("EPSG:5187");
            CoordinateReferenceSystem targetCRS = crsFactory.createFromName("EPSG:4326"); // wgs84
            BasicCoordinateTransform coordTransform = new BasicCoordinateTransform(sourceCRS, targetCRS);

            ProjCoordinate sourceCoord = new ProjCoordinate(ngisXPos, ngisYPos);
            ProjCoordinate targetCoord = new ProjCoordinate();
            // Writes the result into targetCoord; for a geographic target, x holds longitude and y
            // holds latitude in degrees.
            coordTransform.transform(sourceCoord, targetCoord);
            return targetCoord;

        } catch (Exception e) {
            // Any failure, including an unknown system name, is only printed, and null tells the
            // callers to fall back.
            e.printStackTrace();
        }
        return null;
    }

    public String getLat_y() {
        ProjCoordinate coord = getTransCoord();
        // The double is turned into text by concatenation, so for example 35.5 becomes "35.5",
        // with no rounding or fixed number of decimals.
        if (coord != null) return coord.y + "";
        return "0";
    }

    public String getLon_x() {
        ProjCoordinate coord = getTransCoord();
        // Same fallback as getLat_y: "0" when the transform returned null.
        if (coord != null) return coord.x + "";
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
