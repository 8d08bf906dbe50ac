/*
 * Binds SellerShopPager's refresh layout and RecyclerView. The constructor finds each view by id
 * in the inflated view and assigns it to the pager, failing if either is absent or of another
 * type. unbind sets both fields back to null.
 */
package com.syvitec.cmm.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellerShopPager_ViewBinding implements Unbinder {
  private SellerShopPager target;

  public SellerShopPager_ViewBinding(SellerShopPager target, View source) {
    this.target = target;

    target.refreshLayoutSellerShop = Utils.findRequiredViewAsType(source, R.id.refresh_layout_seller_shop, "field 'refreshLayoutSellerShop'", SmartRefreshLayout.class);
    target.recyclerviewSellerShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_seller_shop, "field 'recyclerviewSellerShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SellerShopPager target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutSellerShop = null;
    target.recyclerviewSellerShop = null;
  }
}
