/*
 * Binds a CategoryChildFragment's vertical tab layout and view pager from an inflated view, and
 * clears them again on unbind. The constructor fills both fields through required lookups, which
 * throw when an id is missing from the layout or has another view type.
 */
package com.syvitec.cmm.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class CategoryChildFragment_ViewBinding implements Unbinder {
    private CategoryChildFragment target;

    public CategoryChildFragment_ViewBinding(CategoryChildFragment target, View source) {
        this.target = target;

        target.tabLayoutCategoryFragmentChild = Utils.findRequiredViewAsType(source, R.id.tab_layout_category_fragment_child, "field 'tabLayoutCategoryFragmentChild'", VerticalTabLayout.class);
        target.vpCategoryFragmentChild = Utils.findRequiredViewAsType(source, R.id.vp_category_fragment_child, "field 'vpCategoryFragmentChild'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CategoryChildFragment target = this.target;
        // Only one unbind per binding is allowed: the first call clears target, so a second call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutCategoryFragmentChild = null;
        target.vpCategoryFragmentChild = null;
    }
}
