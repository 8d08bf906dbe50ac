/*
 * Shows a seller the details of one buyer refund request and lets the seller approve it, reject it
 * with a reason, or call the buyer. The refund id, refund number and two status values arrive as
 * intent extras, and the refund number is posted to the server to fetch the full record. The
 * response fills the header, buyer and rider lines, the evidence images and a RecyclerView of
 * refunded goods, and stores the pay type in refundWay. Approve and contact do nothing until
 * refundWay is set. A successful approve or reject posts a refresh event on the EventBus and
 * closes the page; after an approval, the close waits two seconds on MyHandler.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.IssueOrderDetailAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.IssueOrderDetailBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LengthTextWatcher;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.GlideUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 卖家申请订单问题详情
 */
public class SellerIssueOrderDetailActivity extends BaseActivity {


    @BindView(R.id.iv_issue_order_back)
    ImageView ivIssueOrderBack;
    @BindView(R.id.recyclerview_issue_order_detail)
    RecyclerView recyclerviewIssueOrderDetail;
    @BindView(R.id.btn_issue_order_detail_contact)
    Button btnIssueOrderDetailContact;
    @BindView(R.id.btn_issue_order_detail_refuse)
    Button btnIssueOrderDetailRefuse;
    @BindView(R.id.btn_issue_order_detail_agree)
    Button btnIssueOrderDetailAgree;
    @BindView(R.id.rl_issue_order_detail_handle)
    RelativeLayout rlIssueOrderDetailHandle;

    @BindView(R.id.tv_issue_order_detail_total_price)
    TextView tvIssueOrderDetailTotalPrice;
    @BindView(R.id.tv_issue_order_detail_create_time)
    TextView tvIssueOrderDetailCreateTime;
    @BindView(R.id.tv_issue_order_detail_buyer_name)
    TextView tvIssueOrderDetailBuyerName;
    @BindView(R.id.tv_issue_order_detail_buyer_address)
    TextView tvIssueOrderDetailBuyerAddress;
    @BindView(R.id.tv_issue_order_detail_deliveryman_name)
    TextView tvIssueOrderDetailDeliverymanName;
    @BindView(R.id.tv_issue_order_detail_refund_reason)
    TextView tvIssueOrderDetailRefundReason;
    @BindView(R.id.tv_issue_order_detail_refund_price)
    TextView tvIssueOrderDetailRefundPrice;
    @BindView(R.id.tv_issue_order_detail_state)
    TextView tvIssueOrderDetailState;
    @BindView(R.id.ll_issue_order_detail_images)
    LinearLayout llIssueOrderDetailImages;
    @BindView(R.id.tv_issue_order_detail_shop_name)
    TextView tvIssueOrderDetailShopName;
    @BindView(R.id.tv_issue_order_detail_count)
    TextView tvIssueOrderDetailCount;
    @BindView(R.id.tv_issue_order_detail_sub_total)
    TextView tvIssueOrderDetailSubTotal;
    @BindView(R.id.tv_issue_order_detail_order_number)
    TextView tvIssueOrderDetailOrderNumber;
    @BindView(R.id.tv_issue_order_detail_order_create_time)
    TextView tvIssueOrderDetailOrderCreateTime;
    @BindView(R.id.tv_issue_order_detail_pay_time)
    TextView tvIssueOrderDetailPayTime;
    @BindView(R.id.tv_issue_order_detail_order_number_copy)
    TextView tvIssueOrderDetailOrderNumberCopy;


