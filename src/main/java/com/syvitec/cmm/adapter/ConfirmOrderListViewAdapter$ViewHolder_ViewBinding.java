/*
 * Connects a confirm-order row holder to its four views. The constructor looks up the shop-name
 * text, the goods container, the subtotal text and the remark field in the given row view and
 * stores each one on the holder, and unbind later clears them. Each lookup is required, so a row
 * layout missing one of these ids fails when the binding is made rather than leaving a null field.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ConfirmOrderListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, which is how a second unbind
   * is detected.
   */
  private ConfirmOrderListViewAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderListViewAdapter$ViewHolder_ViewBinding(ConfirmOrderListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCreateOrderItemLicense = Utils.findRequiredViewAsType(source, R.id.tv_create_order_item_license, "field 'tvCreateOrderItemLicense'", TextView.class);
    target.llCreateOrderItemContent = Utils.findRequiredViewAsType(source, R.id.ll_create_order_item_content, "field 'llCreateOrderItemContent'", LinearLayout.class);
    target.tvCreateOrderItemSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_create_order_item_sub_total, "field 'tvCreateOrderItemSubTotal'", TextView.class);
    target.etCreateOrderItemRemark = Utils.findRequiredViewAsType(source, R.id.et_create_order_item_remark, "field 'etCreateOrderItemRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderListViewAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateOrderItemLicense = null;
    target.llCreateOrderItemContent = null;
    target.tvCreateOrderItemSubTotal = null;
    target.etCreateOrderItemRemark = null;
  }
}
