/*
 * Carries only the int status code of the reply; when unset, it reads 0.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of sending the actual amounts of an order; code 0 means it was stored.
 */
public class OrderActualResultBean {
    private int code;

    public int getCode() {
        return code;
    }
}
