/*
 * Looks up each view of an order item row inside a given source view and stores it in the matching
 * field of an IssueOrderDetailAdapter ViewHolder. unbind later nulls those eight fields. unbind
 * may run only once per binding, because a second call throws IllegalStateException when it finds
 * the target already cleared.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class IssueOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null marks the binding as released.
   */
  private IssueOrderDetailAdapter.ViewHolder target;

  @UiThread
  public IssueOrderDetailAdapter$ViewHolder_ViewBinding(IssueOrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view has
    // a different class. The row layout must therefore contain all eight ids, including views the
    // adapter later hides.
    target.ivItemMyOrderChildImage = Utils.findRequiredViewAsType(source, R.id.iv_item_my_order_child_image, "field 'ivItemMyOrderChildImage'", ImageView.class);
    target.tvItemMyOrderChildName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_name, "field 'tvItemMyOrderChildName'", TextView.class);
    target.tvItemMyOrderChildNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_number, "field 'tvItemMyOrderChildNumber'", TextView.class);
    target.tvMyOrderItemChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_order_item_child_price, "field 'tvMyOrderItemChildPrice'", TextView.class);
    // The evaluate view must be a Button here, matching the Button field type in the holder.
    target.btnItemMyOrderChildEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_item_my_order_child_evaluate, "field 'btnItemMyOrderChildEvaluate'", Button.class);
    target.tv_item_my_order_child_uint_distrie = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_uint_distrie, "field 'tv_item_my_order_child_uint_distrie'", TextView.class);
    target.tv_item_my_order_sper_name = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_sper_name, "field 'tv_item_my_order_sper_name'", TextView.class);
    target.tv_item_my_order_child_pice = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_pice, "field 'tv_item_my_order_child_pice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and then checked, so the field can be cleared before the
    // holder's views are released.
    IssueOrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row views.
    target.ivItemMyOrderChildImage = null;
    target.tvItemMyOrderChildName = null;
    target.tvItemMyOrderChildNumber = null;
    target.tvMyOrderItemChildPrice = null;
    target.btnItemMyOrderChildEvaluate = null;
    target.tv_item_my_order_child_uint_distrie = null;
    target.tv_item_my_order_sper_name = null;
    target.tv_item_my_order_child_pice = null;
  }
}
