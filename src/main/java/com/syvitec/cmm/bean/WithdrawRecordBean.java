/*
 * Wraps one page of the seller's withdrawals. Each ListBean gives a status code, a creation time
 * kept as text and the amount withdrawn.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of the seller's withdrawals.
 */
public class WithdrawRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of withdrawals.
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
         * A withdrawal; is_success 0 done, 1 in process, other failed.
         */
        public static class ListBean {
            /**
             * An int status, not a boolean; callers map it to a label.
             */
            private int is_success;
            private String create_time;
            /**
             * The amount as a double, exactly as the reply gives it.
             */
            private double total_amount;

            public int getIs_success() {
                return is_success;
            }

            public String getCreate_time() {
                return create_time;
            }

            public double getTotal_amount() {
                return total_amount;
            }
        }
    }
}
