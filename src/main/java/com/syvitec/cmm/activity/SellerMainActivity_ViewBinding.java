/*
 * Finds the seller main screen's frame layout, three radio buttons and radio group under a root
 * view and stores them into SellerMainActivity's fields, throwing if an id is missing or has the
 * wrong widget class. unbind nulls the same five fields and throws if called a second time. No
 * click listeners are attached, since tab changes go through the listener the activity sets on the
 * radio group.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class SellerMainActivity_ViewBinding implements Unbinder {
    private SellerMainActivity target;

    public SellerMainActivity_ViewBinding(SellerMainActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SellerMainActivity_ViewBinding(SellerMainActivity target, View source) {
        this.target = target;

        target.flSellerMainContent = Utils.findRequiredViewAsType(source, R.id.fl_seller_main_content, "field 'flSellerMainContent'", FrameLayout.class);
        target.rbSellerMainOrder = Utils.findRequiredViewAsType(source, R.id.rb_seller_main_order, "field 'rbSellerMainOrder'", RadioButton.class);
        target.rbSellerMainShop = Utils.findRequiredViewAsType(source, R.id.rb_seller_main_shop, "field 'rbSellerMainShop'", RadioButton.class);
        target.rbSellerMainMy = Utils.findRequiredViewAsType(source, R.id.rb_seller_main_my, "field 'rbSellerMainMy'", RadioButton.class);
        target.rgSellerMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_seller_main_bottom, "field 'rgSellerMainBottom'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        SellerMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSellerMainContent = null;
        target.rbSellerMainOrder = null;
        target.rbSellerMainShop = null;
        target.rbSellerMainMy = null;
        target.rgSellerMainBottom = null;
    }
}
