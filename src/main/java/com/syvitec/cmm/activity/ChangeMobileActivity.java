/*
 * Lets the user enter a new mobile number, pass a captcha dialog and request an SMS verification
 * code for that number. Two text watchers keep the get-code button enabled only while the number
 * has 11 characters, and the complete button enabled only when a code has also been typed. Tapping
 * get-code opens a captcha dialog set up by getConfig and getTokenConfig. On captcha success,
 * getVerificationCode posts the number as JSON, and a zero response code starts a once-per-second
 * countdown in MyHandler through the shared time field, which re-enables get-code when it runs
 * out.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.LoginBean;
import com.syvitec.cmm.custom.CaptchaDialog;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.ServerConfig;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.et_change_mobile_new)
    EditText etChangeMobileNew;
    @BindView(R.id.et_change_mobile_captcha)
    EditText etChangeMobileCaptcha;
    @BindView(R.id.btn_change_mobile_get_captcha)
    Button btnChangeMobileGetCaptcha;
    @BindView(R.id.tv_change_mobile_send_again)
    TextView tvChangeMobileSendAgain;
    @BindView(R.id.btn_change_mobile_complete)
    Button btnChangeMobileComplete;

    /**
     * Seconds left before another code can be requested; MyHandler decrements it and resets it to
     * 60 when the countdown ends.
     */
    private int time = 60;

    /**
     * The handler holds the activity only weakly, so pending countdown messages don't keep a
     * closed screen alive.
     */
    Handler handler = new MyHandler(this);

    /**
     * Set to true when the captcha reports success.
     */
    private boolean mSuccess;

    @Override
    protected void initData() {
        etChangeMobileNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read again on every edit, so clearing the number disables
                // complete even if a code was already typed.
                String phoneStr = etChangeMobileNew.getText().toString().trim();
                // For example, an 11-character entry enables get-code, while 10 or 12 characters
                // disable both buttons.
                if (isMobileNO(phoneStr)) {
                    btnChangeMobileGetCaptcha.setEnabled(true);
                    String captchaStr = etChangeMobileCaptcha.getText().toString().trim();
                    if (captchaStr.length() > 0) {
                        btnChangeMobileComplete.setEnabled(true);
                    } else {
                        btnChangeMobileComplete.setEnabled(false);
                    }
                } else {
                    btnChangeMobileGetCaptcha.setEnabled(false);
                    btnChangeMobileComplete.setEnabled(false);
                }
            }
        });
        etChangeMobileCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String captchaStr = etChangeMobileCaptcha.getText().toString().trim();
                // Uses the same rule as the number watcher, so the button state comes out the same
                // whichever field was edited last.
                if (captchaStr.length() > 0 && isMobileNO(etChangeMobileNew.getText().toString().trim())) {
                    btnChangeMobileComplete.setEnabled(true);
                } else {
                    btnChangeMobileComplete.setEnabled(false);
                }
            }
        });
    }

    /**
     * 验证手机号：只检查长度为11位
     */
    public static boolean isMobileNO(String mobile) {
        // Any 11 characters pass, digits or not; both callers trim the text before passing it.
        if (mobile.length() == 11) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @OnClick({R.id.btn_change_mobile_get_captcha, R.id.btn_change_mobile_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_mobile_get_captcha:
                showDialog();
                break;
            case R.id.btn_change_mobile_complete:
                commit();
                break;
        }
    }

    /**
     * 私有化配置
     */
    public HashMap<String, String> getTokenConfig() {
        // Passed as the token config to the captcha dialog's init in showDialog.
        HashMap<String, String> tc = new HashMap<String, String>();
        tc.put("PRIVATE_CLEAR_TOKEN", "true");
        return tc;
    }

    /**
     * Builds the settings map for the captcha dialog: empty custom style and language maps, the
     * language and no cache storage. When ServerConfig.IS_PRIVATE is set, it adds each private
     * server or script address only if that address is non-empty, so a blank setting leaves that
     * key out of the map.
     */
    public HashMap<String, Object> getConfig() {
        // 自定义样式
        Map<String, Object> customStyle = new HashMap<String, Object>();
        Map<String, Object> customLanguage = new HashMap<String, Object>();

        /**
         * 配置内容.
         */
        HashMap<String, Object> config = new HashMap<String, Object>();

        config.put("customLanguage", customLanguage);
        config.put("customStyle", customStyle);

        config.put("language", "cn");
        config.put("cacheStorage", false);

        // 私有化配置
        if (ServerConfig.IS_PRIVATE) {
            String alpha_api_server = ServerConfig.API_SERVER;
            String alpha_ua_js = ServerConfig.UA_JS;
            String alpha_captcha_js = ServerConfig.CAP_JS;
            String alpha_constID_server = ServerConfig.CONST_ID_SERVER;
            String alpha_constID_js = ServerConfig.CONST_ID_JS;
            if (!TextUtils.isEmpty(alpha_api_server)) {
                config.put("apiServer", alpha_api_server);
            }
            if (!TextUtils.isEmpty(alpha_ua_js)) {
                config.put("ua_js", alpha_ua_js);
            }
            if (!TextUtils.isEmpty(alpha_captcha_js)) {
                config.put("captchaJS", alpha_captcha_js);
            }
            if (!TextUtils.isEmpty(alpha_constID_server)) {
                config.put("constIDServer", alpha_constID_server);
            }
            if (!TextUtils.isEmpty(alpha_constID_js)) {
                config.put("constID_js", alpha_constID_js);
            }
            // tpc参数
            config.put("tpc", ServerConfig.TPC);
            config.put("isSaaS", false);
        }
        return config;
    }

    public void showDialog() {
        // A new dialog is built on each tap, so its listener and config are fresh every time.
        final CaptchaDialog mCaptDialog = new CaptchaDialog(this);
        mCaptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });

        mCaptDialog.setListener(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView view, DXCaptchaEvent event, Map data) {
                switch (event) {
                    // Only the success event acts; every other event leaves the dialog open for
                    // another attempt.
                    case DXCAPTCHA_SUCCESS:
                        mSuccess = true;
                        // The code request is asynchronous, so it starts here without delaying the
                        // dismissal on the next line.
                        getVerificationCode();
                        mCaptDialog.dismiss();
                        break;
                    default:
                        break;


                }

            }

        });
        int perWidth = 80;
        String appId = ServerConfig.APPID;
        mCaptDialog.init(appId, getConfig(), getTokenConfig(), perWidth);
        // The dialog is shown only if it isn't already visible.
        if (!mCaptDialog.isShowing()) {
            mCaptDialog.show();
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etChangeMobileNew.getText().toString().trim());
        // OkHttp runs this callback on a background thread, which is why the response handling
        // below is moved to the UI thread with runOnUiThread.
        OkHttpUtil.getInstance().post(Constants.getVerificationCodeUrl, new Gson().toJson(map)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CustomToast.showToast(R.drawable.failure, "发送失败请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string can be read only once; it is parsed into LoginBean only for its
                // code.
                String json = response.body().string();
                Log.e("qq", json);
                final LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code of 0 counts as sent; any other code shows the failure toast and
                        // leaves get-code enabled so the user can retry.
                        if (loginBean.getCode() == 0) {
                            CustomToast.showToast(R.drawable.success, "发送成功");
                            btnChangeMobileGetCaptcha.setEnabled(false);
                            tvChangeMobileSendAgain.setVisibility(View.VISIBLE);
                            // The first tick comes one second later, and get-code stays disabled
                            // until the countdown ends.
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            CustomToast.showToast(R.drawable.failure, "发送失败请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {

    }

    /**
     * A static nested class holds no hidden reference to the activity, so the WeakReference is its
     * only link to it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ChangeMobileActivity> mActivity;

        public MyHandler(ChangeMobileActivity activity) {
            mActivity = new WeakReference<ChangeMobileActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly once the activity has been collected.
            if (mActivity.get() == null) {
                return;
            }
            if (msg.what == 1) {
                // Trace: starting from 60, the label reads (59) after the first second and (0)
                // after sixty seconds. The next tick finds 0, hides the label, re-enables get-code
                // and resets time to 60, so the whole wait is about 61 seconds.
                if (mActivity.get().time > 0) {
                    mActivity.get().time--;
                    mActivity.get().tvChangeMobileSendAgain.setText("重新发送(" + mActivity.get().time + ")");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    mActivity.get().tvChangeMobileSendAgain.setVisibility(View.GONE);
                    mActivity.get().btnChangeMobileGetCaptcha.setEnabled(true);
                    mActivity.get().time = 60;
                    // Clears any pending tick, so no stray message can start the countdown again.
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }

}
