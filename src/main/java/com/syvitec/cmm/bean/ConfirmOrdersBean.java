/*
 * Splits the preview into user_info, which holds the freight and the default address, and
 * order_info, which holds one OrderInfoBean per shop with its goodslist. All fields are read-only;
 * numbers stay 0 and objects stay null when never set.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * What an order of the chosen cart goods would be: the buyer's default address and
 * freight, and the goods grouped by shop.
 */
public class ConfirmOrdersBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Buyer part and shop groups.
     */
    public static class DataBean {
        /**
         * user_info and order_info are separate, so freight is held once for the whole preview
         * rather than per shop.
         */
        private UserInfoBean user_info;
        private List<OrderInfoBean> order_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        /**
         * Freight (0 when the buyer has no address) and default address.
         */
        public static class UserInfoBean {
            /**
             * A double that is 0 when never set, which is the same value a buyer without an
             * address gets.
             */
            private double express_price;
            /**
             * useraddress is null when never set, so check it before using its getters.
             */
            private UseraddressBean useraddress;

            public double getExpress_price() {
                return express_price;
            }

            public UseraddressBean getUseraddress() {
                return useraddress;
            }

            /**
             * The default receiver address.
             */
            public static class UseraddressBean {
                /**
                 * The address id is an int, while GoodslistBean.id is text.
                 */
                private int id;
                private String name;
                private String phone;
                /**
                 * province, city, region and detail are separate strings, and this class never
                 * joins them into one line.
                 */
                private String province;
                private String city;
                private String region;
                private String detail;
                /**
                 * latitude and longitude are 0.0 when never set, and 0.0 is itself a valid point,
                 * so the value cannot tell an unset coordinate apart.
                 */
                private double latitude;
                private double longitude;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getRegion() {
                    return region;
                }

                public String getDetail() {
                    return detail;
                }

                public double getLatitude() {
                    return latitude;
                }

                public double getLongitude() {
                    return longitude;
                }
            }
        }

        /**
         * The goods of one shop.
         */
        public static class OrderInfoBean {
            /**
             * merchant_name is the shop group's only label; no shop id is kept at this level,
             * while each goods carries a user_id.
             */
            private String merchant_name;
            private List<GoodslistBean> goodslist;

            public String getMerchant_name() {
                return merchant_name;
            }

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            /**
             * A goods; its id comes as text.
             */
            public static class GoodslistBean {
                /**
                 * As a String, id is compared with equals, and turning it into an int needs
                 * Integer.parseInt, which throws NumberFormatException on text that is not digits.
                 */
                private String id;
                private String goods_name;
                private String picture;
                private double price;
                private int user_id;

                public String getId() {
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

                public int getUser_id() {
                    return user_id;
                }
            }
        }
    }
}
