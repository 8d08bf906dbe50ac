/*
 * Connects ChangeMobileActivity's annotated fields to views in its layout and routes both button
 * clicks to onViewClicked. The one-argument constructor takes the activity's window decor view as
 * the root to search. The two-argument constructor does the lookups and keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears the fields and listeners, and
 * calling it a second time throws.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View btnChangeMobileGetCaptchaView;
  private View btnChangeMobileCompleteView;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type, so the layout must
    // contain every bound view.
    target.etChangeMobileNew = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_new, "field 'etChangeMobileNew'", EditText.class);
    target.etChangeMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.et_change_mobile_captcha, "field 'etChangeMobileCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_get_captcha, "field 'btnChangeMobileGetCaptcha' and method 'onViewClicked'");
    target.btnChangeMobileGetCaptcha = Utils.castView(view, R.id.btn_change_mobile_get_captcha, "field 'btnChangeMobileGetCaptcha'", Button.class);
    btnChangeMobileGetCaptchaView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangeMobileSendAgain = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile_send_again, "field 'tvChangeMobileSendAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_mobile_complete, "field 'btnChangeMobileComplete' and method 'onViewClicked'");
    target.btnChangeMobileComplete = Utils.castView(view, R.id.btn_change_mobile_complete, "field 'btnChangeMobileComplete'", Button.class);
    btnChangeMobileCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // Nulling target right away is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeMobileNew = null;
    target.etChangeMobileCaptcha = null;
    target.btnChangeMobileGetCaptcha = null;
    target.tvChangeMobileSendAgain = null;
    target.btnChangeMobileComplete = null;

    // Removing the listeners drops their captured reference to the activity.
    btnChangeMobileGetCaptchaView.setOnClickListener(null);
    btnChangeMobileGetCaptchaView = null;
    btnChangeMobileCompleteView.setOnClickListener(null);
    btnChangeMobileCompleteView = null;
  }
}
