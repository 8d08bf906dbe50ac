/*
 * Holds the seller's withdrawal account state: data holds an optional Alipay account and the
 * balance beside it. The account's id, real name and phone are read-only.
 */
package com.syvitec.cmm.bean;

/**
 * The seller's bound Alipay account (null when none) and balance.
 */
public class ZfbListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Account and balance.
     */
    public static class DataBean {
        /**
         * Test for null before reading id, real name or phone.
         */
        private BanklistBean banklist;
        /**
         * Read independently of banklist, so a balance is still available when no account is
         * bound.
         */
        private double userbalance;

        public BanklistBean getBanklist() {
            return banklist;
        }

        public double getUserbalance() {
            return userbalance;
        }

        /**
         * The Alipay account.
         */
        public static class BanklistBean {
            private int id;
            private String real_name;
            private String phone;

            public int getId() {
                return id;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
