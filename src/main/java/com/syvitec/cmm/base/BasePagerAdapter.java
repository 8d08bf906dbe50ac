/*
 * ViewPager calls instantiateItem and destroyItem as pages come near the current one or move away
 * from it. Each call adds or removes the pager's single root view, which is reused.
 */
package com.syvitec.cmm.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages made of pagers: each page is its pager's root view, titled in the order the screen adds
 * the pagers. With loadOnShow a page loads its data whenever it is instantiated, for screens that
 * never call initData() on their pagers themselves.
 */
public class BasePagerAdapter<T extends BasePager> extends PagerAdapter {
    private final List<T> pagers;
    private final String[] titles;
    private final boolean loadOnShow;

    public BasePagerAdapter(List<T> pagers, String[] titles, boolean loadOnShow) {
        this.pagers = pagers;
        this.titles = titles;
        this.loadOnShow = loadOnShow;
    }

    public List<T> getPagers() {
        return pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T pager = pagers.get(position);
        if (loadOnShow) {
            // Runs on every instantiation, so a page that is scrolled away, destroyed and brought
            // back loads again.
            pager.initData();
        }
        // The same rootView is added each time, so destroyItem must have removed it first; a view
        // that still has a parent cannot be added to another.
        container.addView(pager.rootView);
        return pager.rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries; with two titles and three pagers, position 2
        // throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
