/*
 * Holds all of the user's addresses as one flat list, not paged. getData() returns the list
 * itself. Each entry carries an id plus the same name, phone, split address and coordinates as a
 * single address, but no default flag.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * The user's receiver addresses.
 */
public class ReceiverAddressListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A receiver address.
     */
    public static class DataBean {
        /**
         * The only field that tells two entries apart; when unset, it reads 0.
         */
        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String region;
        private String detail;
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getDetail() {
            return detail;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
