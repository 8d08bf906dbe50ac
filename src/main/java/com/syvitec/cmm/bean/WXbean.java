/*
 * Carries the signed WeChat Pay request for an order: partner id, prepay id, nonce string,
 * timestamp and signature. All values are text and read-only.
 */
package com.syvitec.cmm.bean;

/**
 * WeChat Pay parameters for an order.
 */
public class WXbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed payment request.
     */
    public static class DataBean {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The signature covers the other values, so they must be passed on exactly as received.
         */
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
