/*
 * Holds air-quality readings as a list of items with a time and values and grades for PM10, PM2.5
 * and ozone. The item getters replace missing data with defaults and store the default back in the
 * field. This means a later read returns the same value without checking again.
 */
package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class AirInfo {
    /**
     * Getters hand out this same list object, so changes a caller makes to it show up in this
     * instance.
     */
    private ArrayList<AirItem> items = new ArrayList<>();

    public ArrayList<AirItem> getItems() {
        // A null list is replaced with a new empty one, so callers can iterate without a null
        // check.
        if (items == null) items = new ArrayList<>();
        return items;
    }

    /**
     * An inner (non-static) class, so each item is tied to an enclosing AirInfo instance.
     */
    public class AirItem {
        private String dataTime = "";
        private String pm10Value = "";
        private String pm10Grade = "";
        private String pm25Value = "";
        private String pm25Grade = "";
        private String o3Value = "";
        private String o3Grade = "";

        public String getDataTime() {
            // Null becomes "", so this getter never returns null.
            if (TextUtils.isEmpty(dataTime)) dataTime = "";
            return dataTime;
        }

        public String getO3Grade() {
            // Grades fall back to "0" only when null or empty; a "-" grade is returned as is,
            // unlike the value getters.
            if (TextUtils.isEmpty(o3Grade)) o3Grade = "0";
            return o3Grade;
        }

        public String getO3Value() {
            if (TextUtils.isEmpty(o3Value)) o3Value = "0";
            if (o3Value.equals("-")) o3Value = "0"; // 결측값일 경우 0으로 처리
            return o3Value;
        }

        public String getPm10Grade() {
            if (TextUtils.isEmpty(pm10Grade)) pm10Grade = "0";
            return pm10Grade;
        }

        public String getPm10Value() {
            if (TextUtils.isEmpty(pm10Value)) pm10Value = "0";
            if (pm10Value.equals("-")) pm10Value = "0"; // 결측값일 경우 0으로 처리
            return pm10Value;
        }

        public String getPm25Grade() {
            if (TextUtils.isEmpty(pm25Grade)) pm25Grade = "0";
            return pm25Grade;
        }

        public String getPm25Value() {
            if (TextUtils.isEmpty(pm25Value)) pm25Value = "0";
            if (pm25Value.equals("-")) pm25Value = "0"; // 결측값일 경우 0으로 처리
            return pm25Value;
        }
    }
}
