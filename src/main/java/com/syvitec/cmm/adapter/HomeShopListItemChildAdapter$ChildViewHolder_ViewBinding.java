/*
 * Looks up each view of a goods row inside a given source view and stores it in the matching field
 * of a ChildViewHolder, then clears those fields again in unbind. The constructor fills all ten
 * fields at once and runs on the UI thread. unbind may be called only once per binding, because
 * the second call finds the target already cleared and throws IllegalStateException.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class HomeShopListItemChildAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private HomeShopListItemChildAdapter.ChildViewHolder target;

  @UiThread
  public HomeShopListItemChildAdapter$ChildViewHolder_ViewBinding(
      HomeShopListItemChildAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error, so a row layout lacking any of
    // these ten ids cannot be bound.
    target.tv_item_child_cart_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_item_child_cart_shop_name, "field 'tv_item_child_cart_shop_name'", TextView.class);
    target.ivItemHomeShopListChildImage = Utils.findRequiredViewAsType(source, R.id.iv_item_home_shop_list_child_image, "field 'ivItemHomeShopListChildImage'", ImageView.class);
    target.tvItemHomeShopListChildName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_name, "field 'tvItemHomeShopListChildName'", TextView.class);
    target.tvItemHomeShopListChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_price, "field 'tvItemHomeShopListChildPrice'", TextView.class);
    target.tvItemHomeShopListChildUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_unit, "field 'tvItemHomeShopListChildUnit'", TextView.class);
    target.ivItemHomeShopListChildAddCart = Utils.findRequiredViewAsType(source, R.id.iv_item_home_shop_list_child_add_cart, "field 'ivItemHomeShopListChildAddCart'", ImageView.class);
    target.tv_ItemHomeShopList_Conte = Utils.findRequiredViewAsType(source, R.id.tv_ItemHomeShopList_Conte, "field 'tv_ItemHomeShopList_Conte'", TextView.class);
    target.tv_item_child_cart_shop_onClik = Utils.findRequiredViewAsType(source, R.id.tv_item_child_cart_shop_onClik, "field 'tv_item_child_cart_shop_onClik'", TextView.class);
    target.iv_item_home_shop_list_child_brangre_wheit = Utils.findRequiredViewAsType(source, R.id.iv_item_home_shop_list_child_brangre_wheit, "field 'iv_item_home_shop_list_child_brangre_wheit'", ImageView.class);
    target.tv_item_unit_dister = Utils.findRequiredViewAsType(source, R.id.tv_item_unit_dister, "field 'tv_item_unit_dister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so that the field can be nulled before the holder's
    // views are cleared.
    HomeShopListItemChildAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views once the binding
    // is released.
    target.tv_item_child_cart_shop_name = null;
    target.ivItemHomeShopListChildImage = null;
    target.tvItemHomeShopListChildName = null;
    target.tvItemHomeShopListChildPrice = null;
    target.tvItemHomeShopListChildUnit = null;
    target.ivItemHomeShopListChildAddCart = null;
    target.tv_ItemHomeShopList_Conte = null;
    target.tv_item_child_cart_shop_onClik = null;
    target.iv_item_home_shop_list_child_brangre_wheit = null;
    target.tv_item_unit_dister = null;
  }
}
