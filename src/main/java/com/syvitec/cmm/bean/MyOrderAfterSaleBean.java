/*
 * Models one page of the buyer's refunds: getData() gives the page, getList() gives the refunds,
 * and each refund lists its goods through getRefundGoods(). This class only reads its fields, so
 * everything is null or 0 until set from outside.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of the buyer's refunds (after-sale list).
 */
public class MyOrderAfterSaleBean {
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
            private String merchant_name;
            private String refund_status;
            /**
             * Kept as the int it arrives as; this class gives its values no meaning.
             */
            private int seller;
            private List<RefundGoodsBean> refundGoods;

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public int getSeller() {
                return seller;
            }

            public List<RefundGoodsBean> getRefundGoods() {
                return refundGoods;
            }

            /**
             * A goods of the refund.
             */
            public static class RefundGoodsBean {
                /**
                 * The refund row has no id field of its own. The refund id is reachable only
                 * through its goods entries, so an empty goods list leaves no id to use.
                 */
                private int refund_id;
                private String picture;
                private String goods_name;

                public int getRefund_id() {
                    return refund_id;
                }

                public String getPicture() {
                    return picture;
                }

                public String getGoods_name() {
                    return goods_name;
                }
            }
        }
    }
}
