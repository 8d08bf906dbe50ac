/*
 * Holds an area's markets as a flat list from getData(); each entry pairs an int id with the
 * market name, and the list is returned, not copied.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Logistics markets of an area.
 */
public class SelectMarketBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A market.
     */
    public static class DataBean {
        private int id;
        private String logistics_market;

        public int getId() {
            return id;
        }

        public String getLogistics_market() {
            return logistics_market;
        }
    }
}
