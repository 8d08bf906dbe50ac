/*
 * Runs the buyer settings screen, where each row starts its own action. A row may open another
 * screen, open the app store page, or post the logged-in user's id as JSON through OkHttpUtil and
 * act on the reply. OkHttp callbacks arrive off the main thread, so the toasts and dialogs they
 * trigger are posted back with runOnUiThread. Inviting takes two requests: a first request with
 * empty fields decides whether a bottom dialog for entering a code appears, and that dialog's
 * button sends the real request. Logout and the exit button end in the same teardown, which drops
 * the saved userInfo, clears the activity stack and shows the login screen.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BuyerSettingActivity extends BaseActivity {


    @BindView(R.id.rl_buyer_setting_invite)
    RelativeLayout rlBuyerSettingInvite;
    @BindView(R.id.rl_buyer_setting_relate)
    RelativeLayout rlBuyerSettingRelate;
    @BindView(R.id.rl_buyer_setting_evaluate)
    RelativeLayout rlBuyerSettingEvaluate;
    @BindView(R.id.rl_buyer_setting_logout)
    RelativeLayout rlBuyerSettingLogout;
    @BindView(R.id.rl_buyer_setting_switch)
    RelativeLayout rlBuyerSettingSwitch;
    @BindView(R.id.tv_buyer_setting_exit)
    TextView tvBuyerSettingExit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_setting;
    }

    /**
     * Left empty because this screen loads no server data up front; every row acts only when it is
     * clicked.
     */
    @Override
    protected void initData() {

    }


    /**
     * One handler serves all six ids, and the switch picks the action by the clicked view's id;
     * any other id falls to default and does nothing.
     */
    @OnClick({R.id.rl_buyer_setting_invite, R.id.rl_buyer_setting_relate, R.id.rl_buyer_setting_logout,
            R.id.rl_buyer_setting_evaluate, R.id.rl_buyer_setting_switch, R.id.tv_buyer_setting_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_buyer_setting_invite://邀请
                invite();
                break;
            case R.id.rl_buyer_setting_relate://关联
                enterActivity(RelateActivity.class, null);
                break;
            case R.id.rl_buyer_setting_evaluate://评价
                enterApplicationMarket();
                break;
            case R.id.rl_buyer_setting_switch://切换身份
                switchIdentity();
                break;
            case R.id.rl_buyer_setting_logout://注销
                logout();
                break;
            case R.id.tv_buyer_setting_exit://退出
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * The first invite request sends empty extension_type and lnvitation_code. A reply code of 1
     * shows the server's message and stops there; any other code opens a bottom dialog for typing
     * an invitation code.
     */
    private void invite() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(BuyerSettingActivity.this).getUser_id());
        map.put("extension_type", "");
        map.put("lnvitation_code", "");
        // The map is serialized by Gson and posted asynchronously, and both callbacks run on an
        // OkHttp thread, hence the runOnUiThread wrappers inside them.
        OkHttpUtil.getInstance().post(Constants.inviteUrl, new Gson().toJson(map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body or parsing it can throw, for example on non-JSON text. That
                    // lands in the catch below as a server-busy toast instead of crashing the
                    // callback.
                    StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (statusBean.getCode() == 1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                // The inflated view is handed to DialogUtil.showBottomDialog, and
                                // the returned Dialog is kept so the nested success branch can
                                // dismiss it.
                                View view = LayoutInflater.from(BuyerSettingActivity.this).inflate(R.layout.dialog_invite, null);
                                EditText et_invite = view.findViewById(R.id.et_invite);
                                Button btn_invite = view.findViewById(R.id.btn_invite);
                                Dialog dialog = DialogUtil.showBottomDialog(BuyerSettingActivity.this, view);
                                btn_invite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The second request carries the real values:
                                        // extension_type comes from the stored user_type (0 if
                                        // never saved) and lnvitation_code from the trimmed text
                                        // in et_invite. Every button press sends a new request, so
                                        // repeated taps submit repeatedly.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("user_id", UserInfoUtils.getUser(BuyerSettingActivity.this).getUser_id());
                                        map.put("extension_type", SPUtils.getParam(BuyerSettingActivity.this, "user_type", 0));
                                        map.put("lnvitation_code", et_invite.getText().toString().trim());
                                        OkHttpUtil.getInstance().post(Constants.inviteUrl, new Gson().toJson(map)).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                try {
                                                    StatusBean statusBean1 = new Gson().fromJson(response.body().string(), StatusBean.class);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // In this second reply only -1 counts as a failure,
                                                            // which keeps the dialog open for another try; any
                                                            // other code closes it and confirms submission. The
                                                            // first request instead tests for code 1.
                                                            if (statusBean1.getCode() == -1) {
                                                                CustomToast.showToast(R.drawable.failure, statusBean1.getMessage());
                                                            } else {
                                                                dialog.dismiss();
                                                                CustomToast.showToast(R.drawable.success, "提交完成");
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });

    }

    /**
     * Asks for confirmation in a dialog before anything is sent; the cancel button only dismisses
     * it.
     */
    private void logout() {
        View logoutDialog = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        Dialog dialog = DialogUtil.showDialog(this, logoutDialog);
        TextView tv_logout_confirm = logoutDialog.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = logoutDialog.findViewById(R.id.tv_logout_cancel);

        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request goes out, so confirm cannot be pressed
                // again while the request is in flight.
                dialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", UserInfoUtils.getUser(BuyerSettingActivity.this).getUser_id());
                OkHttpUtil.getInstance().post(Constants.logoutUrl, new Gson().toJson(map)).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 0 ends the session through exit(), and -1 shows the
                                    // server's message. Any other code gives the user no feedback.
                                    if (statusBean.getCode() == 0) {
                                        CustomToast.showToast(R.drawable.success, "注销成功");
                                        exit();
                                    } else if (statusBean.getCode() == -1) {
                                        CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
            }
        });

        tv_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void enterApplicationMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open in its own task instead of on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(BuyerSettingActivity.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the seller information is complete. Either way user_type is set to 2
     * and the activity stack is cleared. Code 0 then opens SellerCompleteInformationActivity, and
     * any other code opens SellerMainActivity.
     */
    private void switchIdentity() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(BuyerSettingActivity.this).getUser_id());
        OkHttpUtil.getInstance().post(Constants.isCompleteInformationUrl, new Gson().toJson(map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the try, so an IOException from reading it leaves
                // onResponse rather than reaching the catch. Only Gson failures and later errors
                // produce the server-busy toast.
                String json = response.body().string();
                try {
                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                    if (statusBean.getCode() == 0) {
                        SPUtils.putParam(BuyerSettingActivity.this, "user_type", 2);
                        ActivityManager.getInstance().removeAll();
                        enterActivity(SellerCompleteInformationActivity.class, null);
                    } else {
                        SPUtils.putParam(BuyerSettingActivity.this, "user_type", 2);
                        ActivityManager.getInstance().removeAll();
                        enterActivity(SellerMainActivity.class, null);
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });

    }

    /**
     * Shared by the exit button and a successful logout. The saved userInfo entry is removed
     * first, then the inherited removeAll runs, and only then is LoginActivity started, so the
     * login screen opens after the old screens are cleared.
     */
    private void exit() {
        SPUtils.remove(this, "userInfo");
        removeAll();
        enterActivity(LoginActivity.class, null);
    }
}
