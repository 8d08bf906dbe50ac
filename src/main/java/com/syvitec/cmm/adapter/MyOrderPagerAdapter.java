/*
 * Hands the order pagers and their five fixed tab titles to BasePagerAdapter, with false as the
 * third argument.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.base.BasePagerAdapter;
import com.syvitec.cmm.pager.MyOrderPager;

import java.util.List;

/**
 * The five order pages of MyOrderActivity. Titles follow the order in which the activity adds the
 * pagers (status 1, 5, 4, 0, 6), as MyFragment's shortcuts name them. Pages are not loaded
 * here: MyOrderActivity runs initData() on every pager in onResume.
 */
public class MyOrderPagerAdapter extends BasePagerAdapter<MyOrderPager> {
    /**
     * The title at index i belongs to the pager at index i, so any change to the pager order needs
     * the same change here.
     */
    private static final String[] TITLES = {"待付款", "待收货", "待评价", "退款/售后", "已完成"};

    public MyOrderPagerAdapter(List<MyOrderPager> pagers) {
        super(pagers, TITLES, false);
    }
}
