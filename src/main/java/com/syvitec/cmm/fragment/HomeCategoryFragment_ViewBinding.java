/*
 * Binds HomeCategoryFragment's two grids and its refresh layout from an inflated view, and routes
 * taps on imageView2 to onViewClicked with the tapped view. unbind nulls the three fields,
 * detaches the click listener from the view kept in imageView2View, and throws if it is called a
 * second time.
 */
package com.syvitec.cmm.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
    private HomeCategoryFragment target;

    /**
     * Kept because the fragment has no field for this view, yet unbind must still remove its
     * listener.
     */
    private View imageView2View;

    public HomeCategoryFragment_ViewBinding(final HomeCategoryFragment target, View source) {
        this.target = target;

        target.recyclerview_home_buyer_selo = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_buyer_selo, "field 'recyclerview_home_buyer_selo'", RecyclerView.class);
        target.recyclerview_buyer_shop_home = Utils.findRequiredViewAsType(source, R.id.recyclerview_buyer_shop_home, "field 'recyclerview_buyer_shop_home'", RecyclerView.class);
        target.refresh_layout_raomm_shop = Utils.findRequiredViewAsType(source, R.id.refresh_layout_raomm_shop, "field 'refresh_layout_raomm_shop'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
        imageView2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so that onViewClicked can check its id.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview_home_buyer_selo = null;
        target.recyclerview_buyer_shop_home = null;
        target.refresh_layout_raomm_shop = null;

        imageView2View.setOnClickListener(null);
        imageView2View = null;
    }
}
