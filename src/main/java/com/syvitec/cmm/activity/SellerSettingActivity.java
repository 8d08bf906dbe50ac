/*
 * Runs the seller settings screen: every row tap reaches onViewClicked, which hands off to one
 * private action. Invite, logout and their server replies use OkHttpUtil posts with Gson-encoded
 * maps keyed by the stored user's id. The replies are parsed into StatusBean and shown through
 * CustomToast. Logout, exit and switching identity all clear the activities tracked by
 * ActivityManager and change values kept through SPUtils. Those stored values, "userInfo" and
 * "user_type", are also what invite() reads back when it builds its requests.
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

public class SellerSettingActivity extends BaseActivity {

    @BindView(R.id.rl_seller_setting_invite)
    RelativeLayout rlSellerSettingInvite;
    @BindView(R.id.rl_seller_setting_relate)
    RelativeLayout rlSellerSettingRelate;
    @BindView(R.id.rl_seller_setting_switch)
    RelativeLayout rlSellerSettingSwitch;
    @BindView(R.id.rl_seller_setting_evaluate)
    RelativeLayout rlSellerSettingEvaluate;
    @BindView(R.id.tv_seller_setting_exit)
    TextView tvSellerSettingExit;
    @BindView(R.id.rl_seller_setting_logout)
    RelativeLayout rlSellerSettingLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_setting;
    }

    @Override
    protected void initData() {

    }


    /**
     * Sends two requests to inviteUrl. The first carries the user id with empty extension_type and
     * lnvitation_code, and its reply decides whether the bottom invite dialog opens. The second is
     * sent only from the dialog's button and carries the typed code.
     */
    private void invite() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(this).getUser_id());
        map.put("extension_type", "");
        map.put("lnvitation_code", "");
        // OkHttp runs enqueue callbacks off the main thread, so every toast and dialog step below
        // is posted through runOnUiThread.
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
                    // Reading the body and parsing it sit inside the try, so a malformed or
                    // unexpected reply ends in the server-busy toast in the catch instead of
                    // crashing the callback thread.
                    final StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 1 stops the flow and shows the server's message; any other
                            // value, for example 0 or -1, opens the invite dialog.
                            if (statusBean.getCode() == 1) {
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            } else {
                                //弹出弹窗后并提交数据
                                View view = LayoutInflater.from(SellerSettingActivity.this).inflate(R.layout.dialog_invite, null);
                                EditText et_invite = view.findViewById(R.id.et_invite);
                                Button btn_invite = view.findViewById(R.id.btn_invite);
                                // The dialog reference is final so the nested submit callback can
                                // dismiss it once the server accepts the code.
                                final Dialog dialog = DialogUtil.showBottomDialog(SellerSettingActivity.this, view);
                                btn_invite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The map is rebuilt on every tap, so each press sends a
                                        // fresh request. extension_type comes from the stored
                                        // "user_type" with a default of 0, and an empty or
                                        // all-space entry is still sent as an empty string after
                                        // trim.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("user_id",UserInfoUtils.getUser(SellerSettingActivity.this).getUser_id());
                                        map.put("extension_type",SPUtils.getParam(SellerSettingActivity.this,"user_type",0));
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
                                                    final StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                           // This check is the reverse of the first request's
                                                           // check: only -1 counts as failure here and leaves
                                                           // the dialog open for another try. Any other code,
                                                           // such as 0 or 1, closes it and shows the success
                                                           // toast.
                                                           if(statusBean.getCode()==-1){
                                                               CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                                           }else {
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
     * Maps each bound view id to its action. The relate row opens RelateActivity with no extras,
     * and the other rows call the private methods below.
     */
    @OnClick({R.id.rl_seller_setting_invite, R.id.rl_seller_setting_relate, R.id.rl_seller_setting_switch, R.id.rl_seller_setting_evaluate, R.id.tv_seller_setting_exit, R.id.rl_seller_setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seller_setting_invite:
                invite();
                break;
            case R.id.rl_seller_setting_relate:
                enterActivity(RelateActivity.class, null);
                break;
            case R.id.rl_seller_setting_switch:
                switchIdentity();
                break;
            case R.id.rl_seller_setting_evaluate:
                enterApplicationMarket();
                break;
            case R.id.tv_seller_setting_exit:
                exit();
                break;
            case R.id.rl_seller_setting_logout:
                logout();
                break;
        }
    }

    /**
     * Shows a centred confirm dialog. Only the confirm button sends the logout request, and cancel
     * just closes the dialog.
     */
    private void logout() {
        View logoutDialog = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        final Dialog dialog = DialogUtil.showDialog(this, logoutDialog);
        TextView tv_logout_confirm = logoutDialog.findViewById(R.id.tv_logout_confirm);
        TextView tv_logout_cancel = logoutDialog.findViewById(R.id.tv_logout_cancel);
        tv_logout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定后，关闭弹窗并且发送请求
                dialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", UserInfoUtils.getUser(SellerSettingActivity.this).getUser_id());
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
                            final StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 0 shows success and runs exit(), which wipes local
                                    // session data. Code -1 shows the server's message. Any other
                                    // code gives no feedback and leaves the user signed in.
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

    /**
     * The order matters: the stored "userInfo" is removed first, then all tracked activities are
     * destroyed, and only then is LoginActivity opened, so nothing left behind still shows the old
     * session.
     */
    private void exit() {
        // 清除用户信息
        SPUtils.remove(this, "userInfo");
        // 销毁所有activity
        ActivityManager.getInstance().removeAll();
        enterActivity(LoginActivity.class, null);
    }

    private void enterApplicationMarket() {
        try {
            // The market: scheme asks whichever installed store handles it to show this app's own
            // package page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open in its own task, separate from this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the market: URI, startActivity throws ActivityNotFoundException;
            // the catch turns this into a short toast instead of a crash.
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Opens BuyerMainActivity, then clears the tracked activities, then overwrites the stored
     * "user_type".
     */
    private void switchIdentity() {
        enterActivity(BuyerMainActivity.class, null);
        ActivityManager.getInstance().removeAll();
        // The old value is removed and 1 is written. After this, reads such as invite's
        // extension_type get 1 instead of the default 0.
        SPUtils.remove(this, "user_type");
        SPUtils.putParam(this, "user_type", 1);

    }
}
