/*
 * Binds the views of the refund detail layout into a RefundDetailActivity and connects its two
 * clickable views to the activity. The constructor looks up each view by id under a source view
 * and stores it in the matching activity field. Clicks on the platform button and on the
 * call-seller text both go to target.onViewClicked(View), which must tell them apart by view id.
 * unbind reverses this: it nulls every activity field, removes both listeners and drops the
 * target. It may run only once per binding.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that is how a second unbind call is
   * detected.
   */
  private RefundDetailActivity target;

  /**
   * This field and the next one keep the clickable views only so that unbind can remove the click
   * listeners it set.
   */
  private View btnRefundDetailPlatformView;

  private View tvRefundDetailCallSellerView;

  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // When only the activity is given, views are searched under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming this field if the id is missing or the view has
    // a different type, so the layout and the field must change together.
    target.tvRefundDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_status, "field 'tvRefundDetailStatus'", TextView.class);
    target.tvRefundDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_time, "field 'tvRefundDetailTime'", TextView.class);
    target.tvRefundDetailTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_total_price, "field 'tvRefundDetailTotalPrice'", TextView.class);
    target.tvRefundDetailReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_reason, "field 'tvRefundDetailReason'", TextView.class);
    target.tvRefundDetailApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_apply_time, "field 'tvRefundDetailApplyTime'", TextView.class);
    target.tvRefundDetailNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_no, "field 'tvRefundDetailNo'", TextView.class);
    target.rlRefundDetailMoney = Utils.findRequiredViewAsType(source, R.id.rl_refund_detail_money, "field 'rlRefundDetailMoney'", RelativeLayout.class);
    target.tvRefundDetailRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_reject_reason, "field 'tvRefundDetailRejectReason'", TextView.class);
    View view;
    // Clickable views are found and cast in two steps so the plain View can also be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.btn_refund_detail_platform, "field 'btnRefundDetailPlatform' and method 'onViewClicked'");
    target.btnRefundDetailPlatform = Utils.castView(view, R.id.btn_refund_detail_platform, "field 'btnRefundDetailPlatform'", Button.class);
    btnRefundDetailPlatformView = view;
    // The debouncing listener drops rapid repeat taps; both clickable views call the same activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRefundDetailReject = Utils.findRequiredViewAsType(source, R.id.ll_refund_detail_reject, "field 'llRefundDetailReject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_detail_call_seller, "field 'tvRefundDetailCallSeller' and method 'onViewClicked'");
    target.tvRefundDetailCallSeller = Utils.castView(view, R.id.tv_refund_detail_call_seller, "field 'tvRefundDetailCallSeller'", TextView.class);
    tvRefundDetailCallSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of going on to the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundDetailStatus = null;
    target.tvRefundDetailTime = null;
    target.tvRefundDetailTotalPrice = null;
    target.tvRefundDetailReason = null;
    target.tvRefundDetailApplyTime = null;
    target.tvRefundDetailNo = null;
    target.rlRefundDetailMoney = null;
    target.tvRefundDetailRejectReason = null;
    target.btnRefundDetailPlatform = null;
    target.llRefundDetailReject = null;
    target.tvRefundDetailCallSeller = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    btnRefundDetailPlatformView.setOnClickListener(null);
    btnRefundDetailPlatformView = null;
    tvRefundDetailCallSellerView.setOnClickListener(null);
    tvRefundDetailCallSellerView = null;
  }
}
