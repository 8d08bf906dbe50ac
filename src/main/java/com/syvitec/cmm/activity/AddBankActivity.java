/*
 * Lets the user add a bank card: they enter a holder name and a card number, tap the bank name
 * label so the server looks up the bank for that number, then submit. Once text is typed into the
 * card field, the text watcher installs a click listener on the label. That listener posts the
 * number and writes the returned bank name into the label. commit checks the name and label, posts
 * all four values as JSON and closes the screen when the server answers code 0. OkHttp callbacks
 * run off the main thread, so every view change goes through runOnUiThread.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.BankNameBean;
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

public class AddBankActivity extends BaseActivity {


    @BindView(R.id.et_add_bank_user_name)
    EditText etAddBankUserName;
    @BindView(R.id.et_add_bank_number)
    EditText etAddBankNumber;
    @BindView(R.id.tv_add_bank_name)
    TextView tvAddBankName;
    @BindView(R.id.btn_add_bank_commit)
    Button btnAddBankCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initData() {
        setInputListener();
    }

    private void setInputListener() {
        etAddBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a non-blank card number arms the lookup. This listener replaces the one set
                // by the binding on the label, so from then on tapping the label queries the
                // server instead of showing the enter-card-number toast.
                if (editable.toString().trim().length() > 0) {
                    tvAddBankName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            // The number is read at click time, not when the listener was set, so
                            // edits made after arming are included.
                            map.put("no", etAddBankNumber.getText().toString().trim());
                            Gson gson = new Gson();
                            String s = gson.toJson(map);
                            OkHttpUtil.getInstance().post(Constants.sellerBankNameUrl, s).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {


                                    try {
                                        final Gson gson1 = new Gson();
                                        // The body is read once into a string. A null body or
                                        // malformed JSON throws and lands in the catch below,
                                        // which shows the server-busy toast.
                                        final BankNameBean bankNameBean = gson1.fromJson(response.body().string(), BankNameBean.class);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // An empty data field means the server found no bank
                                                // for the number, so the label keeps its previous
                                                // text and an invalid-card-number toast appears.
                                                if (!TextUtils.isEmpty(bankNameBean.getData())) {
                                                    tvAddBankName.setText(bankNameBean.getData());
                                                } else {
                                                    CustomToast.showToast(R.drawable.failure, "银行卡号有误，请核实");
                                                }

                                            }
                                        });
                                    } catch (final Exception e) {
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
    }

    private boolean checkInput() {
        if (etAddBankUserName.getText().toString().trim().length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入您的真实姓名");
            return false;
        }
        // If the label still holds its placeholder text, no lookup has succeeded yet. The card
        // number itself is not checked here.
        if (tvAddBankName.getText().toString().equals("请选择银行名称")) {
            CustomToast.showToast(R.drawable.failure, "请选择银行名称");
            return false;
        }
        return true;
    }


    @OnClick({R.id.tv_add_bank_name, R.id.btn_add_bank_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bank_name:
                // This runs only before any card number is typed; afterwards the watcher's
                // listener takes over the label.
                CustomToast.showToast(R.drawable.failure, "请输入卡号");
                break;
            case R.id.btn_add_bank_commit:
                commit();
                break;
        }
    }

    private void commit() {


        if (checkInput()) {
            // The dialog is dismissed in every callback path below (network failure, error code,
            // success and parse error), so no outcome leaves it over the screen.
            final LoadingDialog loadingDialog = new LoadingDialog(this);

            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            // getUser must return a signed-in user here. Its numeric ID is sent as a string, like
            // every other value in the map.
            map.put("user_id", String.valueOf(UserInfoUtils.getUser(this).getUser_id()));
            map.put("real_name", etAddBankUserName.getText().toString());
            map.put("bank_no", etAddBankNumber.getText().toString());
            // bank_name comes from the label, so it is whatever the last successful lookup wrote
            // there.
            map.put("bank_name", tvAddBankName.getText().toString());

            Gson gson = new Gson();
            String s2 = gson.toJson(map);
            OkHttpUtil.getInstance().post(Constants.sellerAddBankUrl, s2).enqueue(new Callback() {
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
                        Gson gson1 = new Gson();
                        StatusBean statusBean = gson1.fromJson(response.body().string(), StatusBean.class);
                        // Code 0 is the only success value, and the screen then closes. Any other
                        // code leaves the form filled in so the user can retry.
                        if (statusBean.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    removeCurrentActivity();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "添加失败\n请重试");
                                }
                            });
                        }
                    } catch (final Exception e) {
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

}
