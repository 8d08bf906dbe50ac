/*
 * Carries one int through EventBus. The constructor takes any int and nothing checks it against
 * the constants, so a value outside 1 to 7 is carried as is.
 */
package com.syvitec.cmm.eventbus;

/**
 * EventBus message telling open screens which list to reload. Each code names one list: the
 * cart, the buyer's five order pages (in MyOrderActivity's page order) and the seller's
 * after-sale page.
 */
public class MessageEvent {
    public static final int REFRESH_CART = 1;
    public static final int REFRESH_ORDER1 = 2;
    public static final int REFRESH_ORDER2 = 3;
    public static final int REFRESH_ORDER3 = 4;
    public static final int REFRESH_ORDER4 = 5;
    public static final int REFRESH_ORDER5 = 6;
    public static final int REFRESH_SELLER_ORDER3 = 7;

    /**
     * Fixed at construction, so every subscriber of one posted event reads the same code.
     */
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
