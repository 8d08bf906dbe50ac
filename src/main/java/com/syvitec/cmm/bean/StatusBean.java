/*
 * Carries one server reply through getters only: a code to test, a message and an optional text
 * value. Data is null whenever the reply sets none.
 */
package com.syvitec.cmm.bean;

/**
 * Common reply of the server: a result code, the message to show and, for the Alipay
 * order string, a text data. Code 0 means done; the meaning of other codes is up to each caller.
 */
public class StatusBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
