/*
 * Ties the set-password screen's back icon, password field and complete button to the activity,
 * and routes both clickable views to one onViewClicked. The password EditText gets no listener, so
 * unbind only clears its field. The two clickable views are also kept here, so their listeners can
 * be removed later.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

/**
 * Binds the set-password form; back and complete route to target.onViewClicked.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View ivSetPasswordBackView;

  private View btnSetPasswordCompleteView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names both the field and the handler
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_set_password_back, "field 'ivSetPasswordBack' and method 'onViewClicked'");
    target.ivSetPasswordBack = Utils.castView(view, R.id.iv_set_password_back, "field 'ivSetPasswordBack'", ImageView.class);
    ivSetPasswordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the EditText cast in one step, since no listener
    // needs the untyped view. A view of another type under this id fails here.
    target.etSetPasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password_password, "field 'etSetPasswordPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_set_password_complete, "field 'btnSetPasswordComplete' and method 'onViewClicked'");
    target.btnSetPasswordComplete = Utils.castView(view, R.id.btn_set_password_complete, "field 'btnSetPasswordComplete'", Button.class);
    btnSetPasswordCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetPasswordBack = null;
    target.etSetPasswordPassword = null;
    target.btnSetPasswordComplete = null;

    ivSetPasswordBackView.setOnClickListener(null);
    ivSetPasswordBackView = null;
    // Detaching the listener drops the button's reference to the anonymous class, which captures
    // the activity.
    btnSetPasswordCompleteView.setOnClickListener(null);
    btnSetPasswordCompleteView = null;
  }
}
