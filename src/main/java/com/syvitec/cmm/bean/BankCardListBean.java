/*
 * Nests the card list and the balance under data; callers reach both through getData(), which is
 * null when never set.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * The seller's bank cards and balance.
 */
public class BankCardListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Cards and balance.
     */
    public static class DataBean {
        /**
         * null when never set, so check it before iterating.
         */
        private List<BanklistBean> banklist;
        /**
         * A double, so sums with it use binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double userbalance;

        public List<BanklistBean> getBanklist() {
            return banklist;
        }

        public double getUserbalance() {
            return userbalance;
        }

        /**
         * A bank card.
         */
        public static class BanklistBean {
            private int id;
            private String bank_name;
            /**
             * Kept as text, so leading zeros of a card number survive.
             */
            private String bank_no;

            public int getId() {
                return id;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }
        }
    }
}
