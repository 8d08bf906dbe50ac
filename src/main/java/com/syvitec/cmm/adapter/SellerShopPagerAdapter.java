package com.syvitec.cmm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syvitec.cmm.pager.SellerShopPager;

import java.util.List;

/**
 * The two goods pages of the seller's shop: status 10 (on sale) and 20 (off the shelf), in the
 * order SellerShopFragment adds them. A page loads its data when it is instantiated, since the
 * fragment never calls initData() on them.
 */
public class SellerShopPagerAdapter extends PagerAdapter {
    private static final String[] TITLES = {"在售", "已下架"};
    private List<SellerShopPager> pagers;

    public SellerShopPagerAdapter(List<SellerShopPager> pagers) {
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
        SellerShopPager pager = pagers.get(position);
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
