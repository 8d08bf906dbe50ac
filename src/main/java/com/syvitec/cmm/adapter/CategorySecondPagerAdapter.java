/*
 * Pages a ViewPager through a list of prebuilt CategorySecondCategoryPager objects, using each
 * one's rootView as the page and the title entry at the same index as its label. Each time a page
 * is instantiated its pager's initData runs before the view is added, so data is loaded again
 * whenever a page is recreated.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.syvitec.cmm.pager.CategorySecondCategoryPager;

import java.util.List;

public class CategorySecondPagerAdapter extends PagerAdapter {
    private List<CategorySecondCategoryPager> categorySecondCategoryPagers;
    /**
     * Must be at least as long as the pager list, since getPageTitle indexes it with the same
     * positions.
     */
    private List<String> title;

    public CategorySecondPagerAdapter(List<CategorySecondCategoryPager> categorySecondCategoryPagers, List<String> title) {
        this.categorySecondCategoryPagers = categorySecondCategoryPagers;
        this.title = title;
    }

    @Override
    public int getCount() {
        return categorySecondCategoryPagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the root view itself, so the identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CategorySecondCategoryPager categorySecondCategoryPager = categorySecondCategoryPagers.get(position);
        View view = categorySecondCategoryPager.rootView;
        categorySecondCategoryPager.initData();
        container.addView(categorySecondCategoryPager.rootView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the pager object stays in the list and its rootView is added
        // again on the next instantiate.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
