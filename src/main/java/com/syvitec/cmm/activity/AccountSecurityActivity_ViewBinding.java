/*
 * Connects AccountSecurityActivity's annotated fields to views in its layout and sends clicks on
 * the phone and password rows to its onViewClicked. The constructor looks up every view once.
 * unbind later clears those fields and detaches the click listeners, and it may run only once per
 * binding.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvitec.cmm.R;
import com.syvitec.cmm.custom.CustomTitleBar;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;
    private View viewPhone, viewPassword;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // With no explicit source, views are searched under the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;
        target.titleBarAccountSecurity = Utils.findRequiredViewAsType(source, R.id.title_bar_account_security, "field 'titleBarAccountSecurity'", CustomTitleBar.class);
        // findRequiredView throws if the ID is missing from the layout, and the description string
        // names the field and method in that error message.
        View view = Utils.findRequiredView(source, R.id.rl_account_security_phone, "field 'rlAccountSecurityPhone' and method 'onViewClicked'");
        target.rlAccountSecurityPhone = Utils.castView(view, R.id.rl_account_security_phone, "field 'rlAccountSecurityPhone'", RelativeLayout.class);
        viewPhone = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account_security_password, "field 'rlAccountSecurityPassword' and method 'onViewClicked'");
        target.rlAccountSecurityPassword = Utils.castView(view, R.id.rl_account_security_password, "field 'rlAccountSecurityPassword'", RelativeLayout.class);
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSettleAccountMobileLast = Utils.findRequiredViewAsType(source, R.id.tv_settle_account_mobile_last, "field 'tvSettleAccountMobileLast'", TextView.class);
        target.tvSettleAccountMobileFirst = Utils.findRequiredViewAsType(source, R.id.tv_settle_account_mobile_first, "field 'tvSettleAccountMobileFirst'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarAccountSecurity = null;
        target.rlAccountSecurityPhone = null;
        target.rlAccountSecurityPassword = null;
        target.tvSettleAccountMobileLast = null;
        target.tvSettleAccountMobileFirst = null;

        // Removing the listeners means the row views no longer reach the activity through the
        // anonymous listener classes.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;
    }
}
