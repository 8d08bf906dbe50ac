/*
 * Shows one seller order. The order number and a status code come from the starting intent, and
 * the detail is fetched with an OkHttp POST each time the activity starts. The parsed reply fills
 * the text views and the goods list in a RecyclerView. The goods adapter is rebuilt once the reply
 * gives actual_status, so the adapter always carries that value. The evaluate button posts the
 * price set collected by the adapter together with the reply's order_id, and the activity closes
 * on a success code.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.OrderDetailAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.OrderActualBean;
import com.syvitec.cmm.bean.OrderActualResultBean;
import com.syvitec.cmm.bean.OrderDetailBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 卖菜订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_order_detail_back)
    ImageView ivOrderDetailBack;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.btn_item_my_order_child_evaluate)
    Button btnItemMyOrderChildEvaluate;
    @BindView(R.id.tv_order_detail_total_price_1)
    TextView tvOrderDetailTotalPrice1;
    @BindView(R.id.tv_order_detail_delivery_time)
    TextView tvOrderDetailDeliveryTime;
    @BindView(R.id.tv_order_detail_buyer_name)
    TextView tvOrderDetailBuyerName;
    @BindView(R.id.tv_order_detail_buyer_address)
    TextView tvOrderDetailBuyerAddress;
    @BindView(R.id.tv_order_detail_deliveryman_name)
    TextView tvOrderDetailDeliverymanName;
    @BindView(R.id.recyclerview_order_detail)
    RecyclerView recyclerviewOrderDetail;


    @BindView(R.id.tv_order_detail_total_price_2)
    TextView tvOrderDetailTotalPrice2;
    @BindView(R.id.tv_order_detail_count)
    TextView tvOrderDetailCount;
    @BindView(R.id.tv_order_detail_order_number)
    TextView tvOrderDetailOrderNumber;
    @BindView(R.id.tv_order_detail_order_number_copy)
    TextView tvOrderDetailOrderNumberCopy;
    @BindView(R.id.tv_order_detail_total_number)
    TextView tv_order_detail_total_number;


    @BindView(R.id.tv_order_detail_remark)
    TextView tvOrderDetailRemark;

    @BindView(R.id.tv_order_detail_create_time)
    TextView tvOrderDetailCreateTime;
    @BindView(R.id.tv_order_detail_buyer_maijiacall)
    TextView tvOrderDetailBuyerMaijiacall;
    @BindView(R.id.tv_order_detail_deliveryman_psyuancall)
    TextView tvOrderDetailDeliverymanPsyuancall;
    @BindView(R.id.tv_order_detail_create_fukuantime)
    TextView tv_order_detail_create_fukuantime;
    /**
     * 订单详情数据
     */
    private List<OrderDetailBean.DataBean.OrderGoodsBean> data;

    private OrderDetailAdapter adapter;
    private String order_no;
    private int order_id;
    private int status;
    //订单actual_status
    private int actual_status;

    private int cuntent = 0;
    private int goods_id;


    /**
     * Runs on every return to the foreground, so the detail is fetched again each time. The intent
     * must be read first because the request body needs order_no.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDataForLast();
        getDataForNet();
    }

    /**
     * Gives the RecyclerView an empty adapter before any reply arrives; it is replaced once
     * actual_status is known.
     */
    @Override
    protected void initData() {
        //加载数据
        setAdapter();

    }

    /**
     * Missing extras leave order_no null and status 0, and status 0 shows an empty status text
     * below.
     */
    private void getDataForLast() {
        Intent intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        status = intent.getIntExtra("status", 0);

    }

    /**
     * Set by setAdapter and commit, and dismissed in onViewClicked and onDestroy; it is not the
     * dialog shown by getDataForNet.
     */
    LoadingDialog loadingDialog;

    private void getDataForNet() {
        // This local dialog shadows the field, and both callbacks below dismiss this instance.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        //网络访问
        OkHttpUtil instance = OkHttpUtil.getInstance();
        String url = Constants.orderDetailUrl;
        //请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", order_no);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Log.e("order_no", json);
        Call call = instance.post(url, json);
        //异步请求post
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the dialog and the toast are handled on
                // the UI thread.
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
                // The body is read on the worker thread, and the string is then parsed inside the
                // UI-thread task.
                String order = response.body().string();
                Log.e("orderdetail", order);
                //子线程转化为主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //解析
                            Gson gson = new Gson();
                            OrderDetailBean orderDetailBean = gson.fromJson(order, OrderDetailBean.class);
                            // actual_status must be set before setAdapter, which hands it to the
                            // new adapter. setAdapter also starts a fresh empty data list, so
                            // repeated onStart calls do not pile up goods: an order of 3 goods
                            // shows 3 rows after any number of refreshes.
                            actual_status = orderDetailBean.getData().getSaler_actual_status();
                            setAdapter();

                            tvOrderDetailBuyerName.setText(orderDetailBean.getData().getOrderAddress().getName());//买家姓名
                            tvOrderDetailBuyerMaijiacall.setText(orderDetailBean.getData().getOrderAddress().getPhone());//买家电话
                            tvOrderDetailBuyerAddress.setText(orderDetailBean.getData().getOrderAddress().getDetail());//买家地址
                            tvOrderDetailTotalPrice1.setText("¥" + orderDetailBean.getData().getTotal_price());//总价
                            tvOrderDetailDeliveryTime.setText("预约送达时间" + orderDetailBean.getData().getYuyue_time());//送货时间
                            tv_order_detail_create_fukuantime.setText("付款时间：" + orderDetailBean.getData().getPay_time());//付款时间
                            for (int i = 0; i < orderDetailBean.getData().getOrderGoods().size(); i++) {
                                //将数据逐个添加到list
                                data.add(orderDetailBean.getData().getOrderGoods().get(i));

                            }
                            //将加载的数据转递给适配器
                            adapter.setData(data);
                            //拿到订单order_id
                            order_id = orderDetailBean.getData().getOrderAddress().getOrder_id();
                            tvOrderDetailTotalPrice2.setText(String.valueOf(orderDetailBean.getData().getTotal_price()));//总价
                            tvOrderDetailOrderNumber.setText(orderDetailBean.getData().getOrder_no());//订单编号
                            tvOrderDetailRemark.setText(orderDetailBean.getData().getRemark());//订单备注
                            tvOrderDetailCreateTime.setText("创建时间：" + orderDetailBean.getData().getCreate_time());//订单时间
                            // With no rider assigned yet, a waiting message replaces the rider
                            // name, and the rider phone text is left as it was.
                            if (orderDetailBean.getData().getRider() == null) {
                                tvOrderDetailDeliverymanName.setText("菜买买正在为您分配骑手");

                            } else {
                                tvOrderDetailDeliverymanName.setText(orderDetailBean.getData().getRider().getReal_name());//骑手姓名
                                tvOrderDetailDeliverymanPsyuancall.setText(orderDetailBean.getData().getRider().getMobile());//骑手电话
                            }

                            // Counts goods entries, not their quantities: a reply with 2 entries
                            // shows "共2件" in both count views.
                            tvOrderDetailCount.setText(String.format("共%d件", orderDetailBean.getData().getOrderGoods().size()));//订单的商品的总数
                            tv_order_detail_total_number.setText(String.format("共%d件", orderDetailBean.getData().getOrderGoods().size()));//订单的商品的总数
                            // The displayed status comes from the intent's status, not from the
                            // reply. Codes 6 and 7 share one text, and codes outside 0..7 leave
                            // the previous text in place.
                            switch (status) {

                                case 0:
                                    tvOrderDetailStatus.setText("");
                                    break;
                                case 1:
                                    tvOrderDetailStatus.setText("已取消");
                                    break;
                                case 2:
                                    tvOrderDetailStatus.setText("买家已付款，请备货");
                                    break;
                                case 3:
                                    tvOrderDetailStatus.setText("买家已付款，已发货");
                                    break;
                                case 4:
                                    tvOrderDetailStatus.setText("待评价");
                                    break;
                                case 5:
                                    tvOrderDetailStatus.setText("进行中");
                                    break;
                                case 6:
                                case 7:
                                    tvOrderDetailStatus.setText("交易完成");
                                    break;
                                default:
                                    break;
                            }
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

    /**
     * 设置数据适配器
     */
    private void setAdapter() {
        // Replaces data and adapter outright, so rows from an earlier load are dropped rather than
        // merged.
        data = new ArrayList<>();
        // Also assigns a new dialog to the field without showing it.
        loadingDialog = new LoadingDialog(OrderDetailActivity.this);
        //创建适配器
        adapter = new OrderDetailAdapter(this, data, actual_status);
        Log.d("aaa", "setAdapter: " + actual_status);
        //设置管理器
        recyclerviewOrderDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //绑定适配器
        recyclerviewOrderDetail.setAdapter(adapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @OnClick({R.id.iv_order_detail_back, R.id.btn_item_my_order_child_evaluate, R.id.tv_order_detail_order_number_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_detail_back:
                removeCurrentActivity();
                break;
            case R.id.btn_item_my_order_child_evaluate:
                //adapter的实价集合不为空时,提交卖菜所有订单的规格商品的实际金额
                Set<OrderActualBean.GoodsListBean> listBeans = adapter.getList();
                if (listBeans != null) {
                    // Dismisses the field's dialog before commit replaces it with one that is
                    // shown.
                    loadingDialog.dismiss();
                    commit(listBeans);

                } else {
                    Toast.makeText(this, "请检查输入的实际金额", Toast.LENGTH_SHORT).show();
                }
                break;
            // Copies whatever order number text is currently shown, which is the reply's order_no
            // once it has loaded.
            case R.id.tv_order_detail_order_number_copy:

                //拿到粘贴板
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //把文字给复制
                cmb.setText(tvOrderDetailOrderNumber.getText());
                CustomToast.showToast(R.drawable.success,"复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * Posts order_id and the goods set as one JSON object; order_id stays 0 if no detail reply has
     * been parsed yet.
     */
    private void commit(Set<OrderActualBean.GoodsListBean> goods_list) {
        loadingDialog = new LoadingDialog(OrderDetailActivity.this);
        loadingDialog.show();
        OkHttpUtil instance = OkHttpUtil.getInstance();
        String url = Constants.orderActualUrl;
        //post
        Map params = new HashMap();
        params.put("order_id", order_id);
        // Gson serializes the set as a JSON array of its elements.
        params.put("goods_list", goods_list);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.d("aaa", "cimmt: "+json);
        Call call = instance.post(url, json);
        call.enqueue(new Callback() {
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
            public void onResponse(Call call, Response response) {

                // Unlike getDataForNet, parsing here runs on the OkHttp worker thread; only the
                // toasts and closing the activity are posted to the UI thread.
                try {
                    String order = response.body().string();
                    Gson gson = new Gson();
                    OrderActualResultBean orderDetailBean = gson.fromJson(order, OrderActualResultBean.class);

                    // A code of 0 counts as success and closes the screen; any other code keeps it
                    // open and shows a failure toast.
                    if (orderDetailBean.getCode() ==0) {
                        loadingDialog.dismiss();
                        runOnUiThread(() -> {
                            Toast.makeText(OrderDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            removeCurrentActivity();
                        });
                    } else {
                        loadingDialog.dismiss();
                        runOnUiThread(() -> Toast.makeText(OrderDetailActivity.this, "提交失败", Toast.LENGTH_SHORT).show());
                    }

                } catch (Exception e) {
                    loadingDialog.dismiss();
                    runOnUiThread(() -> CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses only the field's dialog; a dialog still showing from getDataForNet is a
        // separate instance.
        loadingDialog.dismiss();
        loadingDialog = null;
    }

}
