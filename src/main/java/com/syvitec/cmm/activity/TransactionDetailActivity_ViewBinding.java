/*
 * Connects TransactionDetailActivity's two @BindView fields to the views in its layout and later
 * releases them. The one-argument constructor looks the views up in the activity's window decor
 * view. unbind nulls the fields and may be called only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.google.android.material.tabs.TabLayout;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
    private TransactionDetailActivity target;

    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TabLayout, and
        // the quoted field name appears in the message.
        target.tabLayoutTransactionDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_transaction_detail, "field 'tabLayoutTransactionDetail'", TabLayout.class);
        target.viewpagerTransactionDetail = Utils.findRequiredViewAsType(source, R.id.viewpager_transaction_detail, "field 'viewpagerTransactionDetail'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutTransactionDetail = null;
        target.viewpagerTransactionDetail = null;
    }
}
