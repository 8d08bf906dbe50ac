/*
 * Fills and clears ReleaseSelectCategoryPager's two ListView fields for ButterKnife. Each view is
 * looked up by id in the source view and must exist with the right type. unbind nulls both fields,
 * and a second call throws IllegalStateException because the target is already cleared.
 */
package com.syvitec.cmm.pager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ReleaseSelectCategoryPager_ViewBinding implements Unbinder {
  private ReleaseSelectCategoryPager target;

  public ReleaseSelectCategoryPager_ViewBinding(ReleaseSelectCategoryPager target, View source) {
    this.target = target;

    target.lvReleaseSelectCategorySecond = Utils.findRequiredViewAsType(source, R.id.lv_release_select_category_second, "field 'lvReleaseSelectCategorySecond'", ListView.class);
    target.lvReleaseSelectCategoryThird = Utils.findRequiredViewAsType(source, R.id.lv_release_select_category_third, "field 'lvReleaseSelectCategoryThird'", ListView.class);
  }

  @Override
  public void unbind() {
    ReleaseSelectCategoryPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.lvReleaseSelectCategorySecond = null;
    target.lvReleaseSelectCategoryThird = null;
  }
}
