/*
 * Looks up every view of both login forms in LoginActivity, fills the activity's fields, and gives
 * eleven of them a debounced listener that passes the tapped view to one shared handler. Views
 * that are only read, such as the phone, password and code fields, the two form containers and the
 * resend text, are fetched with findRequiredViewAsType. Those get no listener and no private copy
 * here. unbind() clears all eighteen activity fields, then removes the eleven listeners through
 * the private copies, and may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds both login forms (SMS code and password); eleven of the views route their clicks to
 * target.onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); tested there to refuse a second call.
   */
  private LoginActivity target;

  /**
   * Private copies exist only for views that get listeners, so unbind() can detach them after the
   * activity's fields have been nulled.
   */
  private View btnPasswordLoginDeleteView;

  private View btnPasswordLoginView;

  private View ivLoginBackView;

  private View tvSwitchPasswordLoginView;

  private View tvPasswordLoginSwitchView;

  private View btnLoginGetVerificationCodeView;

  private View cbLoginAgreementView;

  private View tvLoginAgreement1View;

  private View tvLoginAgreement2View;

  private View btnLoginView;

  private View ivLoginDeleteView;

  /**
   * The decor view is the search root, so both forms must be part of the layout already set,
   * whichever one is shown; otherwise the first missing id throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the id is missing, and castView throws if the
    // type differs, for example if this delete control stops being a Button.
    view = Utils.findRequiredView(source, R.id.btn_password_login_delete, "field 'btnPasswordLoginDelete' and method 'onViewClicked'");
    target.btnPasswordLoginDelete = Utils.castView(view, R.id.btn_password_login_delete, "field 'btnPasswordLoginDelete'", Button.class);
    btnPasswordLoginDeleteView = view;
    // Every listener calls the same onViewClicked(View), so that handler must tell the eleven
    // views apart by id. The debouncer also drops a second tap that arrives before the main thread
    // has run again, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read are found and cast in one call, and are kept only in the activity,
    // with no listener and no private copy.
    target.etPasswordLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_password_login_password, "field 'etPasswordLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'btnPasswordLogin' and method 'onViewClicked'");
    target.btnPasswordLogin = Utils.castView(view, R.id.btn_password_login, "field 'btnPasswordLogin'", Button.class);
    btnPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPasswordLogin = Utils.findRequiredViewAsType(source, R.id.rl_password_login, "field 'rlPasswordLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_password_login, "field 'tvSwitchPasswordLogin' and method 'onViewClicked'");
    target.tvSwitchPasswordLogin = Utils.castView(view, R.id.tv_switch_password_login, "field 'tvSwitchPasswordLogin'", TextView.class);
    tvSwitchPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login_switch, "field 'tvPasswordLoginSwitch' and method 'onViewClicked'");
    target.tvPasswordLoginSwitch = Utils.castView(view, R.id.tv_password_login_switch, "field 'tvPasswordLoginSwitch'", TextView.class);
    tvPasswordLoginSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_password_login_phone, "field 'etPasswordLoginPhone'", EditText.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_get_verification_code, "field 'btnLoginGetVerificationCode' and method 'onViewClicked'");
    target.btnLoginGetVerificationCode = Utils.castView(view, R.id.btn_login_get_verification_code, "field 'btnLoginGetVerificationCode'", Button.class);
    btnLoginGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_login_verification_code, "field 'etLoginVerificationCode'", EditText.class);
    // The agreement CheckBox gets a click listener, not a checked-change listener, so the handler
    // runs on user taps only; a setChecked call from code does not reach it.
    view = Utils.findRequiredView(source, R.id.cb_login_agreement, "field 'cbLoginAgreement' and method 'onViewClicked'");
    target.cbLoginAgreement = Utils.castView(view, R.id.cb_login_agreement, "field 'cbLoginAgreement'", CheckBox.class);
    cbLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement1, "field 'tvLoginAgreement1' and method 'onViewClicked'");
    target.tvLoginAgreement1 = Utils.castView(view, R.id.tv_login_agreement1, "field 'tvLoginAgreement1'", TextView.class);
    tvLoginAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement2, "field 'tvLoginAgreement2' and method 'onViewClicked'");
    target.tvLoginAgreement2 = Utils.castView(view, R.id.tv_login_agreement2, "field 'tvLoginAgreement2'", TextView.class);
    tvLoginAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_delete, "field 'ivLoginDelete' and method 'onViewClicked'");
    target.ivLoginDelete = Utils.castView(view, R.id.iv_login_delete, "field 'ivLoginDelete'", ImageView.class);
    ivLoginDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLoginResend gets no listener here, so taps on it do not reach onViewClicked through this
    // binding.
    target.tvLoginResend = Utils.findRequiredViewAsType(source, R.id.tv_login_resend, "field 'tvLoginResend'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Refuses a second unbind(), which would otherwise throw a NullPointerException on the private
    // view fields that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen activity fields are cleared, including the seven read-only ones that have no
    // private copy here.
    target.btnPasswordLoginDelete = null;
    target.etPasswordLoginPassword = null;
    target.btnPasswordLogin = null;
    target.rlPasswordLogin = null;
    target.ivLoginBack = null;
    target.tvSwitchPasswordLogin = null;
    target.tvPasswordLoginSwitch = null;
    target.etPasswordLoginPhone = null;
    target.etLoginPhone = null;
    target.btnLoginGetVerificationCode = null;
    target.etLoginVerificationCode = null;
    target.cbLoginAgreement = null;
    target.tvLoginAgreement1 = null;
    target.tvLoginAgreement2 = null;
    target.btnLogin = null;
    target.rlLogin = null;
    target.ivLoginDelete = null;
    target.tvLoginResend = null;

    // Only the eleven views that got listeners are detached. Each listener captures target, so a
    // listener left in place would keep the activity reachable from its view.
    btnPasswordLoginDeleteView.setOnClickListener(null);
    btnPasswordLoginDeleteView = null;
    btnPasswordLoginView.setOnClickListener(null);
    btnPasswordLoginView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvSwitchPasswordLoginView.setOnClickListener(null);
    tvSwitchPasswordLoginView = null;
    tvPasswordLoginSwitchView.setOnClickListener(null);
    tvPasswordLoginSwitchView = null;
    btnLoginGetVerificationCodeView.setOnClickListener(null);
    btnLoginGetVerificationCodeView = null;
    cbLoginAgreementView.setOnClickListener(null);
    cbLoginAgreementView = null;
    tvLoginAgreement1View.setOnClickListener(null);
    tvLoginAgreement1View = null;
    tvLoginAgreement2View.setOnClickListener(null);
    tvLoginAgreement2View = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginDeleteView.setOnClickListener(null);
    ivLoginDeleteView = null;
  }
}
