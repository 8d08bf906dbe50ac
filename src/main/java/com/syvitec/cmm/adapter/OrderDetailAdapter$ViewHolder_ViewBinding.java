/*
 * Binds each view field of an OrderDetailAdapter.ViewHolder to its view in an inflated order row,
 * and clears them on unbind. The constructor resolves thirteen ids under the source view, each
 * cast to the field's declared widget type. ButterKnife throws if an id is absent or the view has
 * another type. unbind nulls the same fields and may run only once.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to reject a second call.
   */
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    // target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup searches only under source, the row's root view, so the ids must exist in the
    // row layout.
    target.ivItemMyOrderChildImage = Utils.findRequiredViewAsType(source, R.id.iv_item_my_order_child_image, "field 'ivItemMyOrderChildImage'", ImageView.class);
    target.tvItemMyOrderChildName = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_name, "field 'tvItemMyOrderChildName'", TextView.class);
    target.tvItemMyOrderChildNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_number, "field 'tvItemMyOrderChildNumber'", TextView.class);
    target.tvItemMyOrderChildPice = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_pice, "field 'tvItemMyOrderChildPice'", TextView.class);
    target.tvMyOrderItemChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_order_item_child_price, "field 'tvMyOrderItemChildPrice'", TextView.class);
    target.btnItemMyOrderChildEvaluate = Utils.findRequiredViewAsType(source, R.id.btn_item_my_order_child_evaluate, "field 'btnItemMyOrderChildEvaluate'", Button.class);
    // relayout_sole1 must be a RelativeLayout in the layout, or the cast check throws.
    target.relayout_sole1 = Utils.findRequiredViewAsType(source, R.id.relayout_sole1, "field 'relayout_sole1'", RelativeLayout.class);
    // relayout_sole2 is looked up as a LinearLayout, matching the field's type rather than its
    // name.
    target.relayout_sole2 = Utils.findRequiredViewAsType(source, R.id.relayout_sole2, "field 'relayout_sole2'", LinearLayout.class);
    target.tv_my_order_item_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_my_order_item_actual_price, "field 'tv_my_order_item_actual_price'", TextView.class);
    // An EditText is bound here alongside the TextView with the similar id below; they are two
    // separate views.
    target.et_my_order_item_actual_uint = Utils.findRequiredViewAsType(source, R.id.et_my_order_item_actual_uint, "field 'et_my_order_item_actual_uint'", EditText.class);
    target.tv_my_order_item_actual_uint = Utils.findRequiredViewAsType(source, R.id.tv_my_order_item_actual_uint, "field 'tv_my_order_item_actual_uint'", TextView.class);
    target.tv_item_my_order_sper_name = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_sper_name, "field 'tv_item_my_order_sper_name'", TextView.class);
    target.tv_item_my_order_child_uint_distrie = Utils.findRequiredViewAsType(source, R.id.tv_item_my_order_child_uint_distrie, "field 'tv_item_my_order_child_uint_distrie'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the holder.
    target.ivItemMyOrderChildImage = null;
    target.tvItemMyOrderChildName = null;
    target.tvItemMyOrderChildNumber = null;
    target.tvItemMyOrderChildPice = null;
    target.tvMyOrderItemChildPrice = null;
    target.btnItemMyOrderChildEvaluate = null;
    target.relayout_sole1 = null;
    target.relayout_sole2 = null;
    target.tv_my_order_item_actual_price = null;
    target.et_my_order_item_actual_uint = null;
    target.tv_my_order_item_actual_uint = null;
    target.tv_item_my_order_sper_name = null;
    target.tv_item_my_order_child_uint_distrie = null;
  }
}
