/*
 * Looks up each of the seven views of a search-result row by resource id and stores it in the
 * matching ViewHolder field. unbind clears those fields again so the holder stops referencing the
 * row's views. The constructor must run before unbind, and unbind works only once.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SearchRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRecyclerViewAdapter.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the quoted field name when the id is
   * absent from source or the view found is of another type. The row layout must therefore hold
   * all seven ids.
   */
  public SearchRecyclerViewAdapter$ViewHolder_ViewBinding(SearchRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemSellerShopImage = Utils.findRequiredViewAsType(source, R.id.iv_item_seller_shop_image, "field 'ivItemSellerShopImage'", ImageView.class);
    target.tvItemSellerShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_shop_name, "field 'tvItemSellerShopName'", TextView.class);
    target.tv_item_child_cart_shop_onClik = Utils.findRequiredViewAsType(source, R.id.tv_item_child_cart_shop_onClik, "field 'tv_item_child_cart_shop_onClik'", TextView.class);
    target.tvItemSellerShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_seller_shop_price, "field 'tvItemSellerShopPrice'", TextView.class);
    target.btnItemSellerShopEdit = Utils.findRequiredViewAsType(source, R.id.btn_item_seller_shop_edit, "field 'btnItemSellerShopEdit'", Button.class);
    target.ivItemSellerShopAddCart = Utils.findRequiredViewAsType(source, R.id.iv_item_seller_shop_add_cart, "field 'ivItemSellerShopAddCart'", ImageView.class);
    target.tvSellerShopUnit = Utils.findRequiredViewAsType(source, R.id.tv_seller_shop_unit, "field 'tvSellerShopUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as spent, so a second unbind
    // hits the check above and throws IllegalStateException.
    this.target = null;

    target.ivItemSellerShopImage = null;
    target.tvItemSellerShopName = null;
    target.tv_item_child_cart_shop_onClik = null;
    target.tvItemSellerShopPrice = null;
    target.btnItemSellerShopEdit = null;
    target.ivItemSellerShopAddCart = null;
    target.tvSellerShopUnit = null;
  }
}
