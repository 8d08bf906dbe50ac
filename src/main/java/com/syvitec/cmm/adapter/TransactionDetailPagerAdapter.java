package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syvitec.cmm.pager.TransactionDetailPager;

import java.util.List;

/**
 * The two pages of TransactionDetailActivity: status 1 lists entries (income), status 2 lists
 * refunds, in the order the activity adds them. A page loads its data when it is instantiated,
 * since nothing else calls initData().
 */
public class TransactionDetailPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"入账明细", "退款明细"};
    private Context context;
    private List<TransactionDetailPager> pagers;

    public TransactionDetailPagerAdapter(Context context, List<TransactionDetailPager> pagers) {
        this.context = context;
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TransactionDetailPager pager = pagers.get(position);
        View view = pager.rootView;
        pager.initData();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
