/*
 * Wires SellerWithdrawActivity's view fields and click handling. The constructor looks up each
 * view by id under a root, casts it and stores it on the activity. For the five clickable views it
 * also keeps the view and attaches a listener that forwards to onViewClicked. unbind reverses this
 * by nulling the activity's fields and detaching those listeners, and may run only once per
 * instance.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SellerWithdrawActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; the views without click
   * handling need no such field.
   */
  private View ivSellerWithdrawBackView;

  private View tvSellerWithdrawRecordView;

  private View tvSellerWithdrawAddView;

  private View tvSellerWithdrawAllView;

  private View btnSellerWithdrawConfirmView;

  public SellerWithdrawActivity_ViewBinding(SellerWithdrawActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout, which must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public SellerWithdrawActivity_ViewBinding(final SellerWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing any
    // of these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_seller_withdraw_back, "field 'ivSellerWithdrawBack' and method 'onViewClicked'");
    target.ivSellerWithdrawBack = Utils.castView(view, R.id.iv_seller_withdraw_back, "field 'ivSellerWithdrawBack'", ImageView.class);
    ivSellerWithdrawBackView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a fast double tap
    // dispatches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_withdraw_record, "field 'tvSellerWithdrawRecord' and method 'onViewClicked'");
    target.tvSellerWithdrawRecord = Utils.castView(view, R.id.tv_seller_withdraw_record, "field 'tvSellerWithdrawRecord'", TextView.class);
    tvSellerWithdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.lvSellerWithdraw = Utils.findRequiredViewAsType(source, R.id.lv_seller_withdraw, "field 'lvSellerWithdraw'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_seller_withdraw_add, "field 'tvSellerWithdrawAdd' and method 'onViewClicked'");
    target.tvSellerWithdrawAdd = Utils.castView(view, R.id.tv_seller_withdraw_add, "field 'tvSellerWithdrawAdd'", TextView.class);
    tvSellerWithdrawAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSellerWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.et_seller_withdraw_amount, "field 'etSellerWithdrawAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_seller_withdraw_all, "field 'tvSellerWithdrawAll' and method 'onViewClicked'");
    target.tvSellerWithdrawAll = Utils.castView(view, R.id.tv_seller_withdraw_all, "field 'tvSellerWithdrawAll'", TextView.class);
    tvSellerWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seller_withdraw_confirm, "field 'btnSellerWithdrawConfirm' and method 'onViewClicked'");
    target.btnSellerWithdrawConfirm = Utils.castView(view, R.id.btn_seller_withdraw_confirm, "field 'btnSellerWithdrawConfirm'", Button.class);
    btnSellerWithdrawConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSellerWithdrawZfb = Utils.findRequiredViewAsType(source, R.id.tv_seller_withdraw_zfb, "field 'tvSellerWithdrawZfb'", TextView.class);
    target.tvSellerWithdrawAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_seller_withdraw_all_money, "field 'tvSellerWithdrawAllMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerWithdrawActivity target = this.target;
    // A second call throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.ivSellerWithdrawBack = null;
    target.tvSellerWithdrawRecord = null;
    target.lvSellerWithdraw = null;
    target.tvSellerWithdrawAdd = null;
    target.etSellerWithdrawAmount = null;
    target.tvSellerWithdrawAll = null;
    target.btnSellerWithdrawConfirm = null;
    target.tvSellerWithdrawZfb = null;
    target.tvSellerWithdrawAllMoney = null;

    // The anonymous listeners capture target, so detaching them drops the views' references back
    // to the activity.
    ivSellerWithdrawBackView.setOnClickListener(null);
    ivSellerWithdrawBackView = null;
    tvSellerWithdrawRecordView.setOnClickListener(null);
    tvSellerWithdrawRecordView = null;
    tvSellerWithdrawAddView.setOnClickListener(null);
    tvSellerWithdrawAddView = null;
    tvSellerWithdrawAllView.setOnClickListener(null);
    tvSellerWithdrawAllView = null;
    btnSellerWithdrawConfirmView.setOnClickListener(null);
    btnSellerWithdrawConfirmView = null;
  }
}
