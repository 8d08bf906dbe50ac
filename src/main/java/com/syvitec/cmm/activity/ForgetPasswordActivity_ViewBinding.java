/*
 * Connects five views of the forget-password layout to fields of a ForgetPasswordActivity and
 * routes clicks on the back, clear and Next views to its onViewClicked. Each clickable view is
 * looked up, cast, saved in its own field and given a debouncing listener, so unbind can detach
 * all three listeners after the activity's fields are cleared. unbind runs once per instance and
 * throws if called again.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * One saved reference per clickable view, because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View viewIvForgetBack;

  private View viewBtnForgetDelete;

  private View viewBtnForgetNext;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // One local is reused for all three clickable lookups; each result is copied into its own
    // field before the next reassignment, otherwise only the last view's listener could be removed
    // later.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_forget_back, "field 'ivForgetBack' and method 'onViewClicked'");
    target.ivForgetBack = Utils.castView(view, R.id.iv_forget_back, "field 'ivForgetBack'", ImageView.class);
    viewIvForgetBack = view;
    // All three listeners call the same method; the activity tells them apart only by view id, so
    // these ids must match its case labels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_delete, "field 'btnForgetDelete' and method 'onViewClicked'");
    target.btnForgetDelete = Utils.castView(view, R.id.btn_forget_delete, "field 'btnForgetDelete'", Button.class);
    viewBtnForgetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etForgetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_next, "field 'btnForgetNext' and method 'onViewClicked'");
    target.btnForgetNext = Utils.castView(view, R.id.btn_forget_next, "field 'btnForgetNext'", Button.class);
    viewBtnForgetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivForgetBack = null;
    target.etForgetPhone = null;
    target.btnForgetDelete = null;
    target.etForgetPassword = null;
    target.btnForgetNext = null;

    // Each listener is removed so the views no longer hold references to the activity once the
    // bindings are cleared.
    viewIvForgetBack.setOnClickListener(null);
    viewIvForgetBack = null;
    viewBtnForgetDelete.setOnClickListener(null);
    viewBtnForgetDelete = null;
    viewBtnForgetNext.setOnClickListener(null);
    viewBtnForgetNext = null;
  }
}
