/*
 * Supplies the two page titles and switches on loadOnShow; BasePagerAdapter does the rest, from
 * counting pages to attaching their root views.
 */
package com.syvitec.cmm.adapter;

import android.content.Context;

import com.syvitec.cmm.base.BasePagerAdapter;
import com.syvitec.cmm.pager.TransactionDetailPager;

import java.util.List;

/**
 * The two pages of TransactionDetailActivity: status 1 lists entries (income), status 2 lists
 * refunds, in the order the activity adds them. A page loads its data when it is instantiated,
 * since nothing else calls initData().
 */
public class TransactionDetailPagerAdapter extends BasePagerAdapter<TransactionDetailPager> {
    /**
     * Index i titles page i, so the list passed in can hold at most two pagers before getPageTitle
     * runs past the array.
     */
    private static final String[] TITLES = {"入账明细", "退款明细"};

    public TransactionDetailPagerAdapter(Context context, List<TransactionDetailPager> pagers) {
        super(pagers, TITLES, true);
    }
}
