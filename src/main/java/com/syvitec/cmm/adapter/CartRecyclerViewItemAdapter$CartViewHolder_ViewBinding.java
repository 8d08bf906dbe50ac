/*
 * Binds a cart goods row's holder to its views. The constructor looks up each of the nine views by
 * id in the inflated row and stores it, typed, into the matching holder field. unbind clears those
 * fields again. The holder's ButterKnife.bind call creates this binding, so every field is set
 * before the adapter first binds data to the row.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.NumberAddSubView;

public class CartRecyclerViewItemAdapter$CartViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private CartRecyclerViewItemAdapter.CartViewHolder target;

  public CartRecyclerViewItemAdapter$CartViewHolder_ViewBinding(
      CartRecyclerViewItemAdapter.CartViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction, with a message naming the field, if the row lacks the id
    // or the view has another type. A layout mismatch therefore fails as soon as the first row is
    // created.
    target.cbCartGoodCheck = Utils.findRequiredViewAsType(source, R.id.cb_cart_good_check, "field 'cbCartGoodCheck'", CheckBox.class);
    target.ivCartGood = Utils.findRequiredViewAsType(source, R.id.iv_cart_good, "field 'ivCartGood'", ImageView.class);
    target.tvCartGoodName = Utils.findRequiredViewAsType(source, R.id.tv_cart_good_name, "field 'tvCartGoodName'", TextView.class);
    target.tvCartItemMinNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_min_num, "field 'tvCartItemMinNum'", TextView.class);
    target.tvCartItemMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_min_unit, "field 'tvCartItemMinUnit'", TextView.class);
    target.tvCartGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_good_price, "field 'tvCartGoodPrice'", TextView.class);
    target.tvCartItemUnit = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_unit, "field 'tvCartItemUnit'", TextView.class);
    target.llCartGoodPrice = Utils.findRequiredViewAsType(source, R.id.ll_cart_good_price, "field 'llCartGoodPrice'", LinearLayout.class);
    target.cartNumberAddSubView = Utils.findRequiredViewAsType(source, R.id.cart_number_add_sub_view, "field 'cartNumberAddSubView'", NumberAddSubView.class);
  }

  @Override
  public void unbind() {
    CartRecyclerViewItemAdapter.CartViewHolder target = this.target;
    // A second call throws instead of passing quietly, because the first call already dropped the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes any later call fail the check above.
    this.target = null;

    target.cbCartGoodCheck = null;
    target.ivCartGood = null;
    target.tvCartGoodName = null;
    target.tvCartItemMinNum = null;
    target.tvCartItemMinUnit = null;
    target.tvCartGoodPrice = null;
    target.tvCartItemUnit = null;
    target.llCartGoodPrice = null;
    target.cartNumberAddSubView = null;
  }
}
