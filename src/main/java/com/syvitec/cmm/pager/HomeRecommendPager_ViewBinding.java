/*
 * Connects a HomeRecommendPager to the views of its inflated layout. The constructor finds each of
 * the four views by id in source, requires it to exist with the expected type, and stores it in
 * the pager's matching field. unbind releases them again.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendPager_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private HomeRecommendPager target;

  @UiThread
  public HomeRecommendPager_ViewBinding(HomeRecommendPager target, View source) {
    this.target = target;

    target.refreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'refreshLayoutHome'", SmartRefreshLayout.class);
    target.rlHomeShopList = Utils.findRequiredViewAsType(source, R.id.rl_home_shop_list, "field 'rlHomeShopList'", RelativeLayout.class);
    target.tvHomeShopListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_shop_list_empty, "field 'tvHomeShopListEmpty'", TextView.class);
    target.recyclerviewSecondCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_second_category, "field 'recyclerviewSecondCategory'", RecyclerView.class);
  }

  /**
   * A subclass that overrides unbind must call this one so the pager's fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendPager target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the pager's references to the view tree.
    target.refreshLayoutHome = null;
    target.rlHomeShopList = null;
    target.tvHomeShopListEmpty = null;
    target.recyclerviewSecondCategory = null;
  }
}
