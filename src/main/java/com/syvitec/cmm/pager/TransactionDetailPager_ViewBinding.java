/*
 * Binds TransactionDetailPager's refresh layout and ListView. The constructor finds each view by
 * id in the given view and assigns it to the pager, failing if either is missing or of another
 * type. unbind sets both fields back to null.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionDetailPager_ViewBinding implements Unbinder {
  private TransactionDetailPager target;

  public TransactionDetailPager_ViewBinding(TransactionDetailPager target, View source) {
    this.target = target;

    target.refreshLayoutTransactionDetail = Utils.findRequiredViewAsType(source, R.id.refresh_layout_transaction_detail, "field 'refreshLayoutTransactionDetail'", SmartRefreshLayout.class);
    target.lvTransactionDetail = Utils.findRequiredViewAsType(source, R.id.lv_transaction_detail, "field 'lvTransactionDetail'", ListView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailPager target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutTransactionDetail = null;
    target.lvTransactionDetail = null;
  }
}
