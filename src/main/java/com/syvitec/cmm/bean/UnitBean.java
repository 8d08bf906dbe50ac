/*
 * Holds the list of units a goods may be priced in; each DataBean carries one unit name as text.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Units a goods can be sold in.
 */
public class UnitBean {
    /**
     * Null if the reply sets no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A unit.
     */
    public static class DataBean {
        private String price_unit;

        public String getPrice_unit() {
            return price_unit;
        }
    }
}
