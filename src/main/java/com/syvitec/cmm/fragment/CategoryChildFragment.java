/*
 * Builds one pager and one title per second-level child of the given top-level category, hands
 * both lists to a pager adapter, and lets the vertical tabs mirror that pager.
 */
package com.syvitec.cmm.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.CategorySecondPagerAdapter;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.CategoryBean;
import com.syvitec.cmm.pager.CategorySecondCategoryPager;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * One top-level category of the category tab: a vertical tab per second-level category on the
 * left, and beside it a ViewPager with that category's goods list (CategorySecondCategoryPager).
 */
public class CategoryChildFragment extends BaseFragment {
    @BindView(R.id.tab_layout_category_fragment_child)
    VerticalTabLayout tabLayoutCategoryFragmentChild;
    @BindView(R.id.vp_category_fragment_child)
    ViewPager vpCategoryFragmentChild;

    /**
     * Supplied by the constructor and read only in initData; its child list sets the number of
     * tabs and pages.
     */
    private CategoryBean.DataBean dataBean;

    public CategoryChildFragment(CategoryBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_category_child, null);
    }

    @Override
    public void initData() {
        // Both @BindView fields must already be bound when this runs, or the calls below fail on
        // null.
        super.initData();
        // pagers and titles are filled in the same loop, so index i of each belongs to the same
        // child; an empty child list leaves both empty and the tab strip blank.
        List<CategorySecondCategoryPager> pagers = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CategoryBean.DataBean.ChildBean childBean : dataBean.getChild()) {
            pagers.add(new CategorySecondCategoryPager(context, childBean));
            titles.add(childBean.getName());
        }
        vpCategoryFragmentChild.setAdapter(new CategorySecondPagerAdapter(pagers, titles));
        // The tabs take their titles from the adapter's getPageTitle and follow the pager.
        tabLayoutCategoryFragmentChild.setupWithViewPager(vpCategoryFragmentChild);
    }
}
