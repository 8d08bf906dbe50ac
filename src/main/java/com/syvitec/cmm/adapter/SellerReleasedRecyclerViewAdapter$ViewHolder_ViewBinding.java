/*
 * Binds the four image views of a SellerReleasedRecyclerViewAdapter row holder by resource id, and
 * clears them again. The constructor looks up each view under source with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has another type. unbind nulls
 * those fields and its own target reference, so a second unbind call throws.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerReleasedRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  private SellerReleasedRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public SellerReleasedRecyclerViewAdapter$ViewHolder_ViewBinding(
      SellerReleasedRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSellerReleasedItemImage = Utils.findRequiredViewAsType(source, R.id.iv_seller_released_item_image, "field 'ivSellerReleasedItemImage'", ImageView.class);
    target.ivSellerReleasedItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_seller_released_item_delete, "field 'ivSellerReleasedItemDelete'", ImageView.class);
    target.ivSellerReleasedItemSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_seller_released_item_sold_out, "field 'ivSellerReleasedItemSoldOut'", ImageView.class);
    target.ivSellerReleasedItemEdit = Utils.findRequiredViewAsType(source, R.id.iv_seller_released_item_edit, "field 'ivSellerReleasedItemEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerReleasedRecyclerViewAdapter.ViewHolder target = this.target;
    // Checking target and then nulling it before clearing the fields makes a repeated unbind fail
    // fast instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSellerReleasedItemImage = null;
    target.ivSellerReleasedItemDelete = null;
    target.ivSellerReleasedItemSoldOut = null;
    target.ivSellerReleasedItemEdit = null;
  }
}
