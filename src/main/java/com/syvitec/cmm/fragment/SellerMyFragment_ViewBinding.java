/*
 * Wires the seller's My page to a SellerMyFragment: required views are found in source, cast into
 * target's fields, and clickable ones get a debouncing listener that forwards to
 * target.onViewClicked with the tapped view. Views bound only for their click are kept in
 * view2131231566, view2131231230, view2131231976 and view2131231977 so unbind can still reach
 * them. unbind nulls target's fields, then detaches every listener, and throws if repeated.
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
 * Binds the seller's My page. rl_seller_my_fragment_detail has no field; the clicks of
 * iv_seller_my_fragment_head_photo, tv_seller_my_fragment_balance and
 * tv_seller_my_fragment_nick_name are not handled by the switch.
 */
public class SellerMyFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a second unbind throw.
   */
  private SellerMyFragment target;

  /**
   * Holds the detail row's view, which has no field on the target, only so unbind can remove its
   * listener.
   */
  private View view2131231566;

  private View rlSellerSettingAccountSecurityView;

  private View rlSellerMyFragmentWithdrawView;

  private View ivSellerMyFragmentSettingView;

  /**
   * These three hold the head photo, balance and nick name views for unbind; the same views also
   * sit in target fields, looked up separately at the top of the constructor.
   */
  private View view2131231230;

  private View view2131231976;

  private View view2131231977;

  private View rlSellerMyFragmentBuyerEvaluateView;

  private View rlSellerMyFragmentCallCenterView;

  private View rlSellerMyFragmentSettingView;

  /**
   * All lookups are required, so a layout missing any id throws here with the quoted description
   * in the message.
   */
  public SellerMyFragment_ViewBinding(final SellerMyFragment target, View source) {
    this.target = target;

    View view;
    // The first four are looked up and cast in one step; turnover never gets a listener.
    target.ivSellerMyFragmentHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_seller_my_fragment_head_photo, "field 'ivSellerMyFragmentHeadPhoto'", ImageView.class);
    target.tvSellerMyFragmentNickName = Utils.findRequiredViewAsType(source, R.id.tv_seller_my_fragment_nick_name, "field 'tvSellerMyFragmentNickName'", TextView.class);
    target.tvSellerMyFragmentTurnover = Utils.findRequiredViewAsType(source, R.id.tv_seller_my_fragment_turnover, "field 'tvSellerMyFragmentTurnover'", TextView.class);
    target.tvSellerMyFragmentBalance = Utils.findRequiredViewAsType(source, R.id.tv_seller_my_fragment_balance, "field 'tvSellerMyFragmentBalance'", TextView.class);
    // Bound for its click only: the view goes into view2131231566 and never into the target.
    view = Utils.findRequiredView(source, R.id.rl_seller_my_fragment_detail, "method 'onViewClicked'");
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account-security, withdraw and setting-icon views are each stored on the target and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_account_security, "field 'rlSellerSettingAccountSecurity' and method 'onViewClicked'");
    target.rlSellerSettingAccountSecurity = Utils.castView(view, R.id.rl_seller_setting_account_security, "field 'rlSellerSettingAccountSecurity'", RelativeLayout.class);
    rlSellerSettingAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_my_fragment_withdraw, "field 'rlSellerMyFragmentWithdraw' and method 'onViewClicked'");
    target.rlSellerMyFragmentWithdraw = Utils.castView(view, R.id.rl_seller_my_fragment_withdraw, "field 'rlSellerMyFragmentWithdraw'", RelativeLayout.class);
    rlSellerMyFragmentWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seller_my_fragment_setting, "field 'ivSellerMyFragmentSetting' and method 'onViewClicked'");
    target.ivSellerMyFragmentSetting = Utils.castView(view, R.id.iv_seller_my_fragment_setting, "field 'ivSellerMyFragmentSetting'", ImageView.class);
    ivSellerMyFragmentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head photo is already in its field from the top; this second lookup of the same id only
    // adds the listener.
    view = Utils.findRequiredView(source, R.id.iv_seller_my_fragment_head_photo, "method 'onViewClicked'");
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Balance and nick name follow the same pattern as the head photo.
    view = Utils.findRequiredView(source, R.id.tv_seller_my_fragment_balance, "method 'onViewClicked'");
    view2131231976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_my_fragment_nick_name, "method 'onViewClicked'");
    view2131231977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are stored and clickable, all sent to the one handler with the tapped
    // view as p0.
    view = Utils.findRequiredView(source, R.id.rl_seller_my_fragment_buyer_evaluate, "field 'rlSellerMyFragmentBuyerEvaluate' and method 'onViewClicked'");
    target.rlSellerMyFragmentBuyerEvaluate = Utils.castView(view, R.id.rl_seller_my_fragment_buyer_evaluate, "field 'rlSellerMyFragmentBuyerEvaluate'", RelativeLayout.class);
    rlSellerMyFragmentBuyerEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_my_fragment_call_center, "field 'rlSellerMyFragmentCallCenter' and method 'onViewClicked'");
    target.rlSellerMyFragmentCallCenter = Utils.castView(view, R.id.rl_seller_my_fragment_call_center, "field 'rlSellerMyFragmentCallCenter'", RelativeLayout.class);
    rlSellerMyFragmentCallCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_my_fragment_setting, "field 'rlSellerMyFragmentSetting' and method 'onViewClicked'");
    target.rlSellerMyFragmentSetting = Utils.castView(view, R.id.rl_seller_my_fragment_setting, "field 'rlSellerMyFragmentSetting'", RelativeLayout.class);
    rlSellerMyFragmentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerMyFragment target = this.target;
    // Without this guard a second unbind would fail on the saved view fields, which are null after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten target view fields are nulled first, including turnover, which never had a listener.
    target.ivSellerMyFragmentHeadPhoto = null;
    target.tvSellerMyFragmentNickName = null;
    target.tvSellerMyFragmentTurnover = null;
    target.tvSellerMyFragmentBalance = null;
    target.rlSellerSettingAccountSecurity = null;
    target.rlSellerMyFragmentWithdraw = null;
    target.ivSellerMyFragmentSetting = null;
    target.rlSellerMyFragmentBuyerEvaluate = null;
    target.rlSellerMyFragmentCallCenter = null;
    target.rlSellerMyFragmentSetting = null;

    // Listeners come off every saved view, including the four with no target field, so no
    // listener's captured reference to target stays reachable from the views.
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    rlSellerSettingAccountSecurityView.setOnClickListener(null);
    rlSellerSettingAccountSecurityView = null;
    rlSellerMyFragmentWithdrawView.setOnClickListener(null);
    rlSellerMyFragmentWithdrawView = null;
    ivSellerMyFragmentSettingView.setOnClickListener(null);
    ivSellerMyFragmentSettingView = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131231976.setOnClickListener(null);
    view2131231976 = null;
    view2131231977.setOnClickListener(null);
    view2131231977 = null;
    rlSellerMyFragmentBuyerEvaluateView.setOnClickListener(null);
    rlSellerMyFragmentBuyerEvaluateView = null;
    rlSellerMyFragmentCallCenterView.setOnClickListener(null);
    rlSellerMyFragmentCallCenterView = null;
    rlSellerMyFragmentSettingView.setOnClickListener(null);
    rlSellerMyFragmentSettingView = null;
  }
}
