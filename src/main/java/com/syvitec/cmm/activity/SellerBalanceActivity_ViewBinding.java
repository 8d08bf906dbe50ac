/*
 * Wires the balance screen's views into a SellerBalanceActivity and sends taps on the back icon,
 * the bank row and the zfb row to the activity's onViewClicked. The constructor finds each view
 * under the given root and stores it in the activity's field. For each clickable view it also
 * keeps its own reference, so unbind can later detach that view's listener. unbind may run only
 * once after construction; it nulls the activity's four view fields and clears all three
 * listeners.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerBalanceActivity_ViewBinding implements Unbinder {
  private SellerBalanceActivity target;

  /**
   * Held apart from the activity's field so unbind can still reach the view after that field is
   * nulled.
   */
  private View view2131231717;

  private View view2131231724;

  private View view2131231729;

  public SellerBalanceActivity_ViewBinding(SellerBalanceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SellerBalanceActivity_ViewBinding(final SellerBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent, so a layout
    // missing this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_seller_balance_back, "field 'ivSellerBalanceBack' and method 'onViewClicked'");
    target.ivSellerBalanceBack = Utils.castView(view, R.id.iv_seller_balance_back, "field 'ivSellerBalanceBack'", ImageView.class);
    view2131231717 = view;
    // The listener captures target, which keeps the activity reachable from the view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellerBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_seller_balance_money, "field 'tvSellerBalanceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seller_balance_bank, "field 'rlSellerBalanceBank' and method 'onViewClicked'");
    target.rlSellerBalanceBank = Utils.castView(view, R.id.rl_seller_balance_bank, "field 'rlSellerBalanceBank'", RelativeLayout.class);
    view2131231724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_balance_zfb, "field 'rlSellerBalanceZfb' and method 'onViewClicked'");
    target.rlSellerBalanceZfb = Utils.castView(view, R.id.rl_seller_balance_zfb, "field 'rlSellerBalanceZfb'", RelativeLayout.class);
    view2131231729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerBalanceActivity target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSellerBalanceBack = null;
    target.tvSellerBalanceMoney = null;
    target.rlSellerBalanceBank = null;
    target.rlSellerBalanceZfb = null;

    view2131231717.setOnClickListener(null);
    view2131231717 = null;
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
  }
}
