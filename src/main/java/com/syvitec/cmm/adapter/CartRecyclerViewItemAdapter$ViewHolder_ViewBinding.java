/*
 * Binds the shop-name header holder's single text view by id on construction and nulls it on
 * unbind. unbind may run once; a second call throws because the stored holder is already cleared.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CartRecyclerViewItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartRecyclerViewItemAdapter.ViewHolder target;

  public CartRecyclerViewItemAdapter$ViewHolder_ViewBinding(
      CartRecyclerViewItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the header layout lacks this id as a TextView.
    target.tvItemChildCartShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_child_cart_shop_name, "field 'tvItemChildCartShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    CartRecyclerViewItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemChildCartShopName = null;
  }
}
