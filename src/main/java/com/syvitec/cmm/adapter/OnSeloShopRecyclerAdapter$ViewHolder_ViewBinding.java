/*
 * Binds each view field of an OnSeloShopRecyclerAdapter.ViewHolder to its view in an inflated row,
 * and later clears those fields. The constructor looks up every id under the source view and casts
 * it to the field's widget type. ButterKnife throws if any id is missing or has the wrong type.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class OnSeloShopRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and the null check in unbind relies on that.
   */
  private OnSeloShopRecyclerAdapter.ViewHolder target;

  public OnSeloShopRecyclerAdapter$ViewHolder_ViewBinding(
      OnSeloShopRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception ButterKnife throws when the id is
    // absent, so it must match the field being assigned.
    target.ivItemSellerShopImage = Utils.findRequiredViewAsType(source, R.id.iv_item_seller_shop_image, "field 'ivItemSellerShopImage'", ImageView.class);
    target.tvItemSellerShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_shop_name, "field 'tvItemSellerShopName'", TextView.class);
    target.tvItemSellerShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_shop_price, "field 'tvItemSellerShopPrice'", TextView.class);
    target.tvSellerShopUnit = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_unit, "field 'tvSellerShopUnit'", TextView.class);
    target.btnItemSellerShopEdit = Utils.findRequiredViewAsType(source, R.id.btn_item_seller_shop_edit, "field 'btnItemSellerShopEdit'", Button.class);
    target.ivItemSellerShopAddCart = Utils.findRequiredViewAsType(source, R.id.iv_item_seller_shop_add_cart, "field 'ivItemSellerShopAddCart'", ImageView.class);
    target.tv_item_child_cart_shop_onClik = Utils.findRequiredViewAsType(source, R.id.tv_item_child_cart_shop_onClik, "field 'tv_item_child_cart_shop_onClik'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OnSeloShopRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later call fails even though the fields
    // are already null.
    this.target = null;

    target.ivItemSellerShopImage = null;
    target.tvItemSellerShopName = null;
    target.tvItemSellerShopPrice = null;
    target.tvSellerShopUnit = null;
    target.btnItemSellerShopEdit = null;
    target.ivItemSellerShopAddCart = null;
    target.tv_item_child_cart_shop_onClik = null;
  }
}
