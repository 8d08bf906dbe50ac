/*
 * Gives BasePagerAdapter the seller after-sale pagers, two fixed tab titles and true as the third
 * argument.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;

import com.syvitec.cmm.base.BasePagerAdapter;
import com.syvitec.cmm.pager.SellerIssueOrderPager;

import java.util.List;

/**
 * The two after-sale pages of the seller: refund_type 1 (pending) and 2 (resolved), in the order
 * SellerOrderChildFragment adds them.
 */
public class SellerIssueOrderPagerAdapter extends BasePagerAdapter<SellerIssueOrderPager> {
    /**
     * The title at index i belongs to the pager at index i, so the list passed in must hold
     * exactly these two pages in this order.
     */
    private static final String[] TITLES = {"待解决", "已解决"};

    public SellerIssueOrderPagerAdapter(Context context, List<SellerIssueOrderPager> pagers) {
        super(pagers, TITLES, true);
    }
}
