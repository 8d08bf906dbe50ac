/*
 * Lets the signed-in user set a new password after proving they receive SMS codes on the stored
 * mobile number. The get-code button opens a captcha dialog. A passed captcha requests an SMS
 * code, and a sent code starts a one-second countdown run by MyHandler messages that rewrite the
 * label from the shared time field. The next button checks the inputs, verifies the code with the
 * server, and only on a zero result posts the new password. All network callbacks arrive off the
 * main thread, so every view change goes through runOnUiThread, and onDestroy drops pending
 * countdown ticks.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.LoginBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CaptchaDialog;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.custom.ServerConfig;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_change_password_back)
    ImageView ivChangePasswordBack;
    @BindView(R.id.et_change_password_phone)
    EditText etChangePasswordNewPassword;
    @BindView(R.id.iv_change_password_clear)
    ImageView ivChangePasswordClear;
    @BindView(R.id.et_change_password_password)
    EditText etChangePasswordCode;
    @BindView(R.id.btn_change_password_get_code)
    Button btnChangePasswordGetCode;
    @BindView(R.id.tv_change_password_time)
    TextView tvChangePasswordTime;
    @BindView(R.id.btn_change_password_next)
    Button btnChangePasswordNext;

    //验证码倒计时标识
    private int time = 60;

    /**
     * Holds the activity only through a WeakReference, so queued delayed countdown messages keep
     * no strong reference to it.
     */
    Handler handler = new MyHandler(this);

    //验证图形是否成功
    private boolean mSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {

    }

    /**
     * Both fields are trimmed, so whitespace-only input counts as empty. It stops at the first
     * empty field, showing one toast and returning false. No length or format rule is applied.
     */
    public boolean checkInput() {
        if (etChangePasswordNewPassword.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入新密码");
            return false;
        }
        if (etChangePasswordCode.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * The ids here must match the ones the binding class registers listeners on, or the click
     * reaches this method and falls through the switch silently.
     */
    @OnClick({R.id.iv_change_password_back, R.id.iv_change_password_clear, R.id.btn_change_password_get_code, R.id.btn_change_password_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_password_back:
                removeCurrentActivity();
                break;
            case R.id.iv_change_password_clear:
                clearEditText();
                break;
            case R.id.btn_change_password_get_code:
                showDialog();
                break;
            case R.id.btn_change_password_next:
                checkCode();
                break;
        }
    }

    /**
     * Chains two requests: verify the code, then set the password. The second is sent only from
     * inside the first one's success branch, so a wrong code never changes the password.
     */
    private void checkCode() {
        if (checkInput()) {
            // This one dialog is captured by every nested callback, and each final path (network
            // failure, rejected code, parse error, result shown) dismisses it.
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            Map<String, Object> map = new HashMap<>();
            // The mobile number comes from the stored user record, not from any input on this
            // screen.
            map.put("mobile", UserInfoUtils.getUser(this).getMobile());
            map.put("code", etChangePasswordCode.getText().toString().trim());
            Gson gson = new Gson();
            OkHttpUtil.getInstance().post(Constants.verificationIsCorrectUrl, gson.toJson(map)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        Gson gson = new Gson();
                        // A missing body, malformed JSON or a null result from Gson all end up in
                        // the catch below, which shows the server-busy toast.
                        LoginBean loginBean = gson.fromJson(response.body().string(), LoginBean.class);
                        // Zero means the code was accepted. Any other value shows the
                        // wrong-or-expired message without contacting the server again.
                        if (loginBean.getCode() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("mobile", UserInfoUtils.getUser(ChangePasswordActivity.this).getMobile());
                            // The new password is read from the field when the first response
                            // arrives, so an edit made while verification was in flight is what
                            // gets sent.
                            map.put("password", etChangePasswordNewPassword.getText().toString().trim());
                            OkHttpUtil.getInstance().post(Constants.setPasswordUrl, gson.toJson(map)).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read here on the OkHttp thread because it is
                                    // blocking I/O. Only the finished string is handed to the UI
                                    // thread.
                                    final String json = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingDialog.dismiss();
                                            try {
                                                StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                                // On success the screen closes through
                                                // removeCurrentActivity. Otherwise the server's own
                                                // message is shown as the toast text.
                                                if (statusBean.getCode() == 0) {
                                                    CustomToast.showToast(R.drawable.success, "修改成功");
                                                    removeCurrentActivity();
                                                } else {
                                                    CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                                }
                                            } catch (Exception e) {
                                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "验证码错误或已过期");
                                }
                            });
                        }
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Empties only the new-password field and hides the clear icon. The code field is left
     * untouched.
     */
    private void clearEditText() {
        etChangePasswordNewPassword.setText("");
        ivChangePasswordClear.setVisibility(View.GONE);
    }

    /**
     * Passed to the captcha dialog's init as its token options.
     */
    public HashMap<String, String> getTokenConfig() {
        HashMap<String, String> config = new HashMap<String, String>();
        //是否自动清除token
        config.put("PRIVATE_CLEAR_TOKEN", "true");
        return config;
    }

    /**
     * Builds the option map for the captcha dialog. The style and language maps are always present
     * but empty. The private-server keys are added only when IS_PRIVATE is set, and each is left
     * out entirely when its ServerConfig value is null or empty, rather than sent blank.
     */
    public HashMap<String, Object> getConfig() {
        Map<String, Object> customStyle = new HashMap<String, Object>();
        Map<String, Object> customLanguage = new HashMap<String, Object>();
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("customLanguage", customLanguage);
        config.put("customStyle", customStyle);
        //语言设置
        config.put("language", "cn");
        //是否开启缓存
        config.put("cacheStorage", false);

        if (ServerConfig.IS_PRIVATE) {
            String apiServer = ServerConfig.API_SERVER;
            String uaJs = ServerConfig.UA_JS;
            String capJs = ServerConfig.CAP_JS;
            String constIdServer = ServerConfig.CONST_ID_SERVER;
            String constIdJs = ServerConfig.CONST_ID_JS;
            if (!TextUtils.isEmpty(apiServer)) {
                config.put("apiServer", apiServer);
            }
            if (!TextUtils.isEmpty(uaJs)) {
                config.put("ua_js", uaJs);
            }
            if (!TextUtils.isEmpty(capJs)) {
                config.put("captchaJS", capJs);
            }
            if (!TextUtils.isEmpty(constIdServer)) {
                config.put("constIDServer", constIdServer);
            }
            if (!TextUtils.isEmpty(constIdJs)) {
                config.put("constID_js", constIdJs);
            }
            config.put("tpc", ServerConfig.TPC);
            config.put("isSaaS", false);
        }
        return config;
    }

    /**
     * A new dialog is built on every click. On success it sets mSuccess, requests the SMS code and
     * closes itself. On failure it re-enables the get-code button.
     */
    public void showDialog() {
        CaptchaDialog mCaptDialog = new CaptchaDialog(this);
        mCaptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        //验证码验证回调方法监听
        mCaptDialog.setListener(new DXCaptchaListener() {
                                    @Override
                                    public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map map) {
                                        switch (dxCaptchaEvent) {
                                            case DXCAPTCHA_SUCCESS:
                                                mSuccess = true;
                                                //验证成功
                                                getVerificationCode();
                                                mCaptDialog.dismiss();
                                                break;
                                            case DXCAPTCHA_FAIL:
                                                btnChangePasswordGetCode.setEnabled(true);
                                                break;
                                        }
                                    }
                                }
        );
        int perWidth = 80;
        String appid = ServerConfig.APPID;
        // The configuration must be passed through init before show is called.
        mCaptDialog.init(appid, getConfig(), getTokenConfig(), perWidth);
        if (!mCaptDialog.isShowing()) {
            mCaptDialog.show();
        }
    }

    /**
     * Posts the stored mobile number to request an SMS code. Only a zero result disables the
     * button and starts the countdown. Every other path, whether network failure, non-zero code or
     * parse error, re-enables the button so the user can retry.
     */
    private void getVerificationCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", UserInfoUtils.getUser(this).getMobile());
        Log.e("mobile", new Gson().toJson(map));
        OkHttpUtil.getInstance().post(Constants.getVerificationCodeUrl, new Gson().toJson(map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnChangePasswordGetCode.setEnabled(true);
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    // Parsed on the background thread. If parsing throws, the catch shows the
                    // server-busy toast, and a null result makes getCode throw inside the UI
                    // runnable instead.
                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "发送成功");
                                btnChangePasswordGetCode.setEnabled(false);
                                tvChangePasswordTime.setVisibility(View.VISIBLE);
                                // The first tick comes one second later, and 1 is the only message
                                // code MyHandler acts on.
                                handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                btnChangePasswordGetCode.setEnabled(true);
                                CustomToast.showToast(R.drawable.failure, "发送失败请重试");
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnChangePasswordGetCode.setEnabled(true);
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Drives the countdown. Each what==1 message lowers time and reposts itself after one second.
     * For example, at 60 the first tick shows 59; after 60 ticks time is 0, and the 61st tick,
     * about 61 s after sending, hides the label, re-enables the button and resets time to 60.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<ChangePasswordActivity> mActivity;

        public MyHandler(ChangePasswordActivity activity) {
            mActivity = new WeakReference<ChangePasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected the message is dropped and no further tick is
            // posted, which ends the countdown.
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == 1) {
                if (mActivity.get().time > 0) {
                    mActivity.get().time--;
                    mActivity.get().tvChangePasswordTime.setText("重新发送(" + mActivity.get().time + ")");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    mActivity.get().tvChangePasswordTime.setVisibility(View.GONE);
                    mActivity.get().btnChangePasswordGetCode.setEnabled(true);
                    mActivity.get().time = 60;
                    // Removes every message still queued on this handler, so no leftover tick
                    // keeps counting after the reset.
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * Removing pending ticks stops the countdown from touching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
