/*
 * Binds the single nested RecyclerView of a shop row into a CartRecyclerViewAdapter.ViewHolder,
 * and nulls it again on unbind. The lookup throws if the id is absent or the view is not a
 * RecyclerView. A second unbind call throws IllegalStateException.
 */
package com.syvitec.cmm.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CartRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public CartRecyclerViewAdapter$ViewHolder_ViewBinding(CartRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerviewItemCartShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_item_cart_shop, "field 'recyclerviewItemCartShop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes every later unbind call fail at the check above.
    this.target = null;

    target.recyclerviewItemCartShop = null;
  }
}
