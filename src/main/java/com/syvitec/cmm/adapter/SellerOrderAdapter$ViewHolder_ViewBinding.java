/*
 * Looks up the seven TextViews of a seller order row and stores each in the matching ViewHolder
 * field: price, time, buyer name, buyer address, deliveryman name and the two detail labels.
 * unbind clears them again. Each lookup requires the id to exist in source and to be a TextView,
 * and fails with the quoted field name otherwise.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellerOrderAdapter.ViewHolder target;

  public SellerOrderAdapter$ViewHolder_ViewBinding(SellerOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSellerOrderItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_price, "field 'tvSellerOrderItemPrice'", TextView.class);
    target.tvSellerOrderItemTime = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_time, "field 'tvSellerOrderItemTime'", TextView.class);
    target.tvSellerOrderItemBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_buyer_name, "field 'tvSellerOrderItemBuyerName'", TextView.class);
    target.tvSellerOrderItemBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_buyer_address, "field 'tvSellerOrderItemBuyerAddress'", TextView.class);
    target.tvSellerOrderItemDeliverymanName = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_deliveryman_name, "field 'tvSellerOrderItemDeliverymanName'", TextView.class);
    target.tvSellerOrderItemDeliverymanXiangqing1 = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_deliveryman_xiangqing1, "field 'tvSellerOrderItemDeliverymanXiangqing1'", TextView.class);
    target.tvSellerOrderItemDeliverymanXiangqing2 = Utils.findRequiredViewAsType(source, R.id.tv_seller_order_item_deliveryman_xiangqing2, "field 'tvSellerOrderItemDeliverymanXiangqing2'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes unbind work once. A second call throws
    // IllegalStateException because target is already null.
    this.target = null;

    // Clearing every field lets the holder stop referencing the row's views after unbinding.
    target.tvSellerOrderItemPrice = null;
    target.tvSellerOrderItemTime = null;
    target.tvSellerOrderItemBuyerName = null;
    target.tvSellerOrderItemBuyerAddress = null;
    target.tvSellerOrderItemDeliverymanName = null;
    target.tvSellerOrderItemDeliverymanXiangqing1 = null;
    target.tvSellerOrderItemDeliverymanXiangqing2 = null;
  }
}
