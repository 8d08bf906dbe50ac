/*
 * Models one page of search results: getData() gives the page and getList() the goods. Each goods
 * has an id, name, picture, price, unit, unit weight, content text, shop name and user id. The
 * class computes nothing; unset text and lists are null, and numbers are 0.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of goods found by name or category.
 */
public class SearchGoodsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of goods.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A goods found; unit_describe is the weight of one unit in jin.
         */
        public static class ListBean {
            private int id;
            private String goods_name;
            private String picture;
            /**
             * A double, so multiplying it by a count can show binary rounding.
             */
            private double price;
            private String unit;
            /**
             * Multiply by a count to get a total weight, for example 3 units of 2.5 give 7.5 jin;
             * the class never does this itself.
             */
            private double unit_describe;
            private String content;
            private String merchant_name;
            private int user_id;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPicture() {
                return picture;
            }

            public double getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public double getUnit_describe() {
                return unit_describe;
            }

            public String getContent() {
                return content;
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
