/*
 * Binds the checkbox, image and two text views of one return-goods row to
 * ReturnGoodsListAdapter.ViewHolder, and clears those fields on unbind so the holder stops
 * referencing the views.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ReturnGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check below uses this to reject a repeated call.
   */
  private ReturnGoodsListAdapter.ViewHolder target;

  @UiThread
  public ReturnGoodsListAdapter$ViewHolder_ViewBinding(ReturnGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming the quoted field, if the row layout lacks that id or the view
    // has a different type.
    target.cbReturnGoodsCheckItem = Utils.findRequiredViewAsType(source, R.id.cb_return_goods_check_item, "field 'cbReturnGoodsCheckItem'", CheckBox.class);
    target.ivReturnGoodsItemImage = Utils.findRequiredViewAsType(source, R.id.iv_return_goods_item_image, "field 'ivReturnGoodsItemImage'", ImageView.class);
    target.tvReturnGoodsItemName = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_item_name, "field 'tvReturnGoodsItemName'", TextView.class);
    target.tvReturnGoodsItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_item_number, "field 'tvReturnGoodsItemNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself also releases the holder.
    this.target = null;

    target.cbReturnGoodsCheckItem = null;
    target.ivReturnGoodsItemImage = null;
    target.tvReturnGoodsItemName = null;
    target.tvReturnGoodsItemNumber = null;
  }
}
