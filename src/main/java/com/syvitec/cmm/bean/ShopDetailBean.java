/*
 * Holds the reply that carries the seller's shop: a result code and one DataBean with the shop's
 * name, category, market, phone, picture address, place and map position. Every field has a getter
 * and no setter, so code holding a loaded shop can read it but not change it.
 */
package com.syvitec.cmm.bean;

/**
 * The seller's own shop information, to fill the shop form again.
 */
public class ShopDetailBean {
    /**
     * Stays 0 when the reply sets no code, like every unset int field here.
     */
    private int code;
    /**
     * Null when the reply carries no shop, so callers check it before reading any field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The shop.
     */
    public static class DataBean {
        private String merchant_name;
        private int merchant_category_id;
        private String merchant_category_name;
        private int market_id;
        private String market_name;
        private String phone;
        private String file_url;
        private String province;
        private String city;
        private String region;
        /**
         * Map position as plain doubles; when the reply sets no position, both read 0.0.
         */
        private double longitude;
        private double latitude;

        public String getMerchant_name() {
            return merchant_name;
        }

        public int getMerchant_category_id() {
            return merchant_category_id;
        }

        public String getMerchant_category_name() {
            return merchant_category_name;
        }

        public int getMarket_id() {
            return market_id;
        }

        public String getMarket_name() {
            return market_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getFile_url() {
            return file_url;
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

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
