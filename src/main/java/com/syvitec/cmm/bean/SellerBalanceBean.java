/*
 * Wraps two double amounts read through getData(). Both read 0.0 when unset, and neither is
 * derived from the other.
 */
package com.syvitec.cmm.bean;

/**
 * The seller's balance and total revenue.
 */
public class SellerBalanceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Balance and total revenue.
     */
    public static class DataBean {
        private double balance;
        private double total_revenue;

        public double getBalance() {
            return balance;
        }

        public double getTotal_revenue() {
            return total_revenue;
        }
    }
}
