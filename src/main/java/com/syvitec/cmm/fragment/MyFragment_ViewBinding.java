/*
 * Finds each view of the buyer's My page in source by id, stores it in target's field and, for
 * every clickable one, keeps a private reference and sets a debouncing listener that calls
 * target.onViewClicked with the tapped view. ivHeadPhoto and tvMyFragmentName get fields only.
 * unbind clears the target first, then its fields, then the listeners on the saved views, and
 * throws if called a second time.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the buyer's My page. The settings row is bound to both onViewClicked methods, so a
 * tap runs both (the no-argument one does nothing).
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding is already cleared.
   */
  private MyFragment target;

  /**
   * These fields hold the clickable views only for unbind, which must detach their listeners.
   */
  private View ivSettingView;

  private View tvMyFragmentUnpaidView;

  private View tvMyFragmentUnderwayView;

  private View tvMyFragmentEvaluateView;

  private View tvMyFragmentRefundView;

  private View tvMyFragmentAllOrderView;

  private View rlMyFragmentReceiverAddressView;

  private View rlMyFragmentCallCenterView;

  private View rlMyFragmentAccountSecurityView;

  private View rlMyFragmentSettingView;

  /**
   * source is the inflated page; every id below is required, so a layout lacking any of them
   * throws here and the fragment never gets a partly bound set of views.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // These two are looked up and cast in one step because nothing listens to them.
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    target.tvMyFragmentName = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_name, "field 'tvMyFragmentName'", TextView.class);
    // Clickable views take two steps, findRequiredView and then castView, so the same view can
    // also be saved here and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four order shortcuts and the all-orders entry each pass themselves as p0, so the single
    // handler receives the view that was tapped.
    view = Utils.findRequiredView(source, R.id.tv_my_fragment_unpaid, "field 'tvMyFragmentUnpaid' and method 'onViewClicked'");
    target.tvMyFragmentUnpaid = Utils.castView(view, R.id.tv_my_fragment_unpaid, "field 'tvMyFragmentUnpaid'", TextView.class);
    tvMyFragmentUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fragment_underway, "field 'tvMyFragmentUnderway' and method 'onViewClicked'");
    target.tvMyFragmentUnderway = Utils.castView(view, R.id.tv_my_fragment_underway, "field 'tvMyFragmentUnderway'", TextView.class);
    tvMyFragmentUnderwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fragment_evaluate, "field 'tvMyFragmentEvaluate' and method 'onViewClicked'");
    target.tvMyFragmentEvaluate = Utils.castView(view, R.id.tv_my_fragment_evaluate, "field 'tvMyFragmentEvaluate'", TextView.class);
    tvMyFragmentEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fragment_refund, "field 'tvMyFragmentRefund' and method 'onViewClicked'");
    target.tvMyFragmentRefund = Utils.castView(view, R.id.tv_my_fragment_refund, "field 'tvMyFragmentRefund'", TextView.class);
    tvMyFragmentRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fragment_all_order, "field 'tvMyFragmentAllOrder' and method 'onViewClicked'");
    target.tvMyFragmentAllOrder = Utils.castView(view, R.id.tv_my_fragment_all_order, "field 'tvMyFragmentAllOrder'", TextView.class);
    tvMyFragmentAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, call-center and account-security rows follow the same pattern.
    view = Utils.findRequiredView(source, R.id.rl_my_fragment_receiver_address, "field 'rlMyFragmentReceiverAddress' and method 'onViewClicked'");
    target.rlMyFragmentReceiverAddress = Utils.castView(view, R.id.rl_my_fragment_receiver_address, "field 'rlMyFragmentReceiverAddress'", RelativeLayout.class);
    rlMyFragmentReceiverAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_fragment_call_center, "field 'rlMyFragmentCallCenter' and method 'onViewClicked'");
    target.rlMyFragmentCallCenter = Utils.castView(view, R.id.rl_my_fragment_call_center, "field 'rlMyFragmentCallCenter'", RelativeLayout.class);
    rlMyFragmentCallCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_fragment_account_security, "field 'rlMyFragmentAccountSecurity' and method 'onViewClicked'");
    target.rlMyFragmentAccountSecurity = Utils.castView(view, R.id.rl_my_fragment_account_security, "field 'rlMyFragmentAccountSecurity'", RelativeLayout.class);
    rlMyFragmentAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names onViewClicked twice because both overloads are bound to this row.
    view = Utils.findRequiredView(source, R.id.rl_my_fragment_setting, "field 'rlMyFragmentSetting' and methods 'onViewClicked' and 'onViewClicked'");
    target.rlMyFragmentSetting = Utils.castView(view, R.id.rl_my_fragment_setting, "field 'rlMyFragmentSetting'", RelativeLayout.class);
    rlMyFragmentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked(p0) runs first, then the no-argument overload, both inside the same
        // debounced click.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws, so each binding supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled before the listeners are removed; the saved views below
    // still reach those views.
    target.ivHeadPhoto = null;
    target.tvMyFragmentName = null;
    target.ivSetting = null;
    target.tvMyFragmentUnpaid = null;
    target.tvMyFragmentUnderway = null;
    target.tvMyFragmentEvaluate = null;
    target.tvMyFragmentRefund = null;
    target.tvMyFragmentAllOrder = null;
    target.rlMyFragmentReceiverAddress = null;
    target.rlMyFragmentCallCenter = null;
    target.rlMyFragmentAccountSecurity = null;
    target.rlMyFragmentSetting = null;

    // Each clickable view loses its listener and this object's reference to it, so neither keeps
    // the fragment reachable.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvMyFragmentUnpaidView.setOnClickListener(null);
    tvMyFragmentUnpaidView = null;
    tvMyFragmentUnderwayView.setOnClickListener(null);
    tvMyFragmentUnderwayView = null;
    tvMyFragmentEvaluateView.setOnClickListener(null);
    tvMyFragmentEvaluateView = null;
    tvMyFragmentRefundView.setOnClickListener(null);
    tvMyFragmentRefundView = null;
    tvMyFragmentAllOrderView.setOnClickListener(null);
    tvMyFragmentAllOrderView = null;
    rlMyFragmentReceiverAddressView.setOnClickListener(null);
    rlMyFragmentReceiverAddressView = null;
    rlMyFragmentCallCenterView.setOnClickListener(null);
    rlMyFragmentCallCenterView = null;
    rlMyFragmentAccountSecurityView.setOnClickListener(null);
    rlMyFragmentAccountSecurityView = null;
    rlMyFragmentSettingView.setOnClickListener(null);
    rlMyFragmentSettingView = null;
  }
}
