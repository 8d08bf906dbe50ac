/*
 * Wraps one page of seller transactions. Data holds a list, and each ListBean gives an order
 * number, an amount and a creation time; the time is kept as the reply's text, not parsed.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of the seller's transactions (money in, or refunds).
 */
public class TransactionDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of transactions.
     */
    public static class DataBean {
        /**
         * Null if the reply sets no list, so callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A transaction: the order it belongs to, the amount and when.
         */
        public static class ListBean {
            private String order_no;
            private double total_price;
            private String create_time;

            public String getOrder_no() {
                return order_no;
            }

            public double getTotal_price() {
                return total_price;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