    /**
     * Backing list for the goods RecyclerView; the adapter keeps this same list, so appending to
     * it and notifying the adapter is enough to redraw.
     */
    private List<IssueOrderDetailBean.DataBean.RefundGoodsBean> data;
    private IssueOrderDetailAdapter adapter;
    /**
     * Sent as refund_id by both the approve and the reject requests; defaults to 0 when the extra
     * is missing.
     */
    private int refund_id;
    private String refund_no;
    /**
     * The handler reaches the activity only through a WeakReference, so the two-second delayed
     * close queued after an approval does not keep a strong reference to the page. It is created
     * during field initialisation on the main thread, so its messages run there.
     */
    private MyHandler handler = new MyHandler(new WeakReference<>(this));
    /**
     * Pay type from the loaded detail. Besides choosing the refund endpoint, it is the flag that
     * the detail has loaded: refund() and contact() return early while it is null.
     */
    private String refundWay;
    private int status;
    private String refund_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_order_detail;
    }

    @Override
    protected void initData() {
        // Extras must be read first because getDataForNet posts refund_no. setAdapter can still
        // run after the request is queued: the response is delivered through runOnUiThread from a
        // background thread, so it is queued behind this method and finds data and adapter already
        // created.
        getDataForLast();
        getDataForNet();
        setAdapter();
    }

    private void setAdapter() {
        data = new ArrayList<>();
        adapter = new IssueOrderDetailAdapter(this, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewIssueOrderDetail.setLayoutManager(linearLayoutManager);
        recyclerviewIssueOrderDetail.setAdapter(adapter);
    }

    private void getDataForLast() {
        refund_id = getIntent().getIntExtra("refund_id", 0);
        refund_no = getIntent().getStringExtra("refund_no");
        status = getIntent().getIntExtra("status", 0);
        refund_status = getIntent().getStringExtra("refund_status");
        // Only a status extra of exactly 1 shows the reject button; any other value, including the
        // default 0 when the extra is absent, hides it.
        if (status == 1) {
            btnIssueOrderDetailRefuse.setVisibility(View.VISIBLE);
        } else {
            btnIssueOrderDetailRefuse.setVisibility(View.GONE);
        }

        // When the passed refund status equals the refund-succeeded label, the whole action bar
        // (contact, reject, approve) is hidden; every other text keeps it visible.
        if (refund_status.equals("退款成功")) {
            rlIssueOrderDetailHandle.setVisibility(View.GONE);
        } else {
            rlIssueOrderDetailHandle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept as a field because contact() reads the buyer's phone from it long after the request
     * completes.
     */
    private IssueOrderDetailBean issueOrderDetailBean;

    /**
     * Posts {"refund_no": refund_no} as JSON and binds the reply. A network failure shows the
     * network toast. A parse failure (outer catch) or a null part of the reply during binding
     * (inner catch) both close the loading dialog and show the server-busy toast.
     */
    private void getDataForNet() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("refund_no", refund_no);
        String str_data = new Gson().toJson(params);
        String url = Constants.sellerIssueOrderDetailUrl;
        OkHttpUtil.getInstance().post(url, str_data).enqueue(new Callback() {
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
                // The body is read here on OkHttp's background thread; only the view updates are
                // moved to the UI thread.
                String json = response.body().string();
                try {
                    issueOrderDetailBean = new Gson().fromJson(json, IssueOrderDetailBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The seller total is shown three times: as the header price, the
                                // refund amount and the goods subtotal, each prefixed with ¥.
                                tvIssueOrderDetailTotalPrice.setText("¥" + issueOrderDetailBean.getData().getRefund().getSeller_total());
                                tvIssueOrderDetailCreateTime.setText("下单时间" + issueOrderDetailBean.getData().getOrder_create_time());
                                // Name and phone on one line joined by a single space, e.g. a name
                                // and 13800000000 become "name 13800000000".
                                tvIssueOrderDetailBuyerName.setText(String.format("%s %s", issueOrderDetailBean.getData().getBuyer().getName(), issueOrderDetailBean.getData().getBuyer().getPhone()));
                                // Province, city, region and detail are joined with no separator,
                                // so spacing depends on what the server puts in each part.
                                tvIssueOrderDetailBuyerAddress.setText(issueOrderDetailBean.getData().getBuyer().getProvince() + issueOrderDetailBean.getData().getBuyer().getCity() + issueOrderDetailBean.getData().getBuyer().getRegion() + issueOrderDetailBean.getData().getBuyer().getDetail());
                                // When the reply has no rider object, a placeholder text is shown
                                // instead of reading its fields, which would throw.
                                if (issueOrderDetailBean.getData().getRider() != null) {
                                    tvIssueOrderDetailDeliverymanName.setText(issueOrderDetailBean.getData().getRider().getReal_name() + " " + issueOrderDetailBean.getData().getRider().getMobile());
                                } else {
                                    tvIssueOrderDetailDeliverymanName.setText("暂无");
                                }
                                tvIssueOrderDetailRefundReason.setText("退款原因：" + issueOrderDetailBean.getData().getRefundReason().getReason_name());
                                tvIssueOrderDetailRefundPrice.setText("¥" + issueOrderDetailBean.getData().getRefund().getSeller_total());
                                tvIssueOrderDetailState.setText("退款说明：" + issueOrderDetailBean.getData().getRefund().getBak());
                                // Clears the image row first, so binding again never leaves
                                // earlier thumbnails beside the new ones.
                                llIssueOrderDetailImages.removeAllViews();
                                for (int i = 0; i < issueOrderDetailBean.getData().getRefundImg().size(); i++) {
                                    ImageView imageView = new ImageView(SellerIssueOrderDetailActivity.this);
                                    // Each thumbnail is 80dp square with a 10dp gap to its right;
                                    // at a density of 2 that is 160×160 px with a 20 px margin.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionsUtils.dp2px(SellerIssueOrderDetailActivity.this, 80), DimensionsUtils.dp2px(SellerIssueOrderDetailActivity.this, 80));
                                    layoutParams.rightMargin = DimensionsUtils.dp2px(SellerIssueOrderDetailActivity.this, 10);
                                    imageView.setLayoutParams(layoutParams);
                                    // Read into a local per iteration so each click listener
                                    // captures its own URL and opens the image it was made for.
                                    String file_url = issueOrderDetailBean.getData().getRefundImg().get(i).getFile_url();
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(SellerIssueOrderDetailActivity.this, PhotoActivity.class);
                                            intent.putExtra("image", file_url);
                                            startActivity(intent);
                                        }
                                    });
                                    GlideUtils.loadCircularBeadImage(file_url, imageView);
                                    llIssueOrderDetailImages.addView(imageView);
                                }
                                tvIssueOrderDetailShopName.setText(issueOrderDetailBean.getData().getMerchant_name());
                                // Counts entries in the refund goods list, not summed quantities:
                                // three entries show "共3件" whatever each quantity is.
                                tvIssueOrderDetailCount.setText("共" + issueOrderDetailBean.getData().getRefundGoods().size() + "件");
                                tvIssueOrderDetailSubTotal.setText("¥" + issueOrderDetailBean.getData().getRefund().getSeller_total());
                                tvIssueOrderDetailOrderNumber.setText(issueOrderDetailBean.getData().getRefund().getOrder_no());
                                tvIssueOrderDetailOrderCreateTime.setText("创建时间" + issueOrderDetailBean.getData().getOrder_create_time());
                                tvIssueOrderDetailPayTime.setText("付款时间 ：" + issueOrderDetailBean.getData().getOrder_pay_time());
                                // Set near the end of binding, so an exception in any earlier line
                                // leaves refundWay null and keeps approve and contact inert.
                                refundWay = issueOrderDetailBean.getData().getOrder_pay_type();
                                // Appends rather than replaces, which relies on this binding
                                // running once per page.
                                data.addAll(issueOrderDetailBean.getData().getRefundGoods());
                                adapter.notifyDataSetChanged();
                                loadingDialog.dismiss();
                            } catch (Exception e) {
                                loadingDialog.dismiss();
                                CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后重试");
                            }
                        }
                    });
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
     * One click handler for five views, dispatched by view id.
     */
    @OnClick({R.id.iv_issue_order_back, R.id.btn_issue_order_detail_agree, R.id.btn_issue_order_detail_contact, R.id.btn_issue_order_detail_refuse, R.id.tv_issue_order_detail_order_number_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_issue_order_back:
                removeCurrentActivity();
                break;
            case R.id.btn_issue_order_detail_agree:

                refund();
                break;
            case R.id.btn_issue_order_detail_contact:

                contact();
                break;
            case R.id.btn_issue_order_detail_refuse:

                refuse();
                break;
            case R.id.tv_issue_order_detail_order_number_copy:
                // Copies the text currently shown in the order number view, so before the detail
                // loads it copies whatever the layout holds there.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(tvIssueOrderDetailOrderNumber.getText());
                CustomToast.showToast(R.drawable.success, "复制成功");
                break;
        }
    }

    /**
     * Shows a confirm dialog. On confirm, it posts {"refund_id": refund_id} to one of two refund
     * endpoints chosen by the pay type, and on success schedules the page to close.
     */
    private void refund() {
        // refundWay is set once the detail has loaded; until then there is nothing to refund
        if (refundWay == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.is_refund, null);
        Dialog dialog = DialogUtil.showDialog(this, view);
        TextView is_refund_confirm = view.findViewById(R.id.is_refund_confirm);
        TextView is_refund_cancel = view.findViewById(R.id.is_refund_cancel);
        is_refund_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        is_refund_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Disabled before the request is sent, so a second tap cannot start another refund
                // while the first is in flight.
                btnIssueOrderDetailAgree.setEnabled(false);
                LoadingDialog loadingDialog = new LoadingDialog(SellerIssueOrderDetailActivity.this);
                loadingDialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("refund_id", refund_id);
                Callback callback = new Callback() {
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
                        // Unlike getDataForNet, parsing here happens on the UI thread inside the
                        // runnable, so a malformed reply is caught by the catch below.
                        String json = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                try {
                                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                    // Code 0 means the refund went through. A result dialog that
                                    // cannot be dismissed by back or an outside tap is shown,
                                    // order lists elsewhere are told to refresh, and message 1 is
                                    // queued for 2000 ms later, when MyHandler closes the dialog
                                    // and the page.
                                    if (statusBean.getCode() == 0) {
                                        View view = LayoutInflater.from(SellerIssueOrderDetailActivity.this).inflate(R.layout.dialog_refund, null);
                                        // Stored in the public field rather than a local so that
                                        // MyHandler can reach and dismiss it later.
                                        SellerIssueOrderDetailActivity.this.dialog = DialogUtil.showDialog(SellerIssueOrderDetailActivity.this, view);
                                        SellerIssueOrderDetailActivity.this.dialog.setCancelable(false);
                                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_SELLER_ORDER3));
                                        handler.sendEmptyMessageDelayed(1, 2000);
                                    } else {
                                        CustomToast.showToast(R.drawable.failure, "退款失败请重试");
                                    }
                                } catch (Exception e) {
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            }
                        });
                    }
                };
                // Only the exact pay type "支付宝" goes to the ZFB endpoint; every other value,
                // including an empty string, is sent to the WX endpoint with the same body.
                if (refundWay.equals("支付宝")) {
                    OkHttpUtil.getInstance().post(Constants.ZFBRefundUrl, new Gson().toJson(params)).enqueue(callback);
                } else {
                    OkHttpUtil.getInstance().post(Constants.WXRefundUrl, new Gson().toJson(params)).enqueue(callback);
                }


            }
        });
    }

    /**
     * Waits for the loaded detail, using refundWay as the flag, because the dialog reads the
     * buyer's phone from issueOrderDetailBean.
     */
    private void contact() {
        if (refundWay == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact_buyer, null);
        Dialog dialog = DialogUtil.showDialog(this, view);
        TextView tv_dialog_contact_mobile = view.findViewById(R.id.tv_dialog_contact_mobile);
        TextView tv_dialog_contact_cancel = view.findViewById(R.id.tv_dialog_contact_cancel);
        TextView tv_dialog_contact_call = view.findViewById(R.id.tv_dialog_contact_call);
        tv_dialog_contact_mobile.setText(issueOrderDetailBean.getData().getBuyer().getPhone());
        tv_dialog_contact_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself. The contact dialog is left open behind it.
        tv_dialog_contact_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + issueOrderDetailBean.getData().getBuyer().getPhone());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens a bottom sheet where the seller types a rejection reason. Submitting posts the refund
     * id and trimmed reason, and on success closes the page after telling order lists to refresh.
     */
    private void refuse() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_refuse_reason, null);
        Dialog dialog = DialogUtil.showBottomDialog(this, view);
        EditText et_dialog_refuse_reason = view.findViewById(R.id.et_dialog_refuse_reason);
        TextView tv_dialog_refuse_count = view.findViewById(R.id.tv_dialog_refuse_count);
        Button btn_dialog_refuse_commit = view.findViewById(R.id.btn_dialog_refuse_commit);
        // Two watchers are attached: LengthTextWatcher with 100, and the counter watcher below
        // whose display also uses 100, so the two limits must be changed together.
        et_dialog_refuse_reason.addTextChangedListener(new LengthTextWatcher(et_dialog_refuse_reason, 100));
        et_dialog_refuse_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length including spaces, e.g. "12/100", while the
                // enable check below trims first.
                tv_dialog_refuse_count.setText(s.length() + "/100");
                // Whitespace-only text counts as empty, so "   " keeps the commit button disabled.
                // Before the first edit, the button keeps whatever state the layout gives it.
                if (s.toString().trim().length() == 0) {
                    btn_dialog_refuse_commit.setEnabled(false);
                } else {
                    btn_dialog_refuse_commit.setEnabled(true);
                }
            }
        });
        btn_dialog_refuse_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog loadingDialog = new LoadingDialog(SellerIssueOrderDetailActivity.this);
                loadingDialog.show();
                // The sheet is closed as soon as the request starts, so the typed reason is not
                // kept if the request fails.
                dialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("refund_id", refund_id);
                // The reason is trimmed again here, so leading and trailing spaces never reach the
                // server.
                params.put("reject_reason", et_dialog_refuse_reason.getText().toString().trim());
                String str_data = new Gson().toJson(params);
                String url = Constants.sellerRefundUrl;
                OkHttpUtil.getInstance().post(url, str_data).enqueue(new Callback() {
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
                            // Parsing runs on the background thread, and only the code and bean
                            // are handed to the UI thread. A malformed body is therefore caught by
                            // the catch below, not inside the runnable.
                            StatusBean statusBean = new Gson().fromJson(response.body().string(), StatusBean.class);
                            int code = statusBean.getCode();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismiss();
                                    if (code == 0) {
                                        CustomToast.showToast(R.drawable.success, "已拒绝");
                                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_SELLER_ORDER3));
                                        removeCurrentActivity();
                                    } else {
                                        // On a non-zero code, the server's own message is shown as
                                        // the toast text.
                                        CustomToast.showToast(R.drawable.failure, statusBean.getMessage());
                                    }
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
        });
    }

    /**
     * Set only by a successful approval and read by MyHandler; it stays null otherwise.
     */
    public Dialog dialog;

    /**
     * Static, so it holds no hidden reference to the activity; it reaches the page only through
     * mActivity.
     */
    public static class MyHandler extends Handler {
        private WeakReference<SellerIssueOrderDetailActivity> mActivity;

        public MyHandler(WeakReference<SellerIssueOrderDetailActivity> mActivity) {
            this.mActivity = mActivity;
        }

        // Closes the refund result dialog and leaves the page
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The only message queued is the one sent after a successful approval, which assigns
            // dialog just before, so dialog is set when this runs.
            mActivity.get().dialog.dismiss();
            mActivity.get().removeCurrentActivity();
        }
    }
}
