package com.syvitec.cmm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syvitec.cmm.pager.SellerIssueOrderPager;

import java.util.List;

/**
 * The two after-sale pages of the seller: refund_type 1 (pending) and 2 (resolved), in the order
 * SellerOrderChildFragment adds them. Nothing else loads these pagers at first, so a page loads
 * its data when it is instantiated.
 */
public class SellerIssueOrderPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"待解决", "已解决"};
    private Context context;
    private List<SellerIssueOrderPager> pagers;

    public SellerIssueOrderPagerAdapter(Context context, List<SellerIssueOrderPager> pagers) {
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
        SellerIssueOrderPager pager = pagers.get(position);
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
