/*
 * Connects CitySelectActivity's back view to its no-argument onViewClicked through a debouncing
 * click listener. The view is stored only so that unbind can remove the listener later.
 */
package com.syvitec.cmm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    private View view7f0801fa;

    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
        this.target = target;

        View view;
        // Utils throws when the layout has no view with this id, so a missing back button fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.iv_select_city_back, "method 'onViewClicked'");
        view7f0801fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * The target is cleared first, so calling unbind a second time throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CitySelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0801fa.setOnClickListener(null);
        view7f0801fa = null;
    }
}
