/*
 * Models an order page as data.list of orders, each carrying its address, an optional rider and
 * its goods lines. The same row type serves both the buyer's and the seller's lists, so fields
 * about both sides sit on one order. Nothing here is writable; unset numbers stay 0, and unset
 * objects and lists stay null.
 */
package com.syvitec.cmm.bean;

import java.util.List;

/**
 * One page of orders, for the buyer's and the seller's order lists.
 */
public class BuyerOrderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of orders.
     */
    public static class DataBean {
        /**
         * list is null when never set, so a caller must tell an absent list apart from an empty
         * one.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An order.
         */
        public static class ListBean {
            private int id;
            /**
             * There are two identifiers, id as an int and order_no as text, and neither is derived
             * from the other here.
             */
            private String order_no;
            private String merchant_name;
            private int saler;
            /**
             * actual_price and total_price are separate doubles; nothing here derives one from the
             * other, so both must come from the reply.
             */
            private double actual_price;
            private double total_price;
            /**
             * refund_status and saler_actual_status are raw ints with no named constants here, and
             * both are 0 when never set.
             */
            private int refund_status;
            private int saler_actual_status;
            /**
             * yuyue_time is kept as unparsed text.
             */
            private String yuyue_time;
            /**
             * orderAddress is null when never set, so check it before calling its getters.
             */
            private OrderAddressBean orderAddress;
            private RiderBean rider;
            /**
             * orderGoods is null when never set; otherwise it holds one OrderGoodsBean per goods
             * line.
             */
            private List<OrderGoodsBean> orderGoods;

            public int getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public int getSaler() {
                return saler;
            }

            public double getActual_price() {
                return actual_price;
            }

            public double getTotal_price() {
                return total_price;
            }

            public int getRefund_status() {
                return refund_status;
            }

            public int getSaler_actual_status() {
                return saler_actual_status;
            }

            public String getYuyue_time() {
                return yuyue_time;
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
                private String name;
                private String phone;
                /**
                 * The address keeps detail as one text field, with no province or city parts,
                 * unlike the address in ConfirmOrdersBean.
                 */
                private String detail;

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
                 * Both rider fields are text, so a mobile number keeps its leading zeros and any
                 * '+' sign.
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
             * A goods of the order; evaluate_status 10 means not evaluated yet.
             */
            public static class OrderGoodsBean {
                /**
                 * order_id and goods_id tie a line to an order and to a goods by id.
                 */
                private int order_id;
                private int goods_id;
                private int evaluate_status;
                private String picture;
                private String goods_name;
                /**
                 * goods_price, total_price and actual_num are doubles while total_num is an int,
                 * so quantities here come in both whole and fractional forms.
                 */
                private double goods_price;
                private int total_num;
                private double total_price;
                private double actual_num;
                private String unit;
                /**
                 * unit_describe is 0.0 when never set, and dividing by it then gives Infinity or
                 * NaN; for example, 5 / 0.0 is Infinity.
                 */
                private double unit_describe;
                private String spec_type_name;

                public int getOrder_id() {
                    return order_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public int getEvaluate_status() {
                    return evaluate_status;
                }

                public String getPicture() {
                    return picture;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public double getGoods_price() {
                    return goods_price;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public double getTotal_price() {
                    return total_price;
                }

                public double getActual_num() {
                    return actual_num;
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
}
