/*
 * Shows the account security screen: it splits the signed-in user's mobile number into a visible
 * prefix and suffix. Taps on the phone row show a coming-soon toast, and taps on the password row
 * open the password change screen. Views and the click handler are wired by the Butter Knife
 * binding class.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.custom.CustomTitleBar;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.UserInfoUtils;

public class AccountSecurityActivity extends BaseActivity {


    @BindView(R.id.title_bar_account_security)
    CustomTitleBar titleBarAccountSecurity;
    @BindView(R.id.rl_account_security_phone)
    RelativeLayout rlAccountSecurityPhone;
    @BindView(R.id.rl_account_security_password)
    RelativeLayout rlAccountSecurityPassword;
    @BindView(R.id.tv_settle_account_mobile_last)
    TextView tvSettleAccountMobileLast;
    @BindView(R.id.tv_settle_account_mobile_first)
    TextView tvSettleAccountMobileFirst;

    @Override
    protected void initData() {
        // Takes the first three characters, and everything from index 7 on; for "13812345678" this
        // shows "138" and "5678". The stored mobile must have at least seven characters or
        // substring throws.
        tvSettleAccountMobileFirst.setText(UserInfoUtils.getUser(this).getMobile().substring(0, 3));
        tvSettleAccountMobileLast.setText(UserInfoUtils.getUser(this).getMobile().substring(7));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }


    @OnClick({R.id.rl_account_security_phone, R.id.rl_account_security_password})
    public void onViewClicked(View view) {
        // One handler serves both rows, and the view ID picks the action.
        switch (view.getId()) {
            case R.id.rl_account_security_phone:

                CustomToast.showToast(R.drawable.failure, "敬请期待");

                break;
            case R.id.rl_account_security_password:


                enterChangePasswordActivity();

                break;
            default:
                break;
        }
    }

    private void enterChangePasswordActivity() {
        enterActivity(ChangePasswordActivity.class,null);
    }
}
