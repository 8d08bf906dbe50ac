/*
 * Binds MyOrderActivity's tab layout and view pager fields by required id lookup, using either a
 * given root view or the window's decor view. unbind sets both fields to null and refuses a second
 * call.
 */
package com.syvitec.cmm.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tabLayoutMyOrder = Utils.findRequiredViewAsType(source, R.id.tab_layout_my_order, "field 'tabLayoutMyOrder'", TabLayout.class);
    target.viewpagerMyOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_my_order, "field 'viewpagerMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Once unbind has run, the target is null, so a repeated call fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutMyOrder = null;
    target.viewpagerMyOrder = null;
  }
}
