/*
 * Models one page of refunds asked of the seller: getData() gives the page and getList() the
 * refunds. Each refund carries its number, status text, amount, time, goods, and the buyer with an
 * address. Values are only stored and returned; unset objects and lists are null, and numbers are
 * 0.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of refunds asked of the seller.
 */
public class SellerIssueOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of refunds.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A refund; refund_status is the text shown for its state.
         */
        public static class ListBean {
            private String refund_no;
            /**
             * Text, not a code, so branching on it means comparing strings exactly.
             */
            private String refund_status;
            /**
             * A double, so adding several of these can show binary rounding; for example 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double seller_total;
            private String create_time;
            /**
             * The refund row has refund_no but no numeric id. The int id exists only on these
             * goods entries, so a null or empty list leaves none to read.
             */
            private List<RefundGoodsBean> refundGoods;
            /**
             * Buyer data with the address split into parts; null when unset, so guard it before
             * reading the name or phone.
             */
            private LogonUserBean logonUser;

            public String getRefund_no() {
                return refund_no;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public double getSeller_total() {
                return seller_total;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<RefundGoodsBean> getRefundGoods() {
                return refundGoods;
            }

            public LogonUserBean getLogonUser() {
                return logonUser;
            }

            /**
             * A goods of the refund.
             */
            public static class RefundGoodsBean {
                private int refund_id;

                public int getRefund_id() {
                    return refund_id;
                }
            }

            /**
             * The buyer and the address.
             */
            public static class LogonUserBean {
                private String name;
                private String phone;
                private String province;
                private String city;
                private String region;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getRegion() {
                    return region;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
