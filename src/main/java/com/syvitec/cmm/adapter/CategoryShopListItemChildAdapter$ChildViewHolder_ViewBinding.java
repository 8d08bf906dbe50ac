/*
 * Binds the six view fields of a CategoryShopListItemChildAdapter.ChildViewHolder to views found
 * under a source view, and clears them again. The constructor looks up each id with
 * findRequiredViewAsType, which throws if the view is missing or is not of the requested class.
 * unbind nulls every field and the stored target, so a second call fails with
 * IllegalStateException instead of silently doing nothing.
 */
package com.syvitec.cmm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CategoryShopListItemChildAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind, which marks the bindings as cleared.
     */
    private CategoryShopListItemChildAdapter.ChildViewHolder target;

    @UiThread
    public CategoryShopListItemChildAdapter$ChildViewHolder_ViewBinding(CategoryShopListItemChildAdapter.ChildViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message when the view cannot be found or
        // cast.
        target.ivItemHomeShopListChildImage = Utils.findRequiredViewAsType(source, R.id.iv_item_home_shop_list_child_image, "field 'ivItemHomeShopListChildImage'", ImageView.class);
        target.tvItemHomeShopListChildName = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_name, "field 'tvItemHomeShopListChildName'", TextView.class);
        target.tvItemHomeShopListChildPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_price, "field 'tvItemHomeShopListChildPrice'", TextView.class);
        target.tvItemHomeShopListChildUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_home_shop_list_child_unit, "field 'tvItemHomeShopListChildUnit'", TextView.class);
        target.ivItemHomeShopListChildAddCart = Utils.findRequiredViewAsType(source, R.id.iv_item_home_shop_list_child_add_cart, "field 'ivItemHomeShopListChildAddCart'", ImageView.class);
        target.tvItemUnitDister = Utils.findRequiredViewAsType(source, R.id.tv_item_unit_dister, "field 'tvItemUnitDister'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryShopListItemChildAdapter.ChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the check above catches any later call even
        // though the fields are nulled through the local copy.
        this.target = null;

        target.ivItemHomeShopListChildImage = null;
        target.tvItemHomeShopListChildName = null;
        target.tvItemHomeShopListChildPrice = null;
        target.tvItemHomeShopListChildUnit = null;
        target.ivItemHomeShopListChildAddCart = null;
        target.tvItemUnitDister = null;
    }
}
