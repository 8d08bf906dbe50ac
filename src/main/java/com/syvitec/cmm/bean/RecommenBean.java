/*
 * Models one page of recommended goods: getData() yields the page and getList() its goods. Each
 * goods has an id, name, spec, price, unit, picture, and the seller's name and user id. Values are
 * only stored and returned; unset text and lists are null, and numbers are 0.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of recommended goods.
 */
public class RecommenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of recommended goods.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A recommended goods.
         */
        public static class ListBean {
            private int id;
            private String goods_name;
            private String spec_type_name;
            /**
             * A double, so format it for display: a value such as 3.5 prints as 3.5, not 3.50.
             */
            private double price;
            private String unit;
            private String picture;
            private String merchant_name;
            /**
             * Sits beside merchant_name, so each entry carries both the shop name and this id.
             */
            private int user_id;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_type_name() {
                return spec_type_name;
            }

            public double getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getPicture() {
                return picture;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
