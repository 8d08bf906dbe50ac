/*
 * Splits one home reply into two parts under data: the list of banner images and a today's-deal
 * page whose list holds the goods rows. Every field is read-only here and keeps its default, null
 * or 0, when never set.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Home banner images and the page of today's deals.
 */
public class Banner_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Banner images and today's deals.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        /**
         * Named today_Deal with a capital D; getToday_Deal returns it, and it is null when never
         * set.
         */
        private TodayDealBean today_Deal;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public TodayDealBean getToday_Deal() {
            return today_Deal;
        }

        /**
         * One banner image.
         */
        public static class BannerBean {
            /**
             * imgUrl is the only field a banner keeps; a banner without it gives a null URL.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * One page of today's deals.
         */
        public static class TodayDealBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * A goods on offer today.
             */
            public static class ListBean {
                private int id;
                private String goods_name;
                private String spec_type_name;
                /**
                 * price holds the number and unit its unit as separate text; price is 0.0 when
                 * never set.
                 */
                private double price;
                private String unit;
                /**
                 * picture and merchant_name are null when never set, so anything that displays
                 * them must expect null.
                 */
                private String picture;
                private String merchant_name;
                private int user_id;

                public int getId() {
                    return id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getSpec_type_name() {
                    return spec_type_name;
                }

                public double getPrice() {
                    return price;
                }

                public String getUnit() {
                    return unit;
                }

                public String getPicture() {
                    return picture;
                }

                public String getMerchant_name() {
                    return merchant_name;
                }

                public int getUser_id() {
                    return user_id;
                }
            }
        }
    }
}
