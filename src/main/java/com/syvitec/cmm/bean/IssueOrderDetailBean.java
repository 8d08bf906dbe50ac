/*
 * Carries one refund's full detail as plain nested objects with getters only: the refund amounts
 * and note, the order times and payment way, the shop name, the buyer address, the rider, the
 * reason, the images and the refunded goods. Nothing in the class computes or checks a value. Each
 * getter returns its field as set, so object fields and lists are null and numbers are 0 when a
 * value never arrived. A detail screen reads getData() once and then each sub-object, guarding
 * getRider() and the two lists for null.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Details of a refund asked of the seller, with its order.
 */
public class IssueOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The refund and its order; order_pay_type is the payment way ("支付宝" for Alipay).
     */
    public static class DataBean {
        private RefundBean refund;
        /**
         * Times are kept as strings, not parsed; any ordering or formatting of them is left to the
         * caller.
         */
        private String order_create_time;
        private String order_pay_time;
        private String order_pay_type;
        private String merchant_name;
        private BuyerBean buyer;
        private RiderBean rider;
        private RefundReasonBean refundReason;
        /**
         * Returned by reference; a null list and an empty list both mean no images, so treat them
         * alike.
         */
        private List<RefundImgBean> refundImg;
        private List<RefundGoodsBean> refundGoods;

        public RefundBean getRefund() {
            return refund;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_pay_time() {
            return order_pay_time;
        }

        public String getOrder_pay_type() {
            return order_pay_type;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public BuyerBean getBuyer() {
            return buyer;
        }

        public RiderBean getRider() {
            return rider;
        }

        public RefundReasonBean getRefundReason() {
            return refundReason;
        }

        public List<RefundImgBean> getRefundImg() {
            return refundImg;
        }

        public List<RefundGoodsBean> getRefundGoods() {
            return refundGoods;
        }

        /**
         * Amount, note and order number of the refund.
         */
        public static class RefundBean {
            /**
             * A double, so adding several refund totals can show binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); round before display.
             */
            private double seller_total;
            private String bak;
            private String order_no;

            public double getSeller_total() {
                return seller_total;
            }

            public String getBak() {
                return bak;
            }

            public String getOrder_no() {
                return order_no;
            }
        }

        /**
         * The buyer and the address.
         */
        public static class BuyerBean {
            private String name;
            private String phone;
            /**
             * The address is split into parts, so a full address means joining province, city,
             * region and detail in that order, and any part may be null.
             */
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

        /**
         * Delivery rider of the order; null until one is assigned.
         */
        public static class RiderBean {
            /**
             * Read these only once getRider() is non-null; both strings may still be null
             * themselves.
             */
            private String real_name;
            private String mobile;

            public String getReal_name() {
                return real_name;
            }

            public String getMobile() {
                return mobile;
            }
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

        /**
         * An image sent with the refund.
         */
        public static class RefundImgBean {
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }

        /**
         * A goods of the refund.
         */
        public static class RefundGoodsBean {
            private String picture;
            private String goods_name;
            private double refund_total;
            /**
             * An int count that reads 0 when absent, so a zero here cannot be told apart from a
             * missing value.
             */
            private int refund_num;

            public String getPicture() {
                return picture;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public double getRefund_total() {
                return refund_total;
            }

            public int getRefund_num() {
                return refund_num;
            }
        }
    }
}
