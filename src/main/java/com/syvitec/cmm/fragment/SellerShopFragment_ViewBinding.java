/*
 * Connects SellerShopFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it to the field's type and stores it in the fragment. It also wires the release
 * and update views to onViewClicked through DebouncingOnClickListener. unbind reverses this by
 * clearing the fragment's fields and the two listeners, and may run only once per binding.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.google.android.material.tabs.TabLayout;

public class SellerShopFragment_ViewBinding implements Unbinder {
  private SellerShopFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view after the fragment's field
   * has been cleared.
   */
  private View btnSellerShopReleaseView;

  private View tvSellerShopUpdateView;

  public SellerShopFragment_ViewBinding(final SellerShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this text, naming the field and method, if the layout lacks the
    // ID, so a missing view is reported when binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_seller_shop_release, "field 'btnSellerShopRelease' and method 'onViewClicked'");
    target.btnSellerShopRelease = Utils.castView(view, R.id.btn_seller_shop_release, "field 'btnSellerShopRelease'", Button.class);
    btnSellerShopReleaseView = view;
    // The debouncing listener filters rapid repeated clicks, then passes the clicked view to
    // onViewClicked, which picks the action by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, failing with the quoted field name if
    // the ID is absent or the view has another type.
    target.tvSellerShopName = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_name, "field 'tvSellerShopName'", TextView.class);
    target.tvSellerShopOnSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_name5, "field 'tvSellerShopOnSaleCount'", TextView.class);
    target.tvSellerShopOffShelfCount = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_name6, "field 'tvSellerShopOffShelfCount'", TextView.class);
    target.tvSellerShopViewCount = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_name7, "field 'tvSellerShopViewCount'", TextView.class);
    target.tabLayoutSellerShop = Utils.findRequiredViewAsType(source, R.id.tab_layout_seller_shop, "field 'tabLayoutSellerShop'", TabLayout.class);
    target.viewpagerSellerShop = Utils.findRequiredViewAsType(source, R.id.viewpager_seller_shop, "field 'viewpagerSellerShop'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_seller_shop_update, "field 'tvSellerShopUpdate' and method 'onViewClicked'");
    target.tvSellerShopUpdate = Utils.castView(view, R.id.tv_seller_shop_update, "field 'tvSellerShopUpdate'", ImageView.class);
    tvSellerShopUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerShopFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSellerShopRelease = null;
    target.tvSellerShopName = null;
    target.tvSellerShopOnSaleCount = null;
    target.tvSellerShopOffShelfCount = null;
    target.tvSellerShopViewCount = null;
    target.tabLayoutSellerShop = null;
    target.viewpagerSellerShop = null;
    target.tvSellerShopUpdate = null;

    // Listeners are removed through the saved views, because the fragment's matching fields are
    // already null at this point.
    btnSellerShopReleaseView.setOnClickListener(null);
    btnSellerShopReleaseView = null;
    tvSellerShopUpdateView.setOnClickListener(null);
    tvSellerShopUpdateView = null;
  }
}
