/*
 * Binds ChangePasswordActivity's views by resource id into its package-visible fields and routes
 * clicks on the back, clear, get-code and next views to its single onViewClicked. Those four views
 * are also kept in fields of this class so unbind can detach their listeners. unbind nulls both
 * the activity's fields and its own, and may run only once.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view7f0801cf;
    private View view7f0801d0;
    private View view7f08006a;
    private View view7f08006b;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through Utils, which throws when a required id is missing or has the wrong
     * view type, so a layout change surfaces here instead of as a later null.
     */
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_change_password_back, "field 'ivChangePasswordBack' and method 'onViewClicked'");
        target.ivChangePasswordBack = Utils.castView(view, R.id.iv_change_password_back, "field 'ivChangePasswordBack'", ImageView.class);
        view7f0801cf = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not, for example, start two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit texts and the countdown label only get fields; none of them has a click
        // listener.
        target.etChangePasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.et_change_password_phone, "field 'etChangePasswordNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_change_password_clear, "field 'ivChangePasswordClear' and method 'onViewClicked'");
        target.ivChangePasswordClear = Utils.castView(view, R.id.iv_change_password_clear, "field 'ivChangePasswordClear'", ImageView.class);
        view7f0801d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etChangePasswordCode = Utils.findRequiredViewAsType(source, R.id.et_change_password_password, "field 'etChangePasswordCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_change_password_get_code, "field 'btnChangePasswordGetCode' and method 'onViewClicked'");
        target.btnChangePasswordGetCode = Utils.castView(view, R.id.btn_change_password_get_code, "field 'btnChangePasswordGetCode'", Button.class);
        view7f08006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChangePasswordTime = Utils.findRequiredViewAsType(source, R.id.tv_change_password_time, "field 'tvChangePasswordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_change_password_next, "field 'btnChangePasswordNext' and method 'onViewClicked'");
        target.btnChangePasswordNext = Utils.castView(view, R.id.btn_change_password_next, "field 'btnChangePasswordNext'", Button.class);
        view7f08006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the stored target first, so a second call hits the check above and throws instead of
     * running twice.
     */
    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChangePasswordBack = null;
        target.etChangePasswordNewPassword = null;
        target.ivChangePasswordClear = null;
        target.etChangePasswordCode = null;
        target.btnChangePasswordGetCode = null;
        target.tvChangePasswordTime = null;
        target.btnChangePasswordNext = null;

        // Detaching listeners stops the views from calling back into an activity whose fields are
        // already null.
        view7f0801cf.setOnClickListener(null);
        view7f0801cf = null;
        view7f0801d0.setOnClickListener(null);
        view7f0801d0 = null;
        view7f08006a.setOnClickListener(null);
        view7f08006a = null;
        view7f08006b.setOnClickListener(null);
        view7f08006b = null;
    }
}
