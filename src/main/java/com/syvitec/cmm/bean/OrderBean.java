/*
 * Wraps the create-order reply: a status code, a message and the created order, whose only field
 * is its order number.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of creating an order; data is sent on as it is to the payment service.
 */
public class OrderBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The created order.
     */
    public static class DataBean {
        /**
         * Null when no order was created, so check getData() and then this value before using it.
         */
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
