/*
 * Wraps one address record for an edit form: getData() gives the name, the phone, the address
 * split into province, city, region and detail, a default flag and the coordinates.
 */
package com.syvitec.cmm.bean;

/**
 * One receiver address, to edit it.
 */
public class ReceiverAddressBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The address; is_default is 1 for the default one.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String province;
        private String city;
        private String region;
        private String detail;
        /**
         * When unset, this reads 0, the same as a non-default address.
         */
        private int is_default;
        /**
         * Coordinates are doubles; when unset, both read 0.0, which is a real point, so 0.0 cannot
         * mark a missing location.
         */
        private double latitude;
        private double longitude;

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

        public int getIs_default() {
            return is_default;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
