/*
 * Subclasses return their page view from initView, which the constructor calls and binds; initData
 * is an empty hook that a caller or BasePagerAdapter may trigger.
 */
package com.syvitec.cmm.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A page of a ViewPager: its view is made and bound in the constructor; initData() loads it.
 */
public abstract class BasePager {

    protected Context context;
    public View rootView;

    public BasePager(Context context) {
        this.context = context;
        // initView runs inside the superclass constructor, before the subclass's own field
        // initializers and constructor body, so it can rely only on context.
        rootView = initView();
        ButterKnife.bind(this, rootView);
    }

    public abstract View initView();

    public void initData() {
    }
}
