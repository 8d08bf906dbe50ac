/*
 * Connects BuyerShopActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and attaches debouncing click listeners that forward to
 * onViewClicked. unbind undoes this once, nulling the fields and listeners so the views no longer
 * point back at the activity.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyerShopActivity_ViewBinding implements Unbinder {
  private BuyerShopActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f0801cb;

  /**
   * Kept only so unbind can remove the call view's listener.
   */
  private View view7f080096;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public BuyerShopActivity_ViewBinding(BuyerShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyerShopActivity_ViewBinding(final BuyerShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails at bind time rather than later.
    target.tvBuyerShop = Utils.findRequiredViewAsType(source, R.id.tv_buyer_shop, "field 'tvBuyerShop'", TextView.class);
    target.tv_buyer_hot = Utils.findRequiredViewAsType(source, R.id.tv_buyer_hot, "field 'tv_buyer_hot'", TextView.class);
    target.recyclerviewBuyerShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_buyer_shop, "field 'recyclerviewBuyerShop'", RecyclerView.class);
    target.refreshLayoutBuyerShop = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buyer_shop, "field 'refreshLayoutBuyerShop'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_buyer_shop_back, "field 'ivBuyerShopBack' and method 'onViewClicked'");
    target.ivBuyerShopBack = Utils.castView(view, R.id.iv_buyer_shop_back, "field 'ivBuyerShopBack'", ImageView.class);
    view7f0801cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buer_shop_call, "method 'onViewClicked'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerShopActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyerShop = null;
    target.tv_buyer_hot = null;
    target.recyclerviewBuyerShop = null;
    target.refreshLayoutBuyerShop = null;
    target.ivBuyerShopBack = null;

    view7f0801cb.setOnClickListener(null);
    view7f0801cb = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
