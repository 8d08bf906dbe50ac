package com.syvitec.cmm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syvitec.cmm.pager.MyOrderPager;

import java.util.List;

/**
 * The five order pages of MyOrderActivity. Titles follow the order in which the activity adds the
 * pagers (status 1, 5, 4, 0, 6), as MyFragment's shortcuts name them. Pages are not loaded
 * here: MyOrderActivity runs initData() on every pager in onResume.
 */
public class MyOrderPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"待付款", "待收货", "待评价", "退款/售后", "已完成"};
    private List<MyOrderPager> pagers;

    public MyOrderPagerAdapter(List<MyOrderPager> pagers) {
        this.pagers = pagers;
    }

    public List<MyOrderPager> getPagers() {
        return pagers;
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
        View view = pagers.get(position).rootView;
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
