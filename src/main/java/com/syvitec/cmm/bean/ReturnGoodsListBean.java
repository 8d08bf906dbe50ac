/*
 * Wraps one order's total and its goods lines for picking goods to return: getData() gives the
 * total and the list, and each line has its ids, name, picture, price and count.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * An order's total and goods, to choose the goods to return.
 */
public class ReturnGoodsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order.
     */
    public static class DataBean {
        private double total_price;
        private List<OrderGoodsBean> orderGoods;

        public double getTotal_price() {
            return total_price;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * A goods of the order; id is the order-goods id.
         */
        public static class OrderGoodsBean {
            private int id;
            /**
             * Kept apart from id, so pick the one a request needs rather than using the two
             * interchangeably.
             */
            private int goods_id;
            private String goods_name;
            private String picture;
            private double goods_price;
            /**
             * A plain int count; nothing here limits a chosen amount to it.
             */
            private int total_num;

            public int getId() {
                return id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPicture() {
                return picture;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public int getTotal_num() {
                return total_num;
            }
        }
    }
}
