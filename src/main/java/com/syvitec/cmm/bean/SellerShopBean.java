/*
 * Wraps one shop reply: a code, and through getData() the shop's name, phone, three counters and a
 * nested page of goods reached by getGoodsList().getList(). The goods page sits one level deeper
 * than in the other list beans, so two null checks come before the list. Nothing is computed here.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * A shop with its counters and one page of its goods (code -1: shop not available).
 */
public class SellerShopBean {
    /**
     * An int, so a missing code reads 0, not -1.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The shop.
     */
    public static class DataBean {
        private String merchant_name;
        private String phone;
        /**
         * onGoods and offGoods are plain counts as received; nothing checks their sum against the
         * goods list, which is only one page.
         */
        private int onGoods;
        private int offGoods;
        private int hit;
        private GoodsListBean goodsList;

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getOnGoods() {
            return onGoods;
        }

        public int getOffGoods() {
            return offGoods;
        }

        public int getHit() {
            return hit;
        }

        public GoodsListBean getGoodsList() {
            return goodsList;
        }

        /**
         * One page of the shop's goods.
         */
        public static class GoodsListBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A goods of the shop.
             */
            public static class ListBean {
                private int id;
                private String goods_name;
                private String picture;
                private double price;
                private String unit;
                /**
                 * Both are plain ints. Nothing here checks that min_num is at most goods_stock, so
                 * a shop with 5 in stock and a minimum of 10 passes through unchanged.
                 */
                private int min_num;
                private int goods_stock;

                public int getId() {
                    return id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getPicture() {
                    return picture;
                }

                public double getPrice() {
                    return price;
                }

                public String getUnit() {
                    return unit;
                }

                public int getMin_num() {
                    return min_num;
                }

                public int getGoods_stock() {
                    return goods_stock;
                }
            }
        }
    }
}
