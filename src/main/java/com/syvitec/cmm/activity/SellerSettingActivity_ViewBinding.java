/*
 * Connects six views of the seller settings screen to the activity's fields and sends every tap on
 * them to the single onViewClicked handler, which must tell the rows apart by the view passed in.
 * The two-argument constructor looks up each view in source, casts it into the target field, keeps
 * the raw view in a private field and attaches a debouncing listener. The one-argument form uses
 * the activity window's decor view as source. unbind reverses all of this exactly once: it clears
 * the activity fields, then detaches and drops each listener, so a second call throws.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the seller setting rows and the exit text, all routed to target.onViewClicked.
 */
public class SellerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is also the guard that makes a second unbind fail.
   */
  private SellerSettingActivity target;

  /**
   * The raw views are kept apart from the typed activity fields, so unbind can still remove their
   * listeners after it has nulled those fields.
   */
  private View rlSellerSettingInviteView;

  private View rlSellerSettingRelateView;

  private View rlSellerSettingSwitchView;

  private View rlSellerSettingEvaluateView;

  private View tvSellerSettingExitView;

  private View rlSellerSettingLogoutView;

  public SellerSettingActivity_ViewBinding(SellerSettingActivity target) {
    // Valid only after the activity has set its content view, because every lookup runs against
    // the decor view during construction.
    this(target, target.getWindow().getDecorView());
  }

  public SellerSettingActivity_ViewBinding(final SellerSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. Its message names both the field and the
    // handler, so the error shows which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_invite, "field 'rlSellerSettingInvite' and method 'onViewClicked'");
    target.rlSellerSettingInvite = Utils.castView(view, R.id.rl_seller_setting_invite, "field 'rlSellerSettingInvite'", RelativeLayout.class);
    rlSellerSettingInviteView = view;
    // Each anonymous listener captures the final target, so taps keep reaching the activity until
    // unbind removes the listener. The debouncing base class drops taps that come in too quickly
    // after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_relate, "field 'rlSellerSettingRelate' and method 'onViewClicked'");
    target.rlSellerSettingRelate = Utils.castView(view, R.id.rl_seller_setting_relate, "field 'rlSellerSettingRelate'", RelativeLayout.class);
    rlSellerSettingRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_switch, "field 'rlSellerSettingSwitch' and method 'onViewClicked'");
    target.rlSellerSettingSwitch = Utils.castView(view, R.id.rl_seller_setting_switch, "field 'rlSellerSettingSwitch'", RelativeLayout.class);
    rlSellerSettingSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_evaluate, "field 'rlSellerSettingEvaluate' and method 'onViewClicked'");
    target.rlSellerSettingEvaluate = Utils.castView(view, R.id.rl_seller_setting_evaluate, "field 'rlSellerSettingEvaluate'", RelativeLayout.class);
    rlSellerSettingEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit entry is a TextView, unlike the RelativeLayout rows, so it is cast with
    // TextView.class. If the layout holds another type under this id, castView throws.
    view = Utils.findRequiredView(source, R.id.tv_seller_setting_exit, "field 'tvSellerSettingExit' and method 'onViewClicked'");
    target.tvSellerSettingExit = Utils.castView(view, R.id.tv_seller_setting_exit, "field 'tvSellerSettingExit'", TextView.class);
    tvSellerSettingExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_setting_logout, "field 'rlSellerSettingLogout' and method 'onViewClicked'");
    target.rlSellerSettingLogout = Utils.castView(view, R.id.rl_seller_setting_logout, "field 'rlSellerSettingLogout'", RelativeLayout.class);
    rlSellerSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerSettingActivity target = this.target;
    // Reading target once and checking it makes a repeated unbind fail at once, instead of nulling
    // fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSellerSettingInvite = null;
    target.rlSellerSettingRelate = null;
    target.rlSellerSettingSwitch = null;
    target.rlSellerSettingEvaluate = null;
    target.tvSellerSettingExit = null;
    target.rlSellerSettingLogout = null;

    // Each listener is removed before its view is dropped, so the view no longer holds the
    // anonymous listener and, through it, the activity.
    rlSellerSettingInviteView.setOnClickListener(null);
    rlSellerSettingInviteView = null;
    rlSellerSettingRelateView.setOnClickListener(null);
    rlSellerSettingRelateView = null;
    rlSellerSettingSwitchView.setOnClickListener(null);
    rlSellerSettingSwitchView = null;
    rlSellerSettingEvaluateView.setOnClickListener(null);
    rlSellerSettingEvaluateView = null;
    tvSellerSettingExitView.setOnClickListener(null);
    tvSellerSettingExitView = null;
    rlSellerSettingLogoutView.setOnClickListener(null);
    rlSellerSettingLogoutView = null;
  }
}
