/*
 * Connects UserEvaluateActivity's three view fields to its layout and routes clicks on the back
 * icon to onViewClicked. Clicks pass through a debouncing listener, which ignores repeated clicks
 * that come in quick succession. unbind clears the fields and detaches the click listener, and it
 * throws if the bindings were already cleared.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserEvaluateActivity_ViewBinding implements Unbinder {
    private UserEvaluateActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view after the activity's field
     * has been nulled.
     */
    private View ivUserEvaluateBackView;

    public UserEvaluateActivity_ViewBinding(UserEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserEvaluateActivity_ViewBinding(final UserEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // The lookup is required: a missing id throws, with the quoted text naming both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.iv_user_evaluate_back, "field 'ivUserEvaluateBack' and method 'onViewClicked'");
        target.ivUserEvaluateBack = Utils.castView(view, R.id.iv_user_evaluate_back, "field 'ivUserEvaluateBack'", ImageView.class);
        ivUserEvaluateBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerviewUserEvaluate = Utils.findRequiredViewAsType(source, R.id.recyclerview_user_evaluate, "field 'recyclerviewUserEvaluate'", RecyclerView.class);
        target.refreshLayoutUserEvaluate = Utils.findRequiredViewAsType(source, R.id.refresh_layout_user_evaluate, "field 'refreshLayoutUserEvaluate'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserEvaluateBack = null;
        target.recyclerviewUserEvaluate = null;
        target.refreshLayoutUserEvaluate = null;

        // Detaching the listener drops its reference to the activity, which the constructor
        // captured as final target.
        ivUserEvaluateBackView.setOnClickListener(null);
        ivUserEvaluateBackView = null;
    }
}
