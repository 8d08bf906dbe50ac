/*
 * Fills the four text fields of a refund-order row's ViewHolder by looking each id up in the row
 * view, and clears them again on unbind. A missing id, or a view that is not a TextView, fails at
 * construction with the quoted field name.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerIssueOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellerIssueOrderAdapter.ViewHolder target;

  public SellerIssueOrderAdapter$ViewHolder_ViewBinding(SellerIssueOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSellerIssueOrderItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_seller_issue_order_item_price, "field 'tvSellerIssueOrderItemPrice'", TextView.class);
    target.tvSellerIssueOrderItemTime = Utils.findRequiredViewAsType(source, R.id.tv_seller_issue_order_item_time, "field 'tvSellerIssueOrderItemTime'", TextView.class);
    target.tvSellerIssueOrderItemBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_issue_order_item_buyer_name, "field 'tvSellerIssueOrderItemBuyerName'", TextView.class);
    target.tvSellerIssueOrderItemBuyerAddress = Utils.findRequiredViewAsType(source, R.id.tv_seller_issue_order_item_buyer_address, "field 'tvSellerIssueOrderItemBuyerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerIssueOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a second unbind hits the check above
    // and throws IllegalStateException.
    this.target = null;

    target.tvSellerIssueOrderItemPrice = null;
    target.tvSellerIssueOrderItemTime = null;
    target.tvSellerIssueOrderItemBuyerName = null;
    target.tvSellerIssueOrderItemBuyerAddress = null;
  }
}
