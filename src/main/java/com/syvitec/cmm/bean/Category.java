/*
 * A flat list in which each entry is just an id and a name, with no children, unlike CategoryBean.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * First-level merchant categories to choose from when a shop is set up.
 */
public class Category {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A category.
     */
    public static class DataBean {
        /**
         * id is 0 when never set.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
