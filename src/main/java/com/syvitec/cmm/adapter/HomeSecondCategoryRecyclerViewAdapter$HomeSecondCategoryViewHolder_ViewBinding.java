/*
 * Binds the single nested RecyclerView of a second-category row. The constructor looks it up by id
 * in the row view and stores it on the holder, and unbind clears it. unbind throws if called
 * twice, because the first call sets target to null.
 */
package com.syvitec.cmm.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class HomeSecondCategoryRecyclerViewAdapter$HomeSecondCategoryViewHolder_ViewBinding implements Unbinder {
  private HomeSecondCategoryRecyclerViewAdapter.HomeSecondCategoryViewHolder target;

  @UiThread
  public HomeSecondCategoryRecyclerViewAdapter$HomeSecondCategoryViewHolder_ViewBinding(HomeSecondCategoryRecyclerViewAdapter.HomeSecondCategoryViewHolder target,
      View source) {
    this.target = target;

    // This lookup is required, so a row layout without this id fails here with an exception naming
    // the field.
    target.recyclerviewItemHomeSecondCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_item_home_second_category, "field 'recyclerviewItemHomeSecondCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSecondCategoryRecyclerViewAdapter.HomeSecondCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewItemHomeSecondCategory = null;
  }
}
