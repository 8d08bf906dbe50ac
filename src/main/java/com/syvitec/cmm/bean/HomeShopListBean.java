/*
 * Holds a three-level, read-only tree: one DataBean, whose list holds shops (ListBean), each with
 * its own list of goods (GoodsList2Bean). Callers walk getData(), then getList(), then
 * getGoodsList2(). Any level can be null, because no constructor or setter here fills the fields.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of shops of a category, each with some of its goods.
 */
public class HomeShopListBean {
    /**
     * Null until set from outside the class, so check getData() for null before calling getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of shops.
     */
    public static class DataBean {
        /**
         * Returned by reference, not copied, so sorting or trimming it in a caller changes this
         * bean's own list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A shop and its goods.
         */
        public static class ListBean {
            private int id;
            private String merchant_name;
            /**
             * Null when never set, so check it before indexing; a shop with no goods may also give
             * an empty list.
             */
            private List<GoodsList2Bean> goodsList2;

            public int getId() {
                return id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public List<GoodsList2Bean> getGoodsList2() {
                return goodsList2;
            }

            /**
             * A goods of the shop.
             */
            public static class GoodsList2Bean {
                private int id;
                private String goods_name;
                private String picture;
                private double price;
                private String unit;
                /**
                 * Separate from the goods id; it reads 0 when no value was set, which is the int
                 * default.
                 */
                private int user_id;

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

                public int getUser_id() {
                    return user_id;
                }
            }
        }
    }
}
