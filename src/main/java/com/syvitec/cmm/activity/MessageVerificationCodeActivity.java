/*
 * Verification-code screen that binds a code input, a next button, send and resend areas and a
 * get-code button from its layout. initData does nothing, and the only behavior is the back icon
 * closing the screen through removeCurrentActivity.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.dalimao.corelibrary.VerificationCodeInput;

public class MessageVerificationCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    @BindView(R.id.ll_resend)
    LinearLayout llResend;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerificationCode;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messageverificationcode;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // iv_back is the only id registered in @OnClick, so it is the only case this switch
        // receives.
        switch (view.getId()) {
            case R.id.iv_back:
                removeCurrentActivity();
                break;
        }
    }
}
