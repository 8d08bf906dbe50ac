/*
 * Looks up three rows of SellerCallCenterActivity, fills its matching fields, and lets a debounced
 * listener pass each tapped row to onViewClicked(View). The views are held twice, in the activity
 * and here, because unbind() nulls the activity's fields before it removes the listeners through
 * the private copies. A binding can be unbound only once; the nulled target makes a second call
 * throw.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the seller help rows; each routes its click to target.onViewClicked.
 */
public class SellerCallCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private SellerCallCenterActivity target;

  private View rlSellerCallCenterGoodsIssueView;

  private View rlSellerCallCenterTransactionProcessView;

  private View rlSellerCallCenterCustomerServiceView;

  /**
   * Looks views up from the window's decor view, so call it only after the activity's layout is
   * set.
   */
  public SellerCallCenterActivity_ViewBinding(SellerCallCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerCallCenterActivity_ViewBinding(final SellerCallCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a RelativeLayout, makes the constructor throw, with this
    // text naming the field.
    view = Utils.findRequiredView(source, R.id.rl_seller_call_center_goods_issue, "field 'rlSellerCallCenterGoodsIssue' and method 'onViewClicked'");
    target.rlSellerCallCenterGoodsIssue = Utils.castView(view, R.id.rl_seller_call_center_goods_issue, "field 'rlSellerCallCenterGoodsIssue'", RelativeLayout.class);
    rlSellerCallCenterGoodsIssueView = view;
    // The debouncer drops a click that arrives before the main thread has run again after the
    // previous one, across all such listeners, so quick taps on two rows reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_call_center_transaction_process, "field 'rlSellerCallCenterTransactionProcess' and method 'onViewClicked'");
    target.rlSellerCallCenterTransactionProcess = Utils.castView(view, R.id.rl_seller_call_center_transaction_process, "field 'rlSellerCallCenterTransactionProcess'", RelativeLayout.class);
    rlSellerCallCenterTransactionProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_call_center_customer_service, "field 'rlSellerCallCenterCustomerService' and method 'onViewClicked'");
    target.rlSellerCallCenterCustomerService = Utils.castView(view, R.id.rl_seller_call_center_customer_service, "field 'rlSellerCallCenterCustomerService'", RelativeLayout.class);
    rlSellerCallCenterCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerCallCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any view is touched, so the guard above stops every later call.
    this.target = null;

    target.rlSellerCallCenterGoodsIssue = null;
    target.rlSellerCallCenterTransactionProcess = null;
    target.rlSellerCallCenterCustomerService = null;

    // Each listener holds target, so removing it keeps the views from keeping the activity
    // reachable.
    rlSellerCallCenterGoodsIssueView.setOnClickListener(null);
    rlSellerCallCenterGoodsIssueView = null;
    rlSellerCallCenterTransactionProcessView.setOnClickListener(null);
    rlSellerCallCenterTransactionProcessView = null;
    rlSellerCallCenterCustomerServiceView.setOnClickListener(null);
    rlSellerCallCenterCustomerServiceView = null;
  }
}
