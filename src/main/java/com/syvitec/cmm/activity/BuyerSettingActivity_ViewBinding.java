/*
 * Connects BuyerSettingActivity's six tappable views to its fields and its single click handler,
 * and later undoes that link. The constructor looks each view up under the given root, casts it,
 * and stores it both in the activity's field and in a private field of its own, then gives it a
 * debounced listener. unbind() reverses this by clearing the activity's fields and then the
 * listeners. Both steps share the target field, which unbind() nulls, so each runs once and in
 * that order.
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
 * Binds the buyer setting rows and the exit text, all routed to target.onViewClicked.
 */
public class BuyerSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind(), which is how a second unbind() is detected.
   */
  private BuyerSettingActivity target;

  /**
   * Kept apart from the activity's field so that unbind() can still reach the view and detach its
   * listener after the activity's fields are cleared. The other private view fields below work the
   * same way.
   */
  private View rlBuyerSettingInviteView;

  private View rlBuyerSettingRelateView;

  private View rlBuyerSettingEvaluateView;

  private View rlBuyerSettingLogoutView;

  private View rlBuyerSettingSwitchView;

  private View tvBuyerSettingExitView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; otherwise
   * findRequiredView throws at the first id it cannot find.
   */
  public BuyerSettingActivity_ViewBinding(BuyerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyerSettingActivity_ViewBinding(final BuyerSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description text, if the id is absent under source.
    // castView then throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_buyer_setting_invite, "field 'rlBuyerSettingInvite' and method 'onViewClicked'");
    target.rlBuyerSettingInvite = Utils.castView(view, R.id.rl_buyer_setting_invite, "field 'rlBuyerSettingInvite'", RelativeLayout.class);
    rlBuyerSettingInviteView = view;
    // The debouncing listener drops a click that follows another before the main thread has run
    // again, so a quick double tap calls onViewClicked once. Every row passes itself, so the
    // handler must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buyer_setting_relate, "field 'rlBuyerSettingRelate' and method 'onViewClicked'");
    target.rlBuyerSettingRelate = Utils.castView(view, R.id.rl_buyer_setting_relate, "field 'rlBuyerSettingRelate'", RelativeLayout.class);
    rlBuyerSettingRelateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buyer_setting_evaluate, "field 'rlBuyerSettingEvaluate' and method 'onViewClicked'");
    target.rlBuyerSettingEvaluate = Utils.castView(view, R.id.rl_buyer_setting_evaluate, "field 'rlBuyerSettingEvaluate'", RelativeLayout.class);
    rlBuyerSettingEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buyer_setting_logout, "field 'rlBuyerSettingLogout' and method 'onViewClicked'");
    target.rlBuyerSettingLogout = Utils.castView(view, R.id.rl_buyer_setting_logout, "field 'rlBuyerSettingLogout'", RelativeLayout.class);
    rlBuyerSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buyer_setting_switch, "field 'rlBuyerSettingSwitch' and method 'onViewClicked'");
    target.rlBuyerSettingSwitch = Utils.castView(view, R.id.rl_buyer_setting_switch, "field 'rlBuyerSettingSwitch'", RelativeLayout.class);
    rlBuyerSettingSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit entry is cast to TextView rather than RelativeLayout; if the layout gives this id
    // another type, castView throws when the screen is bound.
    view = Utils.findRequiredView(source, R.id.tv_buyer_setting_exit, "field 'tvBuyerSettingExit' and method 'onViewClicked'");
    target.tvBuyerSettingExit = Utils.castView(view, R.id.tv_buyer_setting_exit, "field 'tvBuyerSettingExit'", TextView.class);
    tvBuyerSettingExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyerSettingActivity target = this.target;
    // A second call fails here, before it can reach the private view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null instead of a stale view.
    target.rlBuyerSettingInvite = null;
    target.rlBuyerSettingRelate = null;
    target.rlBuyerSettingEvaluate = null;
    target.rlBuyerSettingLogout = null;
    target.rlBuyerSettingSwitch = null;
    target.tvBuyerSettingExit = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    rlBuyerSettingInviteView.setOnClickListener(null);
    rlBuyerSettingInviteView = null;
    rlBuyerSettingRelateView.setOnClickListener(null);
    rlBuyerSettingRelateView = null;
    rlBuyerSettingEvaluateView.setOnClickListener(null);
    rlBuyerSettingEvaluateView = null;
    rlBuyerSettingLogoutView.setOnClickListener(null);
    rlBuyerSettingLogoutView = null;
    rlBuyerSettingSwitchView.setOnClickListener(null);
    rlBuyerSettingSwitchView = null;
    tvBuyerSettingExitView.setOnClickListener(null);
    tvBuyerSettingExitView = null;
  }
}
