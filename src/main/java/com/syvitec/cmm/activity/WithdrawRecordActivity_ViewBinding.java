/*
 * Connects WithdrawRecordActivity to its layout with ButterKnife. The one-argument constructor
 * passes the window's decor view as the root, the list view is looked up by lv_withdraw_record and
 * stored in the activity's field, and unbind clears that field.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // The decor view is the window's root view, so the lookup covers the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // Looks up the view by id as a ListView; the "Required" in the helper's name means a missing
    // view is not allowed to pass quietly.
    target.lvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.lv_withdraw_record, "field 'lvWithdrawRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // The stored target is cleared before the field is reset, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWithdrawRecord = null;
  }
}
