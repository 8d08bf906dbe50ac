/*
 * Connects GuideActivity's two role tiles and its banner to the activity's fields, and forwards
 * tile taps to onViewClicked. The constructor finds each required view by id in a source view. It
 * keeps the two clickable views here along with their debouncing listeners. unbind, allowed once,
 * nulls the activity fields and then detaches both listeners.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.youth.banner.Banner;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Its null value is how a second unbind call is detected and rejected.
   */
  private GuideActivity target;

  private View llGuideBuyerView;

  private View llGuideSellerView;

  /**
   * Uses the window's decor view, so it is only valid once the activity's content view has been
   * set.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws IllegalStateException naming the field, so the layout
   * ids here must match the activity's layout.
   */
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_guide_buyer, "field 'llGuideBuyer' and method 'onViewClicked'");
    target.llGuideBuyer = Utils.castView(view, R.id.ll_guide_buyer, "field 'llGuideBuyer'", LinearLayout.class);
    llGuideBuyerView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so one
    // quick double tap opens LoginActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_seller, "field 'llGuideSeller' and method 'onViewClicked'");
    target.llGuideSeller = Utils.castView(view, R.id.ll_guide_seller, "field 'llGuideSeller'", LinearLayout.class);
    llGuideSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerGuide = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'bannerGuide'", Banner.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGuideBuyer = null;
    target.llGuideSeller = null;
    target.bannerGuide = null;

    // Listeners are removed through the saved View fields because the activity's fields were
    // nulled just above.
    llGuideBuyerView.setOnClickListener(null);
    llGuideBuyerView = null;
    llGuideSellerView.setOnClickListener(null);
    llGuideSellerView = null;
  }
}
