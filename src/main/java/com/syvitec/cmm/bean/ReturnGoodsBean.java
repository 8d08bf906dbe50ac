/*
 * Holds the reasons as a flat list from getData(), each an int id and a display name; the list
 * itself is returned, not a copy.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Refund reasons to choose from.
 */
public class ReturnGoodsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A reason.
     */
    public static class DataBean {
        private int id;
        private String reason_name;

        public int getId() {
            return id;
        }

        public String getReason_name() {
            return reason_name;
        }
    }
}
