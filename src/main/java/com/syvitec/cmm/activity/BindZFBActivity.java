/*
 * Binds a withdrawal account: it takes a real name and an account number and requires both to be
 * non-blank. It then posts them as JSON, with the user id and a fixed withdrawal type, to the
 * seller add endpoint. A loading dialog covers the request and is dismissed on every outcome. A
 * zero code closes the screen; any other code, a parse error or a network failure keeps the user
 * on the page with a failure toast.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BindZFBActivity extends BaseActivity {
    @BindView(R.id.et_bind_zfb_name)
    EditText etBindZfbName;
    @BindView(R.id.et_bind_zfb_account)
    EditText etBindZfbAccount;
    @BindView(R.id.btn_bind_zfb_commit)
    Button btnBindZfbCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected void initData() {

    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty; one toast
     * covers either field being missing.
     */
    private boolean checkInput() {
        if (etBindZfbName.getText().toString().trim().length()==0||etBindZfbAccount.getText().toString().trim().length()==0){
            CustomToast.showToast(R.drawable.failure,"输入不能为空");
            return false;
        }
        return true;
    }
    @OnClick(R.id.btn_bind_zfb_commit)
    public void onViewClicked() {
        if (checkInput()) {
            // A new dialog is created for each submit, and the callbacks below capture it to
            // dismiss it.
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", UserInfoUtils.getUser(this).getUser_id());
            params.put("real_name", etBindZfbName.getText().toString().trim());
            // The account input is sent under the phone key.
            params.put("phone", etBindZfbAccount.getText().toString().trim());
            // A fixed literal; this screen always sends the same withdrawal type.
            params.put("withdrawal_type", "支付宝");
            // The callback runs on an OkHttp background thread, so each branch below posts its UI
            // work with runOnUiThread.
            OkHttpUtil.getInstance().post(Constants.sellerAddZFBUrl, new Gson().toJson(params)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    BindZFBActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Unlike the address screen, the body is both read and parsed here on the
                    // background thread; only the dialog and screen work moves to the UI thread.
                    final String json = response.body().string();
                    try {
                        StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                        // Code 0 counts as success: the screen closes with no toast.
                        if (statusBean.getCode() == 0) {
                            BindZFBActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    removeCurrentActivity();
                                }
                            });
                        } else {
                            BindZFBActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "添加失败\n请重试");
                                }
                            });
                        }
                    } catch (Exception e) {
                        BindZFBActivity.this.runOnUiThread(new Runnable() {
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
}
