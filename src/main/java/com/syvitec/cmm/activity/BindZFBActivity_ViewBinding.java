/*
 * Wires BindZFBActivity's name and account inputs and its commit button from the layout, and sends
 * clicks on the button to the activity's no-argument onViewClicked. unbind clears these references
 * and the listener, and it throws if called a second time.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class BindZFBActivity_ViewBinding implements Unbinder {
  private BindZFBActivity target;

  /**
   * Held so unbind can remove the button's listener after the activity's fields are cleared.
   */
  private View btnBindZfbCommitView;

  public BindZFBActivity_ViewBinding(BindZFBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is missing, so a layout mismatch fails during construction.
   */
  public BindZFBActivity_ViewBinding(final BindZFBActivity target, View source) {
    this.target = target;

    View view;
    target.etBindZfbName = Utils.findRequiredViewAsType(source, R.id.et_bind_zfb_name, "field 'etBindZfbName'", EditText.class);
    target.etBindZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_zfb_account, "field 'etBindZfbAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_zfb_commit, "field 'btnBindZfbCommit' and method 'onViewClicked'");
    target.btnBindZfbCommit = Utils.castView(view, R.id.btn_bind_zfb_commit, "field 'btnBindZfbCommit'", Button.class);
    btnBindZfbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view p0 is not used.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindZFBActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etBindZfbName = null;
    target.etBindZfbAccount = null;
    target.btnBindZfbCommit = null;

    btnBindZfbCommitView.setOnClickListener(null);
    btnBindZfbCommitView = null;
  }
}
