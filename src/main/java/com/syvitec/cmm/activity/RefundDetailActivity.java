/*
 * Shows one refund's details and lets the buyer escalate it to the platform or dial the seller.
 * initData reads refund_id from the intent, and getDataForNet posts it to the detail endpoint,
 * fills the text views, and picks a layout from the numeric status. The escalate button posts the
 * same id to the platform endpoint. On success a dialog appears, and MyHandler closes it two
 * seconds later and disables the button. The seller's phone number is captured from the detail
 * reply and used by call.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.RefundDetailBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 退款详情页面
 */
public class RefundDetailActivity extends BaseActivity {
    @BindView(R.id.tv_refund_detail_status)
    TextView tvRefundDetailStatus;
    @BindView(R.id.tv_refund_detail_time)
    TextView tvRefundDetailTime;
    @BindView(R.id.tv_refund_detail_total_price)
    TextView tvRefundDetailTotalPrice;
    @BindView(R.id.tv_refund_detail_apply_time)
    TextView tvRefundDetailApplyTime;
    @BindView(R.id.tv_refund_detail_no)
    TextView tvRefundDetailNo;
    @BindView(R.id.tv_refund_detail_reason)
    TextView tvRefundDetailReason;
    @BindView(R.id.rl_refund_detail_money)
    RelativeLayout rlRefundDetailMoney;
    @BindView(R.id.btn_refund_detail_platform)
    Button btnRefundDetailPlatform;
    @BindView(R.id.tv_refund_detail_call_seller)
    TextView tvRefundDetailCallSeller;
    @BindView(R.id.ll_refund_detail_reject)
    LinearLayout llRefundDetailReject;
    @BindView(R.id.tv_refund_detail_reject_reason)
    TextView tvRefundDetailRejectReason;


    /**
     * Taken from the launching intent and 0 when the extra is absent. It is the only field sent in
     * both requests.
     */
    private int refund_id;
    /**
     * Filled from the detail reply. call dials this number, so it stays null until that reply has
     * been parsed.
     */
    private String sellerMobile;

    /**
     * Created in a field initializer, so it binds to the looper of the thread constructing the
     * activity. The weak reference keeps delayed messages from holding the activity itself.
     */
    private MyHandler handler = new MyHandler(new WeakReference<RefundDetailActivity>(this));
    /**
     * Set when the platform request succeeds and dismissed later by MyHandler.
     */
    private Dialog dialog;

    @Override
    protected void initData() {
        refund_id = getIntent().getIntExtra("refund_id", 0);
        getDataForNet();
    }

    private void getDataForNet() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Integer> params = new HashMap<>();
        // For example, refund_id 12 produces the body {"refund_id":12}.
        params.put("refund_id", refund_id);

