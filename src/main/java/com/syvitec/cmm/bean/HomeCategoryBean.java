/*
 * Narrower than CategoryBean: a child keeps only its id and no name, so home entries can be
 * matched by id but cannot be labelled from this bean.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Category tree as shown on the home page: top categories with their children.
 */
public class HomeCategoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A top category.
     */
    public static class DataBean {
        /**
         * child is null when never set.
         */
        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * A second-level category.
         */
        public static class ChildBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
