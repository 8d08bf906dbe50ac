/*
 * Unlike the reply beans, its fields have setters, so the app builds and edits these lines itself.
 * Each field starts at false, 0 or null until it is set.
 */
package com.syvitec.cmm.bean;

/**
 * A goods line kept by the app: a cart entry, or a goods of an order to return.
 */
public class GoodsBean {
    /**
     * check starts false, and setCheck changes only this line.
     */
    private boolean check;
    private int goodsId;
    private String goodsName;
    private String image;
    /**
     * A double, so three lines at 0.1 add up to 0.30000000000000004 rather than 0.3.
     */
    private double price;
    /**
     * count and min_num are plain ints; setCount takes any value, including 0 or a value below
     * min_num, with no check here.
     */
    private int count;
    private String unit;
    private int min_num;
    /**
     * goodsId, userId and order_goods_id are ints that default to 0, so 0 cannot tell an unset id
     * apart from a real id of 0.
     */
    private int userId;
    private String licenseName;
    private int order_goods_id;
    private int returnCount;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMin_num() {
        return min_num;
    }

    public void setMin_num(int min_num) {
        this.min_num = min_num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(int order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public void setReturnCount(int returnCount) {
        this.returnCount = returnCount;
    }
}
