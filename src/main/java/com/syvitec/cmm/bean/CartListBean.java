/*
 * Groups cart lines by seller: data holds one DataBean per shop, each with its goodsList. Fields
 * are read-only and default to null or 0 when never set.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * The user's cart as answered by /cmm/cart/list: one entry per shop with its goods lines.
 */
public class CartListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A shop (seller) and the goods of it in the cart.
     */
    public static class DataBean {
        /**
         * user_id is the shop group's numeric key, and merchant_name is text kept beside it.
         */
        private int user_id;
        private String merchant_name;
        private List<GoodsListBean> goodsList;

        public int getUser_id() {
            return user_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * A goods line: the goods and how many of it are in the cart (num).
         */
        public static class GoodsListBean {
            private int goods_id;
            private String goods_name;
            private String picture;
            /**
             * Any product price * num is a double: 2.5 * 4 gives 10.0, and values such as 0.1
             * carry binary rounding.
             */
            private double price;
            private String unit;
            /**
             * min_num and num are separate ints; nothing here keeps num at or above min_num.
             */
            private int min_num;
            private int num;

            public int getGoods_id() {
                return goods_id;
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

            public int getMin_num() {
                return min_num;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
