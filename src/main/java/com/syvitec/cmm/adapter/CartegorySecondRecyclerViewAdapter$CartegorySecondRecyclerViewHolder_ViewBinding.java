/*
 * Binds the second-category holder's nested RecyclerView by id at construction and clears it on
 * unbind. Construction throws if the layout lacks the id as a RecyclerView, and a second unbind
 * throws because the holder reference is already null.
 */
package com.syvitec.cmm.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CartegorySecondRecyclerViewAdapter$CartegorySecondRecyclerViewHolder_ViewBinding implements Unbinder {
  private CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder target;

  public CartegorySecondRecyclerViewAdapter$CartegorySecondRecyclerViewHolder_ViewBinding(
      CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder target, View source) {
    this.target = target;

    target.recyclerviewItemHomeSecondCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_item_home_second_category, "field 'recyclerviewItemHomeSecondCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartegorySecondRecyclerViewAdapter.CartegorySecondRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeat call fail the check above.
    this.target = null;

    target.recyclerviewItemHomeSecondCategory = null;
  }
}
