/*
 * Fills MessageVerificationCodeActivity's fields with six views: its back icon, code input, next
 * button, send and resend rows, and get-code button. Of these, only the back icon gets a debounced
 * listener, which passes the view to onViewClicked. Taps on the other five reach no handler
 * through this class. unbind() clears the six fields and the one listener, and throws if it is
 * called twice.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.dalimao.corelibrary.VerificationCodeInput;

/**
 * Binds the code screen's views; only the back icon has a click handler.
 */
public class MessageVerificationCodeActivity_ViewBinding implements Unbinder {
  private MessageVerificationCodeActivity target;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so the layout must be set before binding.
   */
  public MessageVerificationCodeActivity_ViewBinding(MessageVerificationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageVerificationCodeActivity_ViewBinding(final MessageVerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup throws if the view at this id is not a VerificationCodeInput. Like the four
    // lookups below it, it fills only the activity's field and keeps no private copy.
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.llResend = Utils.findRequiredViewAsType(source, R.id.ll_resend, "field 'llResend'", LinearLayout.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
  }

  @Override
  public void unbind() {
    MessageVerificationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.verificationCodeInput = null;
    target.btnNext = null;
    target.llSend = null;
    target.llResend = null;
    target.btnGetVerificationCode = null;

    // Only ivBack has a listener and a private copy, so it is the only view detached here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
