/*
 * First step of password recovery: the user types a phone number, and the screen changes its look
 * and buttons on every keystroke. A text watcher on the phone field enlarges the text once
 * anything is typed, shows a clear button while the field has text, and enables Next only when the
 * text is exactly 11 characters long. Clicks on back, clear and Next all go to one handler that
 * switches on the view id, and Next opens MessageVerificationCodeActivity.
 */
package com.syvitec.cmm.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_forget_back)
    ImageView ivForgetBack;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    /**
     * Clear button; the watcher keeps it visible only while the phone field holds at least one
     * character.
     */
    @BindView(R.id.btn_forget_delete)
    Button btnForgetDelete;
    @BindView(R.id.et_forget_password)
    EditText etForgetPassword;
    @BindView(R.id.btn_forget_next)
    Button btnForgetNext;

    @Override
    protected void initData() {
        // Both callbacks run on each edit: onTextChanged adjusts size and colour, then
        // afterTextChanged sets button state from the final text.
        etForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty field shows at 14sp and typed text at 18sp; the colour is set only on the
                // non-empty path.
                if (s.length() == 0) {
                    etForgetPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    etForgetPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    etForgetPhone.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = etForgetPhone.getText().toString();
                // Counts characters, not digits: 10 or 12 characters leave Next disabled, and only
                // a length of exactly 11 enables it.
                if (phoneStr.length() == 11) {
                    btnForgetNext.setEnabled(true);
                } else {
                    btnForgetNext.setEnabled(false);
                }
                if (phoneStr.length() >= 1) {
                    btnForgetDelete.setVisibility(View.VISIBLE);
                } else {
                    btnForgetDelete.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @OnClick({R.id.iv_forget_back, R.id.btn_forget_delete, R.id.btn_forget_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_back:
                finish();
                break;
            case R.id.btn_forget_delete:
                // Setting empty text fires the watcher, which returns the size to 14sp, disables
                // Next and hides this clear button.
                etForgetPhone.setText("");
                break;
            case R.id.btn_forget_next:
                enterActivity(MessageVerificationCodeActivity.class,null);
                break;
        }
    }
}
