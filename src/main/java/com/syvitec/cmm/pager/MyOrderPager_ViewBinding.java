/*
 * Fills and clears MyOrderPager's four view fields for ButterKnife. The constructor looks up each
 * id in the inflated source view and casts it to the field's type, and findRequiredViewAsType
 * throws if the view is absent or of another type. unbind nulls the fields and the stored target,
 * so a second call throws IllegalStateException.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderPager_ViewBinding implements Unbinder {
  private MyOrderPager target;

  public MyOrderPager_ViewBinding(MyOrderPager target, View source) {
    this.target = target;

    target.refreshLayoutMyOrder = Utils.findRequiredViewAsType(source, R.id.refresh_layout_my_order, "field 'refreshLayoutMyOrder'", SmartRefreshLayout.class);
    target.tvMyOrderEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_order_empty, "field 'tvMyOrderEmpty'", TextView.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.recyclerviewMyOrder = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_order, "field 'recyclerviewMyOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.refreshLayoutMyOrder = null;
    target.tvMyOrderEmpty = null;
    target.llMyOrder = null;
    target.recyclerviewMyOrder = null;
  }
}
