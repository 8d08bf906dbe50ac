/*
 * Looks up the five rows of CallCenterActivity, fills the activity's fields with them, and sends
 * each tap through a debounced listener to one shared handler; unbind() undoes both. The views are
 * held twice, in the activity and here, because unbind() clears the activity side first and still
 * needs the views to remove their listeners. The target field also serves as a flag, so a binding
 * can be unbound only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the five help-topic rows; each routes its click to target.onViewClicked.
 */
public class CallCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; checked there to reject a second call.
   */
  private CallCenterActivity target;

  private View rlCallCenterTransactionProcessView;

  private View rlCallCenterReturnGoodsView;

  private View rlCallCenterDeliveryProblemView;

  private View rlCallCenterCustomerServiceView;

  private View rlCallCenterGoodsIssueView;

  /**
   * Searches from the decor view, so it must be called after the activity's layout has been set.
   */
  public CallCenterActivity_ViewBinding(CallCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallCenterActivity_ViewBinding(final CallCenterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a RelativeLayout, makes the constructor throw, with the
    // message naming the field.
    view = Utils.findRequiredView(source, R.id.rl_call_center_transaction_process, "field 'rlCallCenterTransactionProcess' and method 'onViewClicked'");
    target.rlCallCenterTransactionProcess = Utils.castView(view, R.id.rl_call_center_transaction_process, "field 'rlCallCenterTransactionProcess'", RelativeLayout.class);
    rlCallCenterTransactionProcessView = view;
    // All five rows share onViewClicked(View), so the handler has to switch on the view's id. The
    // debouncer drops a click that arrives before the main thread has run again after an earlier
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource id is rl_call_center_refund_return_goods while the field is
    // rlCallCenterReturnGoods. Renaming either one means updating this lookup, the cast and both
    // description strings together.
    view = Utils.findRequiredView(source, R.id.rl_call_center_refund_return_goods, "field 'rlCallCenterReturnGoods' and method 'onViewClicked'");
    target.rlCallCenterReturnGoods = Utils.castView(view, R.id.rl_call_center_refund_return_goods, "field 'rlCallCenterReturnGoods'", RelativeLayout.class);
    rlCallCenterReturnGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_center_delivery_problem, "field 'rlCallCenterDeliveryProblem' and method 'onViewClicked'");
    target.rlCallCenterDeliveryProblem = Utils.castView(view, R.id.rl_call_center_delivery_problem, "field 'rlCallCenterDeliveryProblem'", RelativeLayout.class);
    rlCallCenterDeliveryProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_center_customer_service, "field 'rlCallCenterCustomerService' and method 'onViewClicked'");
    target.rlCallCenterCustomerService = Utils.castView(view, R.id.rl_call_center_customer_service, "field 'rlCallCenterCustomerService'", RelativeLayout.class);
    rlCallCenterCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_center_goods_issue, "field 'rlCallCenterGoodsIssue' and method 'onViewClicked'");
    target.rlCallCenterGoodsIssue = Utils.castView(view, R.id.rl_call_center_goods_issue, "field 'rlCallCenterGoodsIssue'", RelativeLayout.class);
    rlCallCenterGoodsIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallCenterActivity target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the view fields that the
    // first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCallCenterTransactionProcess = null;
    target.rlCallCenterReturnGoods = null;
    target.rlCallCenterDeliveryProblem = null;
    target.rlCallCenterCustomerService = null;
    target.rlCallCenterGoodsIssue = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // classes, which capture target.
    rlCallCenterTransactionProcessView.setOnClickListener(null);
    rlCallCenterTransactionProcessView = null;
    rlCallCenterReturnGoodsView.setOnClickListener(null);
    rlCallCenterReturnGoodsView = null;
    rlCallCenterDeliveryProblemView.setOnClickListener(null);
    rlCallCenterDeliveryProblemView = null;
    rlCallCenterCustomerServiceView.setOnClickListener(null);
    rlCallCenterCustomerServiceView = null;
    rlCallCenterGoodsIssueView.setOnClickListener(null);
    rlCallCenterGoodsIssueView = null;
  }
}