        final String json = new Gson().toJson(params);
        OkHttpUtil.getInstance().post(Constants.refundDetailUrl, json).enqueue(new Callback() {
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
                final String json = response.body().string();
                // Posting to a view runs this block on the UI thread, as runOnUiThread does in the
                // failure path.
                tvRefundDetailApplyTime.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final RefundDetailBean refundDetailBean = new Gson().fromJson(json, RefundDetailBean.class);
                            sellerMobile = refundDetailBean.getData().getSeller_mobile();
                            tvRefundDetailApplyTime.setText(refundDetailBean.getData().getCreate_time());
                            // The refund total is shown exactly as String.valueOf renders it, with
                            // no currency formatting.
                            tvRefundDetailTotalPrice.setText(String.valueOf(refundDetailBean.getData().getRefund_total()));
                            tvRefundDetailNo.setText(refundDetailBean.getData().getRefund_no());
                            tvRefundDetailReason.setText(refundDetailBean.getData().getRefundReason().getReason_name());
                            tvRefundDetailTime.setText(refundDetailBean.getData().getUpdate_time());

                            // Status codes map to screens: 30 is seller rejected, 50 is platform
                            // stepped in, 10 is refund pending, 60 is platform rejected, and any
                            // other value is shown as refund succeeded. Only 30 enables the
                            // escalate button, 50 and 60 disable it, and 10 and the fallback leave
                            // it as the layout set it.
                            if (refundDetailBean.getData().getStatus() == 30) {
                                //商家驳回后 显示 ll_refund_detail_reject，rl_refund_detail_money 隐藏
                                tvRefundDetailStatus.setText("卖家拒绝退款");
                                rlRefundDetailMoney.setVisibility(View.GONE);
                                llRefundDetailReject.setVisibility(View.VISIBLE);
                                btnRefundDetailPlatform.setText("平台介入");
                                btnRefundDetailPlatform.setEnabled(true);

                                tvRefundDetailRejectReason.setText("拒绝原因：" + refundDetailBean.getData().getReject_reason());
                            } else if (refundDetailBean.getData().getStatus() == 50) {
                                //平台介入后 显示 ll_refund_detail_reject，rl_refund_detail_money 隐藏
                                tvRefundDetailStatus.setText("平台已介入");
                                rlRefundDetailMoney.setVisibility(View.GONE);
                                llRefundDetailReject.setVisibility(View.VISIBLE);
                                btnRefundDetailPlatform.setText("平台已介入");
                                tvRefundDetailRejectReason.setText("拒绝原因：" + refundDetailBean.getData().getReject_reason());

                                btnRefundDetailPlatform.setEnabled(false);
                            } else if (refundDetailBean.getData().getStatus() == 10) {
                                //刚申请后那么就是查看退款进度 显示退款价格  ll_refund_detail_reject 隐藏
                                tvRefundDetailStatus.setText("退款中");
                                rlRefundDetailMoney.setVisibility(View.VISIBLE);
                                llRefundDetailReject.setVisibility(View.GONE);
                            } else if (refundDetailBean.getData().getStatus() == 60) {
                                //平台驳回后 显示 ll_refund_detail_reject，rl_refund_detail_money 隐藏
                                tvRefundDetailStatus.setText("平台已拒绝");
                                rlRefundDetailMoney.setVisibility(View.GONE);
                                llRefundDetailReject.setVisibility(View.VISIBLE);
                                btnRefundDetailPlatform.setEnabled(false);
                                btnRefundDetailPlatform.setText("平台已拒绝");
                                // For status 60 the shown reason comes from getInterventionReson,
                                // while statuses 30 and 50 show getReject_reason.
                                tvRefundDetailRejectReason.setText("拒绝原因：" + refundDetailBean.getData().getInterventionReson());
                            } else {
                                //退款成功后那么就是查看退款进度 显示退款价格  ll_refund_detail_reject 隐藏
                                tvRefundDetailStatus.setText("退款成功");
                                rlRefundDetailMoney.setVisibility(View.VISIBLE);
                                llRefundDetailReject.setVisibility(View.GONE);
                            }
                            // The loader is dismissed only after every view is set. A null nested
                            // object or a parse failure skips to the catch, which dismisses the
                            // loader and shows the busy toast.
                            loadingDialog.dismiss();

                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }


    @OnClick({R.id.btn_refund_detail_platform, R.id.tv_refund_detail_call_seller})
    public void onViewClicked(View view) {
        // Clicks on the two bound views arrive here. A disabled escalate button, as set for status
        // 50 or 60, delivers no click.
        switch (view.getId()) {
            case R.id.btn_refund_detail_platform:
                //平台介入
                platform();
                break;
            case R.id.tv_refund_detail_call_seller:
                //拨打卖家电话
                call();
                break;
        }
    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + sellerMobile);
        intent.setData(data);
        startActivity(intent);

    }


    private void platform() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("refund_id", refund_id);
        // The body is the same {"refund_id": ...} JSON as the detail request.
        OkHttpUtil.getInstance().post(Constants.platformUrl, new Gson().toJson(params)).enqueue(new Callback() {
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
                    // The body is read and parsed on the background thread. Only view work is sent
                    // to the UI thread, and the runnables capture statusBean.
                    String body = response.body().string();
                    StatusBean statusBean = new Gson().fromJson(body, StatusBean.class);
                    // Code 0 counts as success. Any other code shows the server's message text in
                    // the failure toast.
                    if (statusBean.getCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                View inflate = LayoutInflater.from(RefundDetailActivity.this).inflate(R.layout.dialog_platform, null);
                                dialog = DialogUtil.showDialog(RefundDetailActivity.this, inflate);
                                // Message 1, sent after 2000 ms, makes MyHandler close the dialog
                                // and switch the button to its escalated state. handleMessage
                                // never checks what, so any message would do the same.
                                handler.sendEmptyMessageDelayed(1, 2000);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后重试");
                        }
                    });
                }
            }
        });

    }

    /**
     * Static, so it holds no implicit reference to the activity and reaches it only through the
     * weak reference.
     */
    public static class MyHandler extends Handler {

        private WeakReference<RefundDetailActivity> mActivity;

        public MyHandler(WeakReference<RefundDetailActivity> mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the dialog field set in platform and sets the button to the same text and
            // disabled state that getDataForNet uses for status 50.
            mActivity.get().dialog.dismiss();
            mActivity.get().btnRefundDetailPlatform.setText("平台已介入");
            mActivity.get().btnRefundDetailPlatform.setEnabled(false);

        }
    }
}
