/*
 * Connects CategorySecondCategoryPager to the view it inflates. The constructor finds each
 * required view in source, casts it and stores it in the pager's fields. It routes clicks on the
 * three sort buttons through DebouncingOnClickListener to onViewClicked. unbind clears those
 * fields and detaches the listeners, and throws if it is called a second time.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategorySecondCategoryPager_ViewBinding implements Unbinder {
  private CategorySecondCategoryPager target;

  /**
   * The three button views are held only so unbind can detach their listeners after the pager's
   * fields are nulled.
   */
  private View radbtnPriceView;

  private View radbtnComprehensiveView;

  private View radbtnVolumeView;

  public CategorySecondCategoryPager_ViewBinding(final CategorySecondCategoryPager target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, failing with the quoted field name if
    // the ID is missing or the view has another type.
    target.refreshLayoutCategory = Utils.findRequiredViewAsType(source, R.id.refresh_layout_category, "field 'refreshLayoutCategory'", SmartRefreshLayout.class);
    target.rlCategoryShopList = Utils.findRequiredViewAsType(source, R.id.rl_category_shop_list, "field 'rlCategoryShopList'", RelativeLayout.class);
    View view;
    // Views that also carry a click handler are found and cast in two steps, so the same View can
    // be kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.radbtn_price, "field 'radbtn_price' and method 'onViewClicked'");
    target.radbtn_price = Utils.castView(view, R.id.radbtn_price, "field 'radbtn_price'", RadioButton.class);
    radbtnPriceView = view;
    // Each sort button passes itself to onViewClicked, which picks the sort by the view's ID; the
    // debouncing listener filters rapid repeated clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radbtn_comprehensive, "field 'radbtn_comprehensive' and method 'onViewClicked'");
    target.radbtn_comprehensive = Utils.castView(view, R.id.radbtn_comprehensive, "field 'radbtn_comprehensive'", RadioButton.class);
    radbtnComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radbtn_volume, "field 'radbtn_volume' and method 'onViewClicked'");
    target.radbtn_volume = Utils.castView(view, R.id.radbtn_volume, "field 'radbtn_volume'", RadioButton.class);
    radbtnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategoryShopListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_category_shop_list_empty, "field 'tvCategoryShopListEmpty'", TextView.class);
    target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorySecondCategoryPager target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutCategory = null;
    target.rlCategoryShopList = null;
    target.radbtn_price = null;
    target.radbtn_comprehensive = null;
    target.radbtn_volume = null;
    target.tvCategoryShopListEmpty = null;
    target.recyclerviewCategory = null;

    // Detaching the listeners drops the references they hold to the pager through target.
    radbtnPriceView.setOnClickListener(null);
    radbtnPriceView = null;
    radbtnComprehensiveView.setOnClickListener(null);
    radbtnComprehensiveView = null;
    radbtnVolumeView.setOnClickListener(null);
    radbtnVolumeView = null;
  }
}
