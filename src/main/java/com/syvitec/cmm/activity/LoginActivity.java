/*
 * Runs a phone-number login screen with two layouts, one that signs in with an SMS code and one
 * with a password, swapped by toggling their visibility. On the code path, a valid number opens a
 * captcha dialog. Passing the captcha posts the number to the code endpoint and, on success,
 * starts a 60-second resend countdown driven by MyHandler through the shared time field. Both
 * logins post JSON to the same login URL, and enterMainActivity parses the reply, stores the user,
 * sets a push alias and routes buyers or sellers to their screens. Network callbacks run off the
 * main thread, so UI changes are posted back with runOnUiThread, and the shared loadingDialog is
 * shown before a login request and dismissed on most exit paths.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.LoginBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.bean.UserInfoBean;
import com.syvitec.cmm.custom.CaptchaDialog;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.custom.ServerConfig;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_password_login_delete)
    Button btnPasswordLoginDelete;
    @BindView(R.id.et_password_login_password)
    EditText etPasswordLoginPassword;
    @BindView(R.id.btn_password_login)
    Button btnPasswordLogin;
    @BindView(R.id.rl_password_login)
    RelativeLayout rlPasswordLogin;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_switch_password_login)
    TextView tvSwitchPasswordLogin;
    @BindView(R.id.tv_password_login_switch)
    TextView tvPasswordLoginSwitch;
    @BindView(R.id.et_password_login_phone)
    EditText etPasswordLoginPhone;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.btn_login_get_verification_code)
    Button btnLoginGetVerificationCode;
    @BindView(R.id.et_login_verification_code)
    EditText etLoginVerificationCode;
    @BindView(R.id.cb_login_agreement)
    CheckBox cbLoginAgreement;
    @BindView(R.id.tv_login_agreement1)
    TextView tvLoginAgreement1;
    @BindView(R.id.tv_login_agreement2)
    TextView tvLoginAgreement2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_login_delete)
    ImageView ivLoginDelete;
    @BindView(R.id.tv_login_resend)
    TextView tvLoginResend;
    private boolean mSuccess;
    /**
     * Seconds left in the resend countdown. MyHandler decrements it once per tick and puts it back
     * to 60 when it reaches zero, so a later send starts from a full minute again.
     */
    private int time = 60;
    /**
     * Created in initData, so it exists before any click handler can show or dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Runs after the layout is bound, because the text watcher needs the bound etLoginPhone field.
     * loadingDialog must be created here because every request path touches it.
     */
    @Override
    protected void initData() {
        setEditTextListener();
        loadingDialog = new LoadingDialog(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 给edittext添加监听事件
     */
    private void setEditTextListener() {
        // Keeps the code-login phone field's look in step with its contents; the password layout's
        // phone field has no watcher.
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows at 14sp and anything typed at 18sp, so the first character
                // enlarges the text and clearing the field shrinks it back.
                if (charSequence.length() == 0) {
                    etLoginPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    etLoginPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown whenever at least one character is present and hidden
                // when the field is empty; for example, typing "1" shows it and deleting that
                // character hides it again.
                String phoneStr = etLoginPhone.getText().toString();
                if (phoneStr.length() >= 1) {
                    ivLoginDelete.setVisibility(View.VISIBLE);
                } else {
                    ivLoginDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One handler for all bound clicks, dispatched on view id. The agreement checkbox is shared by
     * both login layouts, so both input checks read the same box.
     */
    @OnClick({R.id.btn_password_login_delete, R.id.btn_password_login, R.id.iv_login_back, R.id.tv_password_login_switch, R.id.tv_switch_password_login, R.id.btn_login_get_verification_code, R.id.btn_login, R.id.iv_login_delete, R.id.cb_login_agreement, R.id.tv_login_agreement1, R.id.tv_login_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_password_login_delete:
                etPasswordLoginPhone.setText("");
                break;
            case R.id.btn_password_login:
                passwordLogin();
                break;
            case R.id.cb_login_agreement:
                switchAgreement();
                break;
            // The back arrow and this switch text both return to the code-login layout, while
            // tv_switch_password_login does the reverse.
            case R.id.iv_login_back:
            case R.id.tv_password_login_switch:
                switchLogin(View.VISIBLE, View.GONE);
                break;
            case R.id.tv_switch_password_login:
                switchLogin(View.GONE, View.VISIBLE);
                break;
            case R.id.btn_login_get_verification_code:
                // The captcha dialog opens only once the number passes the 11-character check;
                // otherwise no dialog opens and no request is made.
                if (checkGetCodeInput()) {
                    showDialog();
                }
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_login_delete:
                deleteText();
                break;
            case R.id.tv_login_agreement1:
                enterActivity(ServiceContractActivity.class, null);
                break;
            case R.id.tv_login_agreement2:
                enterActivity(PrivacyPolicyActivity.class, null);
                break;
        }
    }

    /**
     * 切换同意协议
     */
    private void switchAgreement() {
        // Writes the box's current checked state back to itself, so the checked state stays
        // whatever the click already set.
        cbLoginAgreement.setChecked(cbLoginAgreement.isChecked());
    }

    /**
     * 获取验证码 token 配置
     *
     * @return
     */
    public HashMap<String, String> getTokenConfig() {
        // Token settings handed to the captcha dialog's init together with the map from getConfig.
        HashMap<String, String> config = new HashMap<>();
        config.put("PRIVATE_CLEAR_TOKEN", "true");
        return config;
    }

    /**
     * 获取验证码 SDK 配置
     */
    public HashMap<String, Object> getConfig() {
        Map<String, Object> customStyle = new HashMap<>();
        Map<String, Object> customLanguage = new HashMap<>();
        // Base captcha settings: Chinese language, no cache storage, and empty style and wording
        // maps that are passed along as they are.
        HashMap<String, Object> config = new HashMap<>();
        config.put("language", "cn");
        config.put("cacheStorage", false);
        config.put("customStyle", customStyle);
        config.put("customLanguage", customLanguage);
        // 私有化部署相关配置
        if (ServerConfig.IS_PRIVATE) {
            // Server values are added only when non-empty, so an empty entry leaves that key out
            // of the map. In this mode, tpc and isSaaS are always set.
            String apiServer = ServerConfig.API_SERVER;
            String ua_js = ServerConfig.UA_JS;
            String cap_js = ServerConfig.CAP_JS;
            String constIDServer = ServerConfig.CONST_ID_SERVER;
            String constId_js = ServerConfig.CONST_ID_JS;
            if (!TextUtils.isEmpty(apiServer)) {
                config.put("apiServer", apiServer);
            }
            if (!TextUtils.isEmpty(ua_js)) {
                config.put("ua_js", ua_js);
            }
            if (!TextUtils.isEmpty(cap_js)) {
                config.put("captchaJS", cap_js);
            }
            if (!TextUtils.isEmpty(constIDServer)) {
                config.put("constIDServer", constIDServer);
            }
            if (!TextUtils.isEmpty(constId_js)) {
                config.put("constID_js", constId_js);
            }
            config.put("tpc", ServerConfig.TPC);
            config.put("isSaaS", false);
        }
        return config;
    }

    /***
     * 验证码对话框
     */
    public void showDialog() {
        // 创建验证实例对象
        final CaptchaDialog mCaptDialog = new CaptchaDialog(this);
        // The dismiss listener does nothing; the dialog closes only through the success branch
        // below or through the user.
        mCaptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // 创建验证监听器
        mCaptDialog.setListener(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView webView, DXCaptchaEvent dxCaptchaEvent, Map map) {
                // Only the success event triggers an SMS request; every other event is ignored and
                // the dialog stays open.
                switch (dxCaptchaEvent) {
                    case DXCAPTCHA_SUCCESS:
                        // 验证成功，发送短信验证码并关闭弹窗
                        getVerificationCode();
                        // The dialog closes as soon as the code request is queued, without waiting
                        // for its asynchronous reply.
                        mCaptDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // 设置并显示验证码
        int perWidth = 80;
        String appid = ServerConfig.APPID;
        // Configures the dialog with the app id, both config maps and the width value of 80 before
        // it is shown.
        mCaptDialog.init(appid, getConfig(), getTokenConfig(), perWidth);
        // The dialog is shown only if it is not already showing, and the loading dialog is closed
        // first so the two don't stack.
        final boolean isShowing = mCaptDialog.isShowing();
        if (!isShowing) {
            loadingDialog.dismiss();
            mCaptDialog.show();
        }
    }

    /**
     * 切换登录界面
     *
     * @param login
     * @param passwordLogin
     */
    private void switchLogin(int login, int passwordLogin) {
        // Takes View constants; for example, switchLogin(View.GONE, View.VISIBLE) hides the code
        // layout and shows the password layout.
        rlLogin.setVisibility(login);
        rlPasswordLogin.setVisibility(passwordLogin);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Sends the trimmed phone number as a one-field JSON body. The reply is parsed as a
        // StatusBean, and its code decides the outcome.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etLoginPhone.getText().toString().trim());
        OkHttpUtil.getInstance().post(Constants.getVerificationCodeUrl, new Gson().toJson(map)).enqueue(new okhttp3.Callback() {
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
                // The body is read on OkHttp's callback thread. Parsing happens inside the try, so
                // a malformed reply lands in the catch below.
                String json = response.body().string();
                try {
                    final StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means the code was sent: the button is disabled, the resend
                            // label is shown and the first countdown tick is queued one second
                            // out. Any other code re-enables the button so the user can try again.
                            if (statusBean.getCode() == 0) {
                                CustomToast.showToast(R.drawable.success, "发送成功");
                                btnLoginGetVerificationCode.setEnabled(false);
                                tvLoginResend.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                CustomToast.showToast(R.drawable.failure, "发送失败请重试");
                                btnLoginGetVerificationCode.setEnabled(true);

                            }
                        }
                    });

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "系统繁忙\n请稍后再试");
                        }
                    });
                }

            }
        });
    }


    /**
     * Holds this activity only through a weak reference, and its queue is cleared in onDestroy.
     */
    Handler handler = new MyHandler(this);

    /**
     * 重新发送倒计时
     */
    private static class MyHandler extends Handler {
        /**
         * Holding the activity weakly lets a queued tick outlive the screen without keeping it in
         * memory. Once the activity is collected, the null check below turns each message into a
         * no-op.
         */
        private final WeakReference<LoginActivity> mActivity;

        public MyHandler(LoginActivity activity) {
            mActivity = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            // Only message 1 is handled. Trace: the first tick turns time 60 into 59 and the label
            // shows 59. After 60 ticks the label shows 0. The 61st tick, about 61 seconds after
            // sending, hides the label, re-enables the button and resets time to 60.
            if (msg.what == 1) {
                if (mActivity.get().time > 0) {
                    mActivity.get().time--;
                    mActivity.get().tvLoginResend.setText("重新发送(" + mActivity.get().time + ")");
                    sendEmptyMessageDelayed(1, 1000);
                } else {
                    mActivity.get().tvLoginResend.setVisibility(View.GONE);
                    mActivity.get().btnLoginGetVerificationCode.setEnabled(true);
                    mActivity.get().time = 60;
                    // Clears anything still queued, so the countdown stops at zero.
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so none fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 登录
     */
    private void login() {
        // Nothing is sent, and the loading dialog never shows, unless the number, the code and the
        // agreement all pass.
        if (checkLoginInput()) {
            loadingDialog.show();
            String mobile = etLoginPhone.getText().toString().trim();
            String captcha = etLoginVerificationCode.getText().toString().trim();
            Map<String, String> map = new HashMap<>();
            // The code login uses the key captcha where the password login uses password; both
            // post to the same loginUrl.
            map.put("mobile", mobile);
            map.put("captcha", captcha);
            OkHttpUtil.getInstance().post(Constants.loginUrl, new Gson().toJson(map)).enqueue(new okhttp3.Callback() {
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
                    // requireNonNull throws before the try if the body is null, so that case
                    // doesn't reach the busy-server toast below.
                    String json = Objects.requireNonNull(response.body()).string();
                    try {
                        // enterMainActivity runs here on the callback thread. A parse failure or
                        // missing data inside it is caught below and shown as a busy-server toast.
                        enterMainActivity(json);
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "系统繁忙\n请稍后再试");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 输入合法性判断
     *
     * @return
     */
    private boolean checkLoginInput() {
        // The checks run in order and stop at the first failure, so each click shows at most one
        // toast.
        if (!isMobileNO(etLoginPhone.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的手机号");
            return false;
        }
        // The trimmed code must be exactly 4 characters, so "123" and "12345" are both rejected;
        // whether the characters are digits isn't checked.
        if (etLoginVerificationCode.getText().toString().trim().length() != 4) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的验证码");
            return false;

        }
        if (!cbLoginAgreement.isChecked()) {
            CustomToast.showToast(R.drawable.failure, "请勾选用户协议");
            return false;
        }
        return true;

    }

    /**
     * 密码登录输入合法性判断
     *
     * @return
     */
    private boolean checkPasswordLoginInput() {
        if (!isMobileNO(etPasswordLoginPhone.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的手机号");
            return false;
        }
        // Any non-blank password passes; a value made only of spaces trims to empty and is
        // rejected.
        if (etPasswordLoginPassword.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入密码");
            return false;

        }
        if (!cbLoginAgreement.isChecked()) {
            CustomToast.showToast(R.drawable.failure, "请勾选用户协议");
            return false;
        }
        return true;

    }

    /**
     * 获取验证码输入合法性判断
     *
     * @return
     */
    private boolean checkGetCodeInput() {
        Log.e("ismobile", String.valueOf(isMobileNO(etLoginPhone.getText().toString().trim())));
        // Unlike both login checks, requesting a code doesn't require the agreement box.
        if (!isMobileNO(etLoginPhone.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的手机号");
            return false;
        }
        return true;
    }


    /**
     * Called from the OkHttp callback thread. It parses the reply once and branches on its code; a
     * parse error or null data throws back to the caller's catch.
     */
    private void enterMainActivity(String json) {
        final LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);
        // Code 0 runs storage, alias and routing on the main thread.
        if (loginBean.getCode() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These run in a fixed order: the user is stored first, then setAlias and
                    // identification each read the user through UserInfoUtils.getUser.
                    saveUserInfo(loginBean);
                    setAlias();

                    identification();
                }
            });

        } else if (loginBean.getCode() == 1) {
            // Code 1 runs the same three steps directly on the calling callback thread instead of
            // posting them.
            saveUserInfo(loginBean);

            setAlias();

            identification();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.showToast(R.drawable.failure, loginBean.getMessage());
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置推送别名
     */
    private void setAlias() {
        // The user id from UserInfoUtils.getUser is converted to text and handed to the push SDK
        // as this device's alias.
        String alias = String.valueOf(UserInfoUtils.getUser(LoginActivity.this).getUser_id());
        Log.d("", "setAlias: " + alias);
        MobPush.setAlias(alias);
    }


    /**
     * 身份识别，登录后进入主界面
     */
    private void identification() {
        // A missing user_type reads as the default 1, so that user is routed to the buyer screen.
        if ((int) SPUtils.getParam(this, "user_type", 1) == 1) {
            // The buyer screen is started, the loading dialog is closed and this activity is
            // removed through ActivityManager, all without a network call.
            enterActivity(BuyerMainActivity.class, null);
            loadingDialog.dismiss();

            // 结束此Activity
            ActivityManager.getInstance().remove(this);
        } else {
            //  判断该用户是否有店铺
            Map<String, String> map = new HashMap<>();
            // For sellers, the user id is posted to ask whether their information is complete;
            // routing waits for that reply.
            map.put("user_id", String.valueOf(UserInfoUtils.getUser(this).getUser_id()));
            OkHttpUtil.getInstance().post(Constants.isCompleteInformationUrl, new Gson().toJson(map)).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "网络异常，请检查网络设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String json = response.body().string();
                    try {
                        StatusBean statusBean = new Gson().fromJson(json,StatusBean.class);
                        // Code 0 opens the completion screen with the user's mobile under the
                        // extra user_modle. Any other code opens the seller main screen and closes
                        // the loading dialog.
                        if(statusBean.getCode()==0){
                            Intent intent = new Intent(LoginActivity.this, SellerCompleteInformationActivity.class);
                            intent.putExtra("user_modle",UserInfoUtils.getUser(LoginActivity.this).getMobile());
                            startActivity(intent);
                            Log.d("aaa", "onResponse: "+etLoginPhone.getText().toString().trim());
                        }else {
                            enterActivity(SellerMainActivity.class, null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                }
                            });
                        }
                        // Both seller branches end by removing this activity. If anything above
                        // throws, the removal is skipped and the catch shows a busy toast instead.
                        ActivityManager.getInstance().remove(LoginActivity.this);
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙，请稍后再试");
                            }
                        });
                    }
                }
            });

        }
    }


    /**
     * 保存用户信息
     *
     * @param loginBean
     */
    private void saveUserInfo(LoginBean loginBean) {
        // Copies five fields from the reply's data into a new UserInfoBean and stores it under the
        // userInfo key; a null data object throws here.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(loginBean.getData().getUser_id());
        Log.d("aaa", "saveUserInfo: "+loginBean.getData().getUser_id());
        userInfoBean.setAvatarUrl(loginBean.getData().getAvatarUrl());
        userInfoBean.setBalance(loginBean.getData().getBalance());
        userInfoBean.setNickname(loginBean.getData().getNickname());
        userInfoBean.setMobile(loginBean.getData().getMobile());
        SPUtils.setObject(this, "userInfo", userInfoBean);
        // The toast is posted to the main thread because the code-1 path reaches this method from
        // the callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.showToast(R.drawable.success, "登录成功");
            }
        });
    }

    /**
     * 清空所输入的手机号
     */
    private void deleteText() {
        etLoginPhone.setText("");
    }

    /**
     * 判断手机号长度是否正确
     *
     * @param mobile
     * @return
     */
    public static boolean isMobileNO(String mobile) {
        // Only the length is checked, so any 11-character string passes, letters included. A null
        // argument would throw when length is called.
        return mobile.length() == 11;
    }

    /**
     * 密码登录
     */
    private void passwordLogin() {
        // Mirrors login but reads the password layout's fields and validates them with
        // checkPasswordLoginInput.
        if (checkPasswordLoginInput()) {
            loadingDialog.show();
            String mobile = etPasswordLoginPhone.getText().toString().trim();
            String password = etPasswordLoginPassword.getText().toString().trim();
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", password);
            OkHttpUtil.getInstance().post(Constants.loginUrl, new Gson().toJson(map)).enqueue(new okhttp3.Callback() {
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
                    // Same reply handling as the code login: enterMainActivity parses and routes,
                    // and any exception it throws becomes a busy-server toast.
                    String json = Objects.requireNonNull(response.body()).string();
                    try {
                        enterMainActivity(json);

                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "系统繁忙\n请稍后再试");
                            }
                        });
                    }
                }
            });
        }
    }
}
