/*
 * Looks up the activity's recycler view and refresh layout in a view tree and assigns them to its
 * fields, then sends taps on one image view, through a debounced listener, to the activity's
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnSeloActivity_ViewBinding implements Unbinder {
  private OnSeloActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View onsleoImageview;

  public OnSeloActivity_ViewBinding(OnSeloActivity target) {
    // With no root given, binding searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OnSeloActivity_ViewBinding(final OnSeloActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview_buyer_shop = Utils.findRequiredViewAsType(source, R.id.recyclerview_buyer_shop, "field 'recyclerview_buyer_shop'", RecyclerView.class);
    target.refresh_layout_buyer_shop = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buyer_shop, "field 'refresh_layout_buyer_shop'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.onsleo_imageview, "method 'onViewClicked'");
    onsleoImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnSeloActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_buyer_shop = null;
    target.refresh_layout_buyer_shop = null;

    onsleoImageview.setOnClickListener(null);
    onsleoImageview = null;
  }
}
