/*
 * Fills and clears SellerIssueOrderPager's three view fields for ButterKnife. The constructor
 * finds each id in the inflated source view and casts it to the field's type, throwing if the view
 * is missing or mismatched. unbind nulls every field and the stored target, so calling it twice
 * throws IllegalStateException.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellerIssueOrderPager_ViewBinding implements Unbinder {
  private SellerIssueOrderPager target;

  public SellerIssueOrderPager_ViewBinding(SellerIssueOrderPager target, View source) {
    this.target = target;

    target.recyclerviewSellerIssueOrder = Utils.findRequiredViewAsType(source, R.id.recyclerview_seller_issue_order, "field 'recyclerviewSellerIssueOrder'", RecyclerView.class);
    target.refreshSellerIssueOrder = Utils.findRequiredViewAsType(source, R.id.refresh_seller_issue_order, "field 'refreshSellerIssueOrder'", SmartRefreshLayout.class);
    target.tvSellerIssueOrderEmpty = Utils.findRequiredViewAsType(source, R.id.tv_seller_issue_order_empty, "field 'tvSellerIssueOrderEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerIssueOrderPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerviewSellerIssueOrder = null;
    target.refreshSellerIssueOrder = null;
    target.tvSellerIssueOrderEmpty = null;
  }
}
