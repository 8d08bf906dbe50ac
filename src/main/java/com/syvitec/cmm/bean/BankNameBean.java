/*
 * The lookup's answer is the single string in data; nothing else of the reply is kept.
 */
package com.syvitec.cmm.bean;

/**
 * Reply of the bank-name lookup for a card number; an empty data means the number is not valid.
 */
public class BankNameBean {
    private String data;

    public String getData() {
        return data;
    }
}
