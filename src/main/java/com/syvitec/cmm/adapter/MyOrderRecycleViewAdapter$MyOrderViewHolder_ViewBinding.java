/*
 * Binds the ten row views that MyOrderViewHolder needs and later releases them. The constructor
 * looks up each view in source by its resource id with Utils.findRequiredViewAsType, which throws
 * when a view is absent or has another type, and stores it straight into the holder's
 * package-private field. unbind() nulls those fields again. The target field doubles as the "still
 * bound" flag, so unbind() may succeed only once per binding.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class MyOrderRecycleViewAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; it is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private MyOrderRecycleViewAdapter.MyOrderViewHolder target;

  public MyOrderRecycleViewAdapter$MyOrderViewHolder_ViewBinding(
      MyOrderRecycleViewAdapter.MyOrderViewHolder target, View source) {
    this.target = target;

    // The quoted field description only appears in the exception message when the view with this
    // id is missing or is not a TextView.
    target.tvItemMyOrderName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_name, "field 'tvItemMyOrderName'", TextView.class);
    target.tvItemMyOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_status, "field 'tvItemMyOrderStatus'", TextView.class);
    target.llMyOrderItemChild = Utils.findRequiredViewAsType(source, R.id.ll_my_order_item_child, "field 'llMyOrderItemChild'", LinearLayout.class);
    target.tvItemMyOrderSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_sub_total, "field 'tvItemMyOrderSubTotal'", TextView.class);
    target.tvItemMyOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_count, "field 'tvItemMyOrderCount'", TextView.class);
    target.btnItemMyOrderAfterSale = Utils.findRequiredViewAsType(source, R.id.btn_item_my_order_after_sale, "field 'btnItemMyOrderAfterSale'", Button.class);
    target.btnItemMyOrderAfterPingjia = Utils.findRequiredViewAsType(source, R.id.btn_item_my_order_after_pingjia, "field 'btnItemMyOrderAfterPingjia'", Button.class);
    target.rlItemMyOrderAfterSale = Utils.findRequiredViewAsType(source, R.id.rl_item_my_order_after_sale, "field 'rlItemMyOrderAfterSale'", RelativeLayout.class);
    target.rlItemMyOrderRefund = Utils.findRequiredViewAsType(source, R.id.rl_item_my_order_refund, "field 'rlItemMyOrderRefund'", RelativeLayout.class);
    target.llItemMyOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_my_order_detail, "field 'llItemMyOrderDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderRecycleViewAdapter.MyOrderViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views so they are no longer
    // reachable through it.
    target.tvItemMyOrderName = null;
    target.tvItemMyOrderStatus = null;
    target.llMyOrderItemChild = null;
    target.tvItemMyOrderSubTotal = null;
    target.tvItemMyOrderCount = null;
    target.btnItemMyOrderAfterSale = null;
    target.btnItemMyOrderAfterPingjia = null;
    target.rlItemMyOrderAfterSale = null;
    target.rlItemMyOrderRefund = null;
    target.llItemMyOrderDetail = null;
  }
}
