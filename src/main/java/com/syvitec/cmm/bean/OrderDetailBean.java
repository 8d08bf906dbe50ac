/*
 * Describes one order as a tree. getData() yields the order with its number, total, times, remark
 * and status flag, and from it the delivery address, the rider and the list of ordered goods. The
 * class only stores and returns values; nothing here recomputes the total or checks it against the
 * goods lines. Unset objects and lists are null, and unset numbers are 0.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * Details of one order.
 */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The order.
     */
    public static class DataBean {
        private String order_no;
        /**
         * A double, so arithmetic on amounts can carry binary rounding; for example 3 × 0.1 gives
         * 0.30000000000000004. Compare amounts with rounding.
         */
        private double total_price;
        /**
         * An int kept as received; this class gives its values no meaning.
         */
        private int saler_actual_status;
        /**
         * Like pay_time and create_time, kept as an unparsed string.
         */
        private String yuyue_time;
        private String pay_time;
        private String create_time;
        private String remark;
        private OrderAddressBean orderAddress;
        private RiderBean rider;
        /**
         * Returned by reference, so changes a caller makes to the list show in this bean.
         */
        private List<OrderGoodsBean> orderGoods;

        public String getOrder_no() {
            return order_no;
        }

        public double getTotal_price() {
            return total_price;
        }

        public int getSaler_actual_status() {
            return saler_actual_status;
        }

        public String getYuyue_time() {
            return yuyue_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public OrderAddressBean getOrderAddress() {
            return orderAddress;
        }

        public RiderBean getRider() {
            return rider;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * Where the order goes.
         */
        public static class OrderAddressBean {
            /**
             * Carries the order id, while the order above exposes only its order number.
             */
            private int order_id;
            private String name;
            private String phone;
            private String detail;

            public int getOrder_id() {
                return order_id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getDetail() {
                return detail;
            }
        }

        /**
         * Delivery rider of the order; null until one is assigned.
         */
        public static class RiderBean {
            /**
             * Read these only once getRider() is non-null; the name and mobile may themselves be
             * null.
             */
            private String real_name;
            private String mobile;

            public String getReal_name() {
                return real_name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * A goods of the order.
         */
        public static class OrderGoodsBean {
            private double goods_price;
            private int total_num;
            private String picture;
            private String goods_name;
            private String unit;
            private double unit_describe;
            private String spec_type_name;

            public double getGoods_price() {
                return goods_price;
            }

            public int getTotal_num() {
                return total_num;
            }

            public String getPicture() {
                return picture;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUnit() {
                return unit;
            }

            public double getUnit_describe() {
                return unit_describe;
            }

            public String getSpec_type_name() {
                return spec_type_name;
            }
        }
    }
}
