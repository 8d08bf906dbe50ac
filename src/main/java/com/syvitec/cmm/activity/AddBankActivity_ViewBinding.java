/*
 * Connects an AddBankActivity to its layout. The constructor looks up the name and number inputs,
 * the bank-name label and the commit button by id and writes them into the activity's fields.
 * Clicks on the label and on the button both go to the activity's single onViewClicked(View)
 * handler. unbind reverses all of this and may run only once per instance.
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

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Kept here as well as in the activity's field, so unbind can still detach the listener after it
   * has nulled the activity's references.
   */
  private View tvAddBankNameView;

  private View btnAddBankCommitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.etAddBankUserName = Utils.findRequiredViewAsType(source, R.id.et_add_bank_user_name, "field 'etAddBankUserName'", EditText.class);
    target.etAddBankNumber = Utils.findRequiredViewAsType(source, R.id.et_add_bank_number, "field 'etAddBankNumber'", EditText.class);
    // findRequiredView throws at once if the id is absent, so a layout mismatch fails here and
    // does not leave a null field.
    view = Utils.findRequiredView(source, R.id.tv_add_bank_name, "field 'tvAddBankName' and method 'onViewClicked'");
    target.tvAddBankName = Utils.castView(view, R.id.tv_add_bank_name, "field 'tvAddBankName'", TextView.class);
    tvAddBankNameView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bank_commit, "field 'btnAddBankCommit' and method 'onViewClicked'");
    target.btnAddBankCommit = Utils.castView(view, R.id.btn_add_bank_commit, "field 'btnAddBankCommit'", Button.class);
    btnAddBankCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // target is cleared on the first call, so a second call lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etAddBankUserName = null;
    target.etAddBankNumber = null;
    target.tvAddBankName = null;
    target.btnAddBankCommit = null;

    // Removing the listener frees the anonymous listener, which captures the activity.
    tvAddBankNameView.setOnClickListener(null);
    tvAddBankNameView = null;
    btnAddBankCommitView.setOnClickListener(null);
    btnAddBankCommitView = null;
  }
}
