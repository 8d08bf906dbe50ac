/*
 * Passes the two seller shop pagers to BasePagerAdapter with fixed tab titles and true as the
 * third argument.
 */
package com.syvitec.cmm.adapter;

import com.syvitec.cmm.base.BasePagerAdapter;
import com.syvitec.cmm.pager.SellerShopPager;

import java.util.List;

/**
 * The two goods pages of the seller's shop: status 10 (on sale) and 20 (off the shelf), in the
 * order SellerShopFragment adds them. A page loads its data when it is instantiated, since the
 * fragment never calls initData() on them.
 */
public class SellerShopPagerAdapter extends BasePagerAdapter<SellerShopPager> {
    /**
     * Matched to the pagers by index, so the pager list must keep the on-sale page first and the
     * off-shelf page second.
     */
    private static final String[] TITLES = {"在售", "已下架"};

    public SellerShopPagerAdapter(List<SellerShopPager> pagers) {
        super(pagers, TITLES, true);
    }
}
