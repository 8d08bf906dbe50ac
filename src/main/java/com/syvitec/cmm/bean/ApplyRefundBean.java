/*
 * Holds only the result code. The field is 0 until it is set, which reads the same as accepted.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of a refund application; code 0 means it was accepted.
 */
public class ApplyRefundBean {
    private int code;

    public int getCode() {
        return code;
    }
}
