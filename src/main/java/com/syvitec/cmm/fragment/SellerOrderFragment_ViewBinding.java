/*
 * Connects SellerOrderFragment's annotated view fields to the views of its inflated layout, and
 * clears them again later. The constructor looks up each id in the given source view and casts it
 * to the field's type. It fails with the quoted field name if a view is missing or has another
 * type. unbind nulls the same fields and its own target.
 */
package com.syvitec.cmm.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerOrderFragment_ViewBinding implements Unbinder
{
    private SellerOrderFragment target;

    public SellerOrderFragment_ViewBinding(SellerOrderFragment target, View source)
    {
        this.target = target;

        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", ImageView.class);
        target.rbSellerOrderFragmentUnShipped = Utils.findRequiredViewAsType(source, R.id.rb_seller_order_fragment_un_shipped, "field 'rbSellerOrderFragmentUnShipped'", RadioButton.class);
        target.rbSellerOrderFragmentUnderway = Utils.findRequiredViewAsType(source, R.id.rb_seller_order_fragment_underway, "field 'rbSellerOrderFragmentUnderway'", RadioButton.class);
        target.rbSellerOrderFragmentCompleted = Utils.findRequiredViewAsType(source, R.id.rb_seller_order_fragment_completed, "field 'rbSellerOrderFragmentCompleted'", RadioButton.class);
        target.rbSellerOrderFragmentAll = Utils.findRequiredViewAsType(source, R.id.rb_seller_order_fragment_all, "field 'rbSellerOrderFragmentAll'", RadioButton.class);
        target.rgSellerOrderFragment = Utils.findRequiredViewAsType(source, R.id.rg_seller_order_fragment, "field 'rgSellerOrderFragment'", RadioGroup.class);
        target.flSellerOrderFragment = Utils.findRequiredViewAsType(source, R.id.fl_seller_order_fragment, "field 'flSellerOrderFragment'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        SellerOrderFragment target = this.target;
        // A second unbind throws, because the target was dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer refers to the
        // fragment.
        this.target = null;

        target.tvHomeTitle = null;
        target.rbSellerOrderFragmentUnShipped = null;
        target.rbSellerOrderFragmentUnderway = null;
        target.rbSellerOrderFragmentCompleted = null;
        target.rbSellerOrderFragmentAll = null;
        target.rgSellerOrderFragment = null;
        target.flSellerOrderFragment = null;
    }
}
