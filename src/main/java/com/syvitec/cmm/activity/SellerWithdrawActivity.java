/*
 * Lets a seller withdraw their balance either to a bank card (withdraw_way 1) or to a ZFB account
 * (any other mode), with the mode read from the launching intent. getDataForLast sets up the views
 * for that mode, and initData then builds the card list adapter. Every onResume calls
 * getDataForNet, which fetches the accounts and the balance and fills bankId and total_price. The
 * confirm button runs checkInput against those two fields before withdraw posts the request.
 * OkHttp callbacks arrive on a background thread, so view updates are posted with runOnUiThread,
 * and each request shows loadingDialog until a callback dismisses it.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.BankListAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.BankCardListBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.bean.ZfbListBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.InputFilterMinMax;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SellerWithdrawActivity extends BaseActivity {


    @BindView(R.id.iv_seller_withdraw_back)
    ImageView ivSellerWithdrawBack;
    @BindView(R.id.tv_seller_withdraw_record)
    TextView tvSellerWithdrawRecord;
    @BindView(R.id.lv_seller_withdraw)
    ListView lvSellerWithdraw;
    @BindView(R.id.tv_seller_withdraw_add)
    TextView tvSellerWithdrawAdd;
    @BindView(R.id.et_seller_withdraw_amount)
    EditText etSellerWithdrawAmount;
    @BindView(R.id.tv_seller_withdraw_all)
    TextView tvSellerWithdrawAll;
    @BindView(R.id.btn_seller_withdraw_confirm)
    Button btnSellerWithdrawConfirm;
    @BindView(R.id.tv_seller_withdraw_zfb)
    TextView tvSellerWithdrawZfb;
    @BindView(R.id.tv_seller_withdraw_all_money)
    TextView tvSellerWithdrawAllMoney;

    /**
     * Draws data and highlights the row at its current position; the item click listener keeps
     * that highlight and bankId in step.
     */
    private BankListAdapter bankListAdapter;
    /**
     * Rows shown in the list, cleared and refilled in place on each refresh; rows are only ever
     * added from bankCardListBean, so the list stays empty in ZFB mode.
     */
    private List<BankCardListBean.DataBean.BanklistBean> data;
    private BankCardListBean bankCardListBean;
    /**
     * Selected payout account id, where 0 means none and checkInput rejects it. It is set to the
     * first card's id or the ZFB account's id when data loads, and to the tapped row's id on
     * click.
     */
    private int bankId = 0;

    /**
     * Balance reported by the server. It is the upper bound in checkInput and the value the "all"
     * view copies in. It stays 0 until a load succeeds, so before that every positive amount is
     * rejected.
     */
    private double total_price;
    /**
     * Mode from the intent extra "withdraw_way", defaulting to 0; getDataForNet treats every value
     * other than 1 as ZFB.
     */
    private int withdraw_way;
    private ZfbListBean zfbListBean;
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {
        // Reads the mode first; it only touches views, so it needs neither data nor the adapter.
        getDataForLast();
        data = new ArrayList<>();
        // data must exist before setAdapter, because the adapter is built over this same list,
        // which getDataForNet later clears and refills in place.
        setAdapter();
    }

    private void setAdapter() {
        bankListAdapter = new BankListAdapter(this, data);
        lvSellerWithdraw.setAdapter(bankListAdapter);
        lvSellerWithdraw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bankListAdapter.setCurrentPosition(position);
                bankListAdapter.notifyDataSetChanged();
                // The id is read from bankCardListBean rather than data; after a load both hold
                // the same rows in the same order, so tapping row 1 selects the second card's id.
                bankId = bankCardListBean.getData().getBanklist().get(position).getId();
            }
        });
    }


    private void getDataForLast() {
        // A missing extra yields 0, which matches neither branch below, so the views stay as laid
        // out.
        withdraw_way = getIntent().getIntExtra("withdraw_way", 0);
        if (withdraw_way == 1) {
            tvSellerWithdrawAdd.setText("添加银行卡");
            tvSellerWithdrawZfb.setVisibility(View.GONE);
        } else if (withdraw_way == 2) {
            tvSellerWithdrawAdd.setText("绑定支付宝");
            // tvSellerWithdrawAdd is already bound at this point, and a view keeps only one click
            // listener. This listener therefore replaces the binding's, so in ZFB mode a tap opens
            // BindZFBActivity and never reaches the add case in onViewClicked.
            tvSellerWithdrawAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterActivity(BindZFBActivity.class, null);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_withdraw;
    }

    @OnClick({R.id.iv_seller_withdraw_back, R.id.tv_seller_withdraw_record, R.id.tv_seller_withdraw_add, R.id.tv_seller_withdraw_all, R.id.btn_seller_withdraw_confirm})
    public void onViewClicked(View view) {
        // Dispatches on view id for the five views named in the annotation.
        switch (view.getId()) {
            case R.id.iv_seller_withdraw_back:
                removeCurrentActivity();
                break;
            case R.id.tv_seller_withdraw_record:
                enterActivity(WithdrawRecordActivity.class, null);
                break;
            case R.id.tv_seller_withdraw_add:
                // Reached unless getDataForLast has replaced this view's listener for ZFB mode.
                enterActivity(AddBankActivity.class, null);
                break;
            case R.id.tv_seller_withdraw_all:
                // Copies the whole balance in as text, for example 120.5 becomes "120.5" and 120
                // becomes "120.0"; a zero balance leaves the field untouched.
                if (total_price > 0) {
                    etSellerWithdrawAmount.setText(String.valueOf(total_price));
                }
                break;
            case R.id.btn_seller_withdraw_confirm:
                withdraw();
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure with a failure toast: an account must be
     * chosen, the field must hold a digit, the amount may not exceed total_price, and it may not
     * be zero.
     */
    private boolean checkInput() {
        if (bankId == 0) {
            if (withdraw_way == 1) {
                CustomToast.showToast(R.drawable.failure, "请添加银行卡");
            } else if (withdraw_way == 2) {
                CustomToast.showToast(R.drawable.failure, "请添加支付宝");
            }
            return false;
        }
        // Stripping dots first catches input like "." or blanks here, before parseDouble would
        // throw on them; "0.0" becomes "00", passes, and is stopped later by the zero check.
        if (etSellerWithdrawAmount.getText().toString().trim().replace(".", "").length() == 0) {
            CustomToast.showToast(R.drawable.failure, "请输入提现金额");
            return false;
        }
        // Compared as a double against total_price: with a balance of 100.5, "100.5" passes and
        // "100.51" is rejected.
        if (Double.parseDouble(etSellerWithdrawAmount.getText().toString().trim()) > total_price) {
            CustomToast.showToast(R.drawable.failure, "提现超过余额");
            return false;
        }
        // Only amounts within the balance reach this check, so "0" and "0.00" are rejected here
        // rather than above.
        if (Double.parseDouble(etSellerWithdrawAmount.getText().toString().trim()) == 0) {
            CustomToast.showToast(R.drawable.failure, "提现金额必须大于0");
            return false;
        }


        return true;
    }

    /**
     * Sends one withdrawal once checkInput passes. The JSON body carries user_id, withdrawal_type,
     * bankid and the amount as the trimmed text, not a parsed number.
     */
    private void withdraw() {

        if (checkInput()) {
            loadingDialog = new LoadingDialog(SellerWithdrawActivity.this);
            loadingDialog.show();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("user_id", UserInfoUtils.getUser(this).getUser_id());
            if (withdraw_way == 1) {
                hashMap.put("withdrawal_type", "银行卡");
                hashMap.put("bankid", bankId);
            } else if (withdraw_way == 2) {
                hashMap.put("withdrawal_type", "支付宝");
                // ZFB withdrawals send bankid 0 regardless of the bankId loaded for the account.
                hashMap.put("bankid", 0);
            }

            hashMap.put("total_amount", etSellerWithdrawAmount.getText().toString().trim());
            OkHttpUtil.getInstance().post(Constants.sellerWithDrawUrl, new Gson().toJson(hashMap)).enqueue(new Callback() {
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
                        // The body is read once as a string; a parse error or a missing status
                        // lands in the catch below and shows the busy toast.
                        final StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                        // Code 0 is success: a success toast, then this screen closes.
                        if (statusBean.getCode() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.success, "提现成功\n一到两个工作日到账");
                                    removeCurrentActivity();
                                }
                            });

                        } else if (statusBean.getCode() == -2) {
                            loadingDialog.dismiss();
                            enterActivity(UploadIdCardActivity.class, null);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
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


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so accounts added in AddBankActivity or BindZFBActivity appear
        // when the user comes back; it relies on initData having created data and bankListAdapter.
        getDataForNet();
    }

    /**
     * Fetches the payout accounts and balance for the current mode; the bank path fills the list
     * and the ZFB path fills a single account line.
     */
    private void getDataForNet() {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Emptying the list and putting the highlight back on row 0 before the request keeps the
        // highlight on the first card, whose id the response makes bankId.
        data.clear();
        bankListAdapter.setCurrentPosition(0);
        bankListAdapter.notifyDataSetChanged();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", UserInfoUtils.getUser(this).getUser_id());
        if (withdraw_way == 1) {
            OkHttpUtil.getInstance().post(Constants.sellerGetBankListUrl, new Gson().toJson(hashMap)).enqueue(new Callback() {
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
                    String json = response.body().string();
                    try {
                        bankCardListBean = new Gson().fromJson(json, BankCardListBean.class);
                        // Preselects the first card, so confirm works without a tap.
                        if (bankCardListBean.getData().getBanklist().size() > 0) {
                            bankId = bankCardListBean.getData().getBanklist().get(0).getId();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();

                                // The shared list is filled on the UI thread, the same thread the
                                // adapter reads it on.
                                data.addAll(bankCardListBean.getData().getBanklist());
                                bankListAdapter.notifyDataSetChanged();
                                total_price = bankCardListBean.getData().getUserbalance();
                                // The filter is rebuilt from each loaded balance, with "0.001" as
                                // the lower bound and the balance as the upper; a balance of 88.5
                                // gives the bounds "0.001" and "88.5".
                                etSellerWithdrawAmount.setFilters(new InputFilter[]{new InputFilterMinMax("0.001", String.valueOf(total_price))});
                                // The bank path prefixes the balance with "¥", while the ZFB path
                                // below shows the bare number.
                                tvSellerWithdrawAllMoney.setText("¥" + total_price);
                            }
                        });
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
        } else {
            OkHttpUtil.getInstance().post(Constants.sellerGetZFBListUrl, new Gson().toJson(hashMap)).enqueue(new Callback() {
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
                    String json = response.body().string();
                    try {
                        // Here the account is a single object rather than a list, and its id
                        // becomes bankId whenever it is present.
                        zfbListBean = new Gson().fromJson(json, ZfbListBean.class);
                        if (zfbListBean.getData().getBanklist() != null) {
                            bankId = zfbListBean.getData().getBanklist().getId();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // An account without real_name counts as unbound, so the add link
                                // shows and the account line hides. Otherwise the line reads the
                                // name, one space, then the phone.
                                if (zfbListBean.getData().getBanklist() == null
                                        || zfbListBean.getData().getBanklist().getReal_name() == null) {
                                    tvSellerWithdrawAdd.setVisibility(View.VISIBLE);
                                    tvSellerWithdrawZfb.setVisibility(View.GONE);
                                } else {
                                    tvSellerWithdrawAdd.setVisibility(View.GONE);
                                    tvSellerWithdrawZfb.setVisibility(View.VISIBLE);
                                    tvSellerWithdrawZfb.setText(String.format("%s %s", zfbListBean.getData().getBanklist().getReal_name(), zfbListBean.getData().getBanklist().getPhone()));
                                }


                                total_price = zfbListBean.getData().getUserbalance();
                                tvSellerWithdrawAllMoney.setText(String.valueOf(total_price));
                            }
                        });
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

}
