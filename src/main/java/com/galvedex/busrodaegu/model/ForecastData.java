package com.galvedex.busrodaegu.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable weather forecast: a list of time-stamped entries. Each entry holds main readings
 * (temperatures, humidity, pressure), a list of weather descriptions with icon codes, and wind
 * speed and direction. All nested types are inner classes of the one above them, so each instance
 * carries a reference to its enclosing object. That is why every level also implements
 * Serializable.
 */
public class ForecastData implements Serializable {
    private ArrayList<DataList> list = new ArrayList<>();

    public ArrayList<DataList> getList() {
        // Returns the live list with no null guard, so edits by the caller change this object.
        return list;
    }

    /**
     * Its getters return fields as they are, so a field left null is returned as null.
     */
    public class DataList implements Serializable {
        private String dt = "";
        private String dt_txt = "";
        private MainData main = new MainData();
        private ArrayList<WeatherData> weather = new ArrayList<>();
        private WindData wind = new WindData();

        public String getDt() {
            return dt;
        }

        public String getDt_txt() {
            return dt_txt;
        }

        public MainData getMain() {
            return main;
        }

        public ArrayList<WeatherData> getWeather() {
            return weather;
        }

        public WindData getWind() {
            return wind;
        }

        /**
         * All readings are kept as text; callers must parse them to get numbers.
         */
        public class MainData implements Serializable {
            private String temp = "";
            private String temp_min = "";
            private String temp_max = "";
            private String humidity = "";
            private String pressure = "";

            public String getHumidity() {
                return humidity;
            }

            public String getPressure() {
                // Only null is replaced with "0"; an empty pressure is returned as "".
                if (pressure == null) pressure = "0";
                return pressure;
            }

            public String getTemp() {
                return temp;
            }

            public String getTemp_max() {
                return temp_max;
            }

            public String getTemp_min() {
                return temp_min;
            }
        }

        /**
         * Several of these can attach to one forecast entry, which is why the entry keeps them in
         * a list.
         */
        public class WeatherData implements Serializable {
            private String main = "";
            private String description = "";
            private String icon = "";

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getMain() {
                return main;
            }
        }

        public class WindData implements Serializable {
            private String speed = "";
            private String deg = "";

            public String getDeg() {
                return deg;
            }

            public String getSpeed() {
                return speed;
            }
        }
    }
}
