/*
 * Two-level picker data: provinces by name, each with a city list whose entries hold only a name.
 * Neither level has an id, so names are the only keys.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Provinces and their cities for the city picker.
 */
public class CitySelectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A province and its cities.
     */
    public static class DataBean {
        private String name;
        /**
         * city is null when never set, so a province without it has no cities to list.
         */
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * A city.
         */
        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
