/*
 * Screen with a password field and a complete button, laid out from activity_set_password. Clicks
 * on both bound views route to onViewClicked, where the back icon closes the screen through
 * removeCurrentActivity.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_set_password_back)
    ImageView ivSetPasswordBack;
    @BindView(R.id.et_set_password_password)
    EditText etSetPasswordPassword;
    @BindView(R.id.btn_set_password_complete)
    Button btnSetPasswordComplete;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }


    @OnClick({R.id.iv_set_password_back, R.id.btn_set_password_complete})
    public void onViewClicked(View view) {
        // Clicks from both bound ids arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_set_password_back:
                removeCurrentActivity();
                break;
            case R.id.btn_set_password_complete:
                break;
        }
    }
}
