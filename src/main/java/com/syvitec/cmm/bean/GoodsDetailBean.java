/*
 * Holds one goods under data, with its images in urls. Everything is read-only, and unset fields
 * stay 0 or null.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Details of one goods; unit_describe is the weight of one unit in jin.
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The goods.
     */
    public static class DataBean {
        private int id;
        private String goods_name;
        private double price;
        private String unit;
        /**
         * For example, with unit_describe at 2.5, four units weigh 2.5 * 4 = 10.0 jin.
         */
        private double unit_describe;
        /**
         * min_num and goods_stock are separate ints; nothing here checks that min_num does not
         * exceed goods_stock.
         */
        private int min_num;
        private int goods_stock;
        /**
         * content, spec_type_name, goods_local and texture are free text and are null when never
         * set.
         */
        private String content;
        private String spec_type_name;
        private String goods_local;
        private String texture;
        /**
         * sales_actual and sales_initial are two separate ints, and this class never adds them
         * together.
         */
        private int sales_actual;
        private int sales_initial;
        private int user_id;
        /**
         * urls is null when never set, and each entry keeps only a file_url.
         */
        private List<UrlsBean> urls;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public double getUnit_describe() {
            return unit_describe;
        }

        public int getMin_num() {
            return min_num;
        }

        public int getGoods_stock() {
            return goods_stock;
        }

        public String getContent() {
            return content;
        }

        public String getSpec_type_name() {
            return spec_type_name;
        }

        public String getGoods_local() {
            return goods_local;
        }

        public String getTexture() {
            return texture;
        }

        public int getSales_actual() {
            return sales_actual;
        }

        public int getSales_initial() {
            return sales_initial;
        }

        public int getUser_id() {
            return user_id;
        }

        public List<UrlsBean> getUrls() {
            return urls;
        }

        /**
         * An image of the goods.
         */
        public static class UrlsBean {
            private String file_url;

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
