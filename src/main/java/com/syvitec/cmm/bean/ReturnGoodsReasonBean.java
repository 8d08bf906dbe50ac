/*
 * Unlike the reply beans, this class has setters, so code can build and change it itself; checked
 * starts as false.
 */
package com.syvitec.cmm.bean;

/**
 * A refund reason as listed by the app, with whether it is the chosen one.
 */
public class ReturnGoodsReasonBean {
    private int reason_id;
    private String reason;
    private boolean checked;

    public int getReason_id() {
        return reason_id;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Nothing here clears the other reasons when one is checked; keeping a single choice is up to
     * the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
