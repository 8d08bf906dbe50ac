package com.syvitec.cmm.bean;

/**
 * Actual amounts of an order's goods, sent with the order id.
 */
public class OrderActualBean {

    /**
     * The actual amount of one goods of the order.
     */
    public static class GoodsListBean {
    }
}
