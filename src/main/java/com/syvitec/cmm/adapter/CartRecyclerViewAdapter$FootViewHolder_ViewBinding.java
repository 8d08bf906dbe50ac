/*
 * Binds the cart footer's views by id into a CartRecyclerViewAdapter.FootViewHolder and clears
 * them again on unbind. The constructor looks up the select-all checkbox, the settle and delete
 * buttons, the total-price text and the settle bar. Each lookup throws if its id is missing from
 * source or the view has a different type. The error names the field that could not be filled.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CartRecyclerViewAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private CartRecyclerViewAdapter.FootViewHolder target;

  @UiThread
  public CartRecyclerViewAdapter$FootViewHolder_ViewBinding(CartRecyclerViewAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.cbCartSettleAccountCheckAll = Utils.findRequiredViewAsType(source, R.id.cb_cart_settle_account_check_all, "field 'cbCartSettleAccountCheckAll'", CheckBox.class);
    target.btnCartSettleAccount = Utils.findRequiredViewAsType(source, R.id.btn_cart_settle_account, "field 'btnCartSettleAccount'", Button.class);
    target.btnCartDelete = Utils.findRequiredViewAsType(source, R.id.btn_cart_delete, "field 'btnCartDelete'", Button.class);
    target.tvCartTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_price, "field 'tvCartTotalPrice'", TextView.class);
    target.rlCartSettleAccount = Utils.findRequiredViewAsType(source, R.id.rl_cart_settle_account, "field 'rlCartSettleAccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields be cleared after this.target is set to null.
    CartRecyclerViewAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the null check instead
    // of silently running again.
    this.target = null;

    target.cbCartSettleAccountCheckAll = null;
    target.btnCartSettleAccount = null;
    target.btnCartDelete = null;
    target.tvCartTotalPrice = null;
    target.rlCartSettleAccount = null;
  }
}
