/*
 * Wraps one refund: getData() gives its int status, number, amount, times, the seller's mobile,
 * the rejection and intervention texts, and the chosen reason. Nothing here ties the texts to the
 * status, and any text with no value stays null.
 */
package com.syvitec.cmm.bean;

/**
 * Details of one refund; status 10 pending, 30 rejected by the seller, 50 platform
 * involved, 60 rejected by the platform, other refunded.
 */
public class RefundDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The refund.
     */
    public static class DataBean {
        /**
         * When unset, this reads 0, which matches none of the listed codes and so falls under the
         * last case.
         */
        private int status;
        private String refund_no;
        private double refund_total;
        private String create_time;
        private String update_time;
        private String seller_mobile;
        private String reject_reason;
        /**
         * The getter keeps this spelling, getInterventionReson, so callers must use it exactly as
         * written.
         */
        private String interventionReson;
        /**
         * Null when no reason was set; getReason_name() then cannot be reached.
         */
        private RefundReasonBean refundReason;

        public int getStatus() {
            return status;
        }

        public String getRefund_no() {
            return refund_no;
        }

        public double getRefund_total() {
            return refund_total;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getSeller_mobile() {
            return seller_mobile;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getInterventionReson() {
            return interventionReson;
        }

        public RefundReasonBean getRefundReason() {
            return refundReason;
        }

        /**
         * Why the refund was asked for.
         */
        public static class RefundReasonBean {
            private String reason_name;

            public String getReason_name() {
                return reason_name;
            }
        }
    }
}
