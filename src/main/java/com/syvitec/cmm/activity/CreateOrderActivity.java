/*
 * Builds the order confirmation screen and drives order creation and payment through WeChat or
 * Alipay. On start it posts the chosen goods ids, market and user to the server, then shows the
 * returned goods, freight, goods total and default delivery address. The user can pick another
 * address through ReceiverAddressActivity, choose a delivery time in a bottom dialog, and commit.
 * Commit validates the input, posts the order, keeps the returned order number in total_no, and
 * requests a signed payment payload. OkHttp callbacks run off the main thread, so UI work is
 * posted with runOnUiThread, and the Alipay result comes back through MyHandler.
 */
package com.syvitec.cmm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.ConfirmOrderListViewAdapter;
import com.syvitec.cmm.adapter.TimeSelectAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.ConfirmOrdersBean;
import com.syvitec.cmm.bean.FreightBean;
import com.syvitec.cmm.bean.OrderBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.bean.WXbean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.Constants;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.PayResult;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认/创建订单
 */
public class CreateOrderActivity extends BaseActivity {


    /**
     * Views below are bound by ButterKnife from activity_create_order. The add-address prompt and
     * the default-address block are shown one at a time, and checkInput reads the prompt's
     * visibility to decide whether an address has been chosen.
     */
    @BindView(R.id.rl_create_order_address)
    RelativeLayout rlCreateOrderAddress;
    @BindView(R.id.tv_create_order_add_address)
    TextView tvCreateOrderAddAddress;
    @BindView(R.id.rl_create_order_default_address)
    RelativeLayout rlCreateOrderDefaultAddress;
    @BindView(R.id.iv_create_order_commit)
    ImageView ivCreateOrderCommit;
    @BindView(R.id.lv_create_order)
    ListView lvCreateOrder;
    @BindView(R.id.tv_create_order_freight)
    TextView tvCreateOrderFreight;
    @BindView(R.id.iv_create_order_freight_detail)
    ImageView ivCreateOrderFreightDetail;
    @BindView(R.id.tv_create_order_money)
    TextView tvCreateOrderMoney;
    @BindView(R.id.tv_create_order_name)
    TextView tvCreateOrderName;
    @BindView(R.id.tv_create_order_mobile)
    TextView tvCreateOrderMobile;
    @BindView(R.id.tv_create_order_address)
    TextView tvCreateOrderAddress;
    /**
     * Container for the whole order content; initData hides it and the goods response shows it
     * again, so a failed load leaves it hidden.
     */
    @BindView(R.id.rl_create_order)
    RelativeLayout rlCreateOrder;
    @BindView(R.id.tv_create_order_time)
    TextView tvCreateOrderTime;
    @BindView(R.id.rl_create_order_time)
    RelativeLayout rlCreateOrderTime;

    /**
     * Parsed goods response. getTotalPrice and both payment branches of commit read it without
     * null checks, so they rely on the goods request having succeeded.
     */
    private ConfirmOrdersBean confirmOrdersBean;
    /**
     * Message code the Alipay worker thread sends to MyHandler; handleMessage acts only on this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;//阿里支付
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Request code passed to startActivityForResult for address selection and matched again in
     * onActivityResult.
     */
    private static final int SELECT_ADDRESS = 1;
    private static final int ADD_ADDRESS = 2;
    /**
     * Delivery address fields filled either from the server's default address or from the
     * selection result, then copied into the order body. Coordinates are kept as strings because
     * the body sends them that way.
     */
    private String name, mobile, detail, province, city, region,latitude,longitude;
    /**
     * Created in getGoodsListForNet and reused by both payment flows, so commit depends on
     * initData having run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Parallel lists from the intent extras goods_ids and goods_number, where position i of one
     * matches position i of the other.
     */
    private ArrayList<Integer> goodsIdList;
    private ArrayList<Integer> goodsNumberList;
    /**
     * Raw map from goods id (Integer) to quantity, built from the two lists. Lookups must use
     * boxed Integer keys, which is why goods ids are run through Integer.parseInt before lookup.
     */
    private Map goodsNumberMap;
    private FreightBean freightBean;
    /**
     * Order number from the create-order response, written on an OkHttp thread. cancelPay and the
     * WeChat request's extData read it.
     */
    private String total_no;
    /**
     * Delivery time string in the form "yyyy-MM-dd HH:mm". initData gives it a default, and the
     * time dialog overwrites it.
     */
    private String time;//预约时间
    /**
     * Sent as a one-element list in the goods request. onActivityResult resets it to 1, while the
     * order body always sends the literal 1.
     */
    private int market_id = 1;//市场id
    /**
     * The tomorrow option in the time dialog sets this to 1; checkInput applies the minimum-amount
     * rule only while it is 1.
     */
    private int is_twm = 1;//1明日
    /**
     * Created once goods arrive; commit reads the per-order remarks from it.
     */
    private ConfirmOrderListViewAdapter confirmOrderListViewAdapter;

    /**
     * Static handler that holds the activity only weakly, so a pending payment message does not
     * keep the activity reachable. It is built during field initialisation on the main thread with
     * the no-Looper constructor, so handleMessage runs on the main looper and can show toasts and
     * start activities.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CreateOrderActivity> mActivity;

        public MyHandler(CreateOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map<String, String> returned by PayTask.payV2 on the worker
                    // thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        CustomToast.showToast(R.drawable.success, "支付成功");
                        // The cart refresh event is posted on both success and failure, so the
                        // cart screen reloads either way.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CART));
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", 5);
                        // On success it opens MyOrderActivity with an int extra "status" of 5.
                        mActivity.get().enterActivity(MyOrderActivity.class, bundle);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        CustomToast.showToast(R.drawable.failure, "支付失败");
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CART));
                        // On any non-success status it asks the server to cancel the unpaid order
                        // identified by total_no.
                        mActivity.get().cancelPay();
                    }
                    // In both outcomes the activity is removed from ActivityManager's tracking.
                    ActivityManager.getInstance().remove(mActivity.get());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 取消未支付的订单
     */
    private void cancelPay() {
        // Posts {"total_no": <order number>} to the cancel endpoint. Both callbacks are empty, so
        // neither a network failure nor the server's reply reaches the user.
        Map map = new HashMap<>();
        map.put("total_no", total_no);
        OkHttpUtil.getInstance().post(Constants.cancelPayUrl, new Gson().toJson(map)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued payment message so MyHandler does not act after the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Built at construction time on the main thread, which ties the handler to the main looper.
     */
    MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initData() {
        // Content stays hidden until the goods response has filled the list, totals and address.
        rlCreateOrder.setVisibility(View.GONE);
        /**
         * 默认预约时间为第二天 09:00
         */
        time=getTomorrowDate()+" 09:00";
        Log.d("aaa", "initData: "+time);
        // The goods request is the only place loadingDialog is created, so it must run before any
        // payment flow can call show.
        getGoodsListForNet();
    }

    /**
     * Adds one calendar day to the current time in the device's default time zone, rolling over
     * month and year ends, and formats it as yyyy-MM-dd.
     */
    private String getTomorrowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        Date tomorrow = cal.getTime();
        return formatter.format(tomorrow);
    }

    /**
     * Reads both goods extras, builds the quantity map and posts the request. Missing extras make
     * goodsIdList null and the size call throws. A goods_number list shorter than goods_ids throws
     * IndexOutOfBounds.
     */
    private void getGoodsListForNet() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        goodsIdList = getIntent().getIntegerArrayListExtra("goods_ids");
        goodsNumberList = getIntent().getIntegerArrayListExtra("goods_number");
        List<Integer> market_ids = new ArrayList<>();
        market_ids.add(market_id);
        goodsNumberMap = new HashMap();
        // A duplicate id keeps the last quantity. For example, ids [7, 9] with numbers [2, 1] give
        // {7=2, 9=1}.
        for (int i = 0; i < goodsIdList.size(); i++) {
            goodsNumberMap.put(goodsIdList.get(i), goodsNumberList.get(i));
        }
        // Gson turns this into something like {"aid":[7,9],"market_id":[1],"user_id":[42]}, with
        // every value sent as an array.
        Map map = new HashMap<>();
        map.put("aid", goodsIdList);
        map.put("market_id", market_ids);
        ArrayList<Integer> user_id = new ArrayList<>();
        user_id.add(UserInfoUtils.getUser(CreateOrderActivity.this).getUser_id());
        map.put("user_id", user_id);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        OkHttpUtil.getInstance().post(Constants.confirmOrderGoodsInfoUrl, json).enqueue(new Callback() {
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
                // The body is read on the OkHttp thread. string() consumes it, so it is read only
                // once and then parsed.
                String json = response.body().string();
                // Any failure from here on (bad JSON, a missing nested object, an NPE) lands in
                // the catch below and shows the busy toast instead of the content.
                try {
                    confirmOrdersBean = new Gson().fromJson(json, ConfirmOrdersBean.class);
                    // A refusal carries no data; it throws here, so the catch below reports it.
                    Objects.requireNonNull(confirmOrdersBean.getData());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            rlCreateOrder.setVisibility(View.VISIBLE);
                            // The adapter gets the quantity map so each row can show its count.
                            confirmOrderListViewAdapter = new ConfirmOrderListViewAdapter(CreateOrderActivity.this, confirmOrdersBean, goodsNumberMap);
                            lvCreateOrder.setAdapter(confirmOrderListViewAdapter);
                            // Freight is shown as the raw double from the server, so 8.0 appears
                            // as "运费：8.0".
                            tvCreateOrderFreight.setText("运费：" + confirmOrdersBean.getData().getUser_info().getExpress_price());
                            // The shown amount is the goods total with zero freight added.
                            tvCreateOrderMoney.setText(String.valueOf(getTotalPrice(0)));
                            // A freight value of exactly 0.00 is taken to mean there is no default
                            // address. The add prompt is shown and address_id becomes 0; any other
                            // value reads the default address from user_info.
                            if (confirmOrdersBean.getData().getUser_info().getExpress_price() == 0.00) {
                                rlCreateOrderDefaultAddress.setVisibility(View.GONE);
                                tvCreateOrderAddAddress.setVisibility(View.VISIBLE);
                                address_id = 0;
                            } else {
                                ConfirmOrdersBean.DataBean.UserInfoBean.UseraddressBean useraddressList =
                                        confirmOrdersBean.getData().getUser_info().getUseraddress();
                                longitude=String.valueOf(useraddressList.getLongitude());
                                latitude=String.valueOf(useraddressList.getLatitude());
                                rlCreateOrderDefaultAddress.setVisibility(View.VISIBLE);
                                tvCreateOrderAddAddress.setVisibility(View.GONE);
                                name = useraddressList.getName();
                                mobile = useraddressList.getPhone();
                                province = useraddressList.getProvince();
                                city = useraddressList.getCity();
                                region = useraddressList.getRegion();
                                detail = useraddressList.getDetail();
                                address_id = useraddressList.getId();
                                tvCreateOrderName.setText(name);
                                tvCreateOrderMobile.setText(mobile);
                                // Parts are joined with no separators, e.g. province + city +
                                // region + detail in one run.
                                tvCreateOrderAddress.setText(province + city + region + detail);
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

    /**
     * Always gives two decimals, e.g. 3.5 becomes "3.50" and 2 becomes "2.00".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    /**
     * Returns false, with a toast, when no address is chosen. When is_twm is 1 it also requires a
     * goods total of at least 100, without freight. For example, 99.99 fails and 100.00 passes. In
     * both branches the freight label is set to 0 and the total is refreshed.
     */
    public boolean checkInput() {

        if (tvCreateOrderAddAddress.getVisibility() == View.VISIBLE) {
            CustomToast.showToast(R.drawable.failure, "请选择地址");
            return false;
        }
        if (is_twm==1){
            if (getTotalPrice(0) < 100) {
                tvCreateOrderFreight.setText("运费：0");
                CustomToast.showToast(R.drawable.failure, "低于一百不予配送");
                tvCreateOrderMoney.setText(String.valueOf(getTotalPrice(0)));
                return false;
            }
            tvCreateOrderFreight.setText("运费：0");
            tvCreateOrderMoney.setText(String.valueOf(getTotalPrice(0)));
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only address selection is handled, and resultCode is not checked. When the user backs
        // out without returning data, data is null and the previous address stays.
        if (requestCode == SELECT_ADDRESS) {
            if (data != null) {
                name = data.getStringExtra("name");
                mobile = data.getStringExtra("mobile");
                detail = data.getStringExtra("detail");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                region = data.getStringExtra("region");
                // Missing coordinate extras default to 0, stored as "0.0". A missing address_id
                // becomes 0, the same value used for "no address".
                latitude = String.valueOf(data.getDoubleExtra("latitude",0));
                longitude = String.valueOf(data.getDoubleExtra("longitude",0));
                address_id = data.getIntExtra("address_id", 0);
                market_id=1;
                // Showing the address block and hiding the prompt is what lets checkInput pass the
                // address check.
                tvCreateOrderAddAddress.setVisibility(View.GONE);
                rlCreateOrderDefaultAddress.setVisibility(View.VISIBLE);
                tvCreateOrderName.setText(name);
                tvCreateOrderMobile.setText(mobile);
                tvCreateOrderAddress.setText(province + city + region + detail);
            }
        }
    }

    /**
     * 计算总金额
     *
     * @param express 运费
     */
    private double getTotalPrice(double express) {

        // Sums price × quantity for every goods item in every order_info group, adds express, then
        // rounds half-up to two decimals. BigDecimal.valueOf uses the double's decimal string, so
        // 12.5 × 3 + 8.99 × 2 gives exactly 55.48. Quantities are looked up by parsed goods id. A
        // goods id missing from goodsNumberMap returns null and the int cast throws. A non-numeric
        // id throws NumberFormatException.
        BigDecimal totalPrice = new BigDecimal(0.00);

        BigDecimal itemTotalPrice = new BigDecimal(0.00);
        for (int i = 0; i < confirmOrdersBean.getData().getOrder_info().size(); i++) {
            for (int j = 0; j < confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().size(); j++) {
                double price = confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getPrice();
                int number = (int) goodsNumberMap.get(Integer.parseInt(confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getId()));
                itemTotalPrice = itemTotalPrice.add(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(number)));
            }
        }
        // The result is 0 + express + items. Rounding happens only once, at the end. For example,
        // items totalling 10.005 with zero freight become 10.01.
        return totalPrice.add(BigDecimal.valueOf(express)).add(itemTotalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //收货地址id
    private int address_id;

    /**
     * Both the add prompt and the existing address block open ReceiverAddressActivity in selection
     * mode for a result.
     */
    @OnClick({R.id.tv_create_order_add_address, R.id.iv_create_order_commit, R.id.iv_create_order_freight_detail,
            R.id.rl_create_order_default_address, R.id.rl_create_order_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_order_add_address:
            case R.id.rl_create_order_default_address:
                Intent intent = new Intent(CreateOrderActivity.this, ReceiverAddressActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECT_ADDRESS);
                break;
            case R.id.iv_create_order_commit:
                commit();
                break;
            case R.id.iv_create_order_freight_detail:
                freightDetail();
                break;
            case R.id.rl_create_order_time:
                selectTime();
                break;
        }
    }

    /**
     * Shows a static freight explanation layout in a dialog; no data is bound to it.
     */
    private void freightDetail() {
        View view = LayoutInflater.from(CreateOrderActivity.this).inflate(R.layout.dialog_freight_detail, null);
        DialogUtil.showDialog(CreateOrderActivity.this, view);
    }

    /**
     * Runs only when checkInput passes, then offers WeChat and Alipay in a bottom sheet. Each
     * option rebuilds the same order body on its own, so a change to the request fields has to be
     * made in both listeners.
     */
    private void commit() {
        if (checkInput()) {

            View view = LayoutInflater.from(CreateOrderActivity.this).inflate(R.layout.dialog_select_pay_way, null);
            TextView tv_dialog_select_pay_way_zfb = view.findViewById(R.id.tv_dialog_select_pay_way_zfb);
            TextView tv_dialog_select_pay_way_wx = view.findViewById(R.id.tv_dialog_select_pay_way_wx);
            Dialog dialog = DialogUtil.showBottomDialog(CreateOrderActivity.this, view);

            // WeChat branch. It creates the order, posts the returned order data to the signing
            // endpoint, and launches WeChat with the signed fields.
            tv_dialog_select_pay_way_wx.setOnClickListener(v -> {
                loadingDialog.show();
                dialog.dismiss();
                int user_id = UserInfoUtils.getUser(CreateOrderActivity.this).getUser_id();

                // One entry per goods item across all groups, with its quantity from
                // goodsNumberMap and its seller from the item's user_id.
                List<Map> goodsList = new ArrayList<>();
                for (int i = 0; i < confirmOrdersBean.getData().getOrder_info().size(); i++) {
                    for (int j = 0; j < confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().size(); j++) {
                        Map goodsListMap = new HashMap<>();
                        goodsListMap.put("goods_id", Integer.parseInt(confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getId()));
                        goodsListMap.put("goods_num", goodsNumberMap.get(Integer.parseInt(confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getId())));
                        goodsListMap.put("seller_id", confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getUser_id());
                        goodsList.add(goodsListMap);
                    }
                }
                // goods_list and remark are JSON strings placed as string values in the outer map,
                // so the server receives them double-encoded, e.g.
                // "goods_list":"[{\"goods_id\":7,...}]".
                String jsonArray = new Gson().toJson(goodsList);

                String remark = new Gson().toJson(confirmOrderListViewAdapter.getRemark());

                Map map = new HashMap<>();
                map.put("remark", remark);
                map.put("yuyue_time", time);
                map.put("goods_list", jsonArray);
                map.put("name", name);
                map.put("phone", mobile);
                map.put("province", province);
                map.put("region", region);
                map.put("user_id", user_id);
                map.put("city", city);
                map.put("detail", detail);
                map.put("long", longitude);
                map.put("lat", latitude);
                map.put("market_id", 1);
                map.put("is_twm", is_twm);
                Log.e("json1111", new Gson().toJson(map));
                // The order body is posted from the click handler; the response arrives on an
                // OkHttp thread.
                OkHttpUtil.getInstance().post(Constants.createOrderUrl, new Gson().toJson(map)).enqueue(new Callback() {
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
                        String getOrderJson = response.body().string();
                        try {
                            // No code check is made here. A response without data serialises as
                            // "null", and getOrder_no then throws into the catch below.
                            OrderBean orderBean = new Gson().fromJson(getOrderJson, OrderBean.class);
                            String order = new Gson().toJson(orderBean.getData());
                            // total_no is kept before signing so the WeChat request can carry it
                            // in extData.
                            total_no = orderBean.getData().getOrder_no();

                            OkHttpUtil.getInstance().post(Constants.WXSignUrl, order).enqueue(new Callback() {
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
                                    String orderInfo = response.body().string();
                                    try {
                                        // Registers the app id with the WeChat SDK, then fills
                                        // PayReq from the signed response. "Sign=WXPay" is the
                                        // fixed package value that WeChat app pay expects.
                                        WXbean wXbean = new Gson().fromJson(orderInfo, WXbean.class);
                                        //注册到微信
                                        IWXAPI api = WXAPIFactory.createWXAPI(CreateOrderActivity.this, Constants.WxPayAppId);
                                        api.registerApp(Constants.WxPayAppId);
                                        //启动微信进行支付
                                        PayReq request = new PayReq();
                                        request.appId = Constants.WxPayAppId;
                                        request.partnerId = wXbean.getData().getPartnerid();
                                        request.prepayId = wXbean.getData().getPrepayid();
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = wXbean.getData().getNoncestr();
                                        request.timeStamp = wXbean.getData().getTimestamp();
                                        request.sign = wXbean.getData().getSign();
                                        request.extData = total_no;
                                        loadingDialog.dismiss();
                                        // sendReq hands control to the WeChat app; the payment
                                        // result is not handled in this activity.
                                        api.sendReq(request);
                                        // The activity leaves ActivityManager's tracking as soon
                                        // as the request is sent.
                                        ActivityManager.getInstance().remove(CreateOrderActivity.this);
                                    } catch (Exception e2) {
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
                        } catch (Exception e1) {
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
            });
            // Alipay branch. It builds the same order body, then requires code 0 from the
            // create-order response before requesting the signed order string.
            tv_dialog_select_pay_way_zfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    loadingDialog.show();
                    int user_id = UserInfoUtils.getUser(CreateOrderActivity.this).getUser_id();
                    List<Map> goodsList = new ArrayList<>();
                    for (int i = 0; i < confirmOrdersBean.getData().getOrder_info().size(); i++) {
                        for (int j = 0; j < confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().size(); j++) {
                            Map goodsListMap = new HashMap<>();
                            goodsListMap.put("goods_id", Integer.parseInt(confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getId()));
                            goodsListMap.put("goods_num", goodsNumberMap.get(Integer.parseInt(confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getId())));
                            goodsListMap.put("seller_id", confirmOrdersBean.getData().getOrder_info().get(i).getGoodslist().get(j).getUser_id());
                            goodsList.add(goodsListMap);
                        }
                    }
                    String jsonArray = new Gson().toJson(goodsList);
                    String remark = new Gson().toJson(confirmOrderListViewAdapter.getRemark());
                    Map map = new HashMap<>();
                    map.put("remark", remark);
                    map.put("yuyue_time", time);
                    map.put("goods_list", jsonArray);
                    map.put("name", name);
                    map.put("phone", mobile);
                    map.put("province", province);
                    map.put("region", region);
                    map.put("user_id", user_id);
                    map.put("city", city);
                    map.put("detail", detail);
                    map.put("long", longitude);
                    map.put("lat", latitude);
                    map.put("market_id", 1);
                    map.put("is_twm", is_twm);
                    String json = new Gson().toJson(map);
                    Log.e("json", json);
                    // Posted as a JSON string body; both callbacks arrive on an OkHttp thread.
                    OkHttpUtil.getInstance().post(Constants.createOrderUrl, json).enqueue(new Callback() {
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
                                OrderBean orderBean = new Gson().fromJson(response.body().string(), OrderBean.class);
                                // Any code other than 0 shows the server's own message instead of
                                // continuing to payment.
                                if (orderBean.getCode() == 0) {
                                    String order = new Gson().toJson(orderBean.getData());
                                    total_no = orderBean.getData().getOrder_no();
                                    // The signing endpoint returns a StatusBean whose data is the
                                    // complete order string that payV2 consumes.
                                    OkHttpUtil.getInstance().post(Constants.ZFBSignUrl, order).enqueue(new Callback() {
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
                                            String orderInfo = response.body().string();
                                            try {
                                                StatusBean orderInfoBean = new Gson().fromJson(orderInfo, StatusBean.class);
                                                String payInfo = orderInfoBean.getData();
                                                Log.e("orderInfo", orderInfo);
                                                // loadingDialog is dismissed here and again before
                                                // the worker thread starts.
                                                loadingDialog.dismiss();
                                                // 必须异步调用
                                                Runnable payRunnable = new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // payV2 blocks until the user finishes in the Alipay
                                                        // UI, so it runs on its own thread. Its result map
                                                        // is wrapped in a Message with SDK_PAY_FLAG and
                                                        // passed to myHandler, which brings it back to the
                                                        // main thread. The second argument true asks the SDK
                                                        // to show its own loading indicator.
                                                        PayTask alipay = new PayTask(CreateOrderActivity.this);
                                                        Map<String, String> result = alipay.payV2(payInfo, true);
                                                        Message msg = new Message();
                                                        msg.what = SDK_PAY_FLAG;
                                                        msg.obj = result;
                                                        myHandler.sendMessage(msg);
                                                    }
                                                };
                                                loadingDialog.dismiss();
                                                // 必须异步调用
                                                Thread payThread = new Thread(payRunnable);
                                                payThread.start();
                                            } catch (Exception e3) {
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
                                    runOnUiThread(() -> {
                                        loadingDialog.dismiss();
                                        // The server's failure message is read on the UI thread
                                        // and shown as the toast text.
                                        String message = orderBean.getMessage();
                                        CustomToast.showToast(R.drawable.failure, message);
                                    });
                                }
                            } catch (Exception e2) {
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
    }

    /**
     * Opens a bottom sheet with a cancel icon, a date radio group and a list of time slots. Only
     * the tomorrow option fills the list.
     */
    private void selectTime() {
        View view = LayoutInflater.from(CreateOrderActivity.this).inflate(R.layout.dialog_time_select, null);
        Dialog dialog = DialogUtil.showBottomDialog(CreateOrderActivity.this, view);
        ImageView iv_dialog_time_select_cancel = view.findViewById(R.id.iv_dialog_time_select_cancel);
        RadioGroup rg_dialog_time_select_date = view.findViewById(R.id.rg_dialog_time_select_date);
        ListView lv_dialog_time_select = view.findViewById(R.id.lv_dialog_time_select);
        iv_dialog_time_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TimeSelectAdapter adapter = new TimeSelectAdapter(CreateOrderActivity.this);
        lv_dialog_time_select.setAdapter(adapter);
        lv_dialog_time_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The chosen slot string becomes the order's yuyue_time; is_twm was already set
                // when the date was checked.
                time = adapter.getTime(position);
                tvCreateOrderTime.setText(time);
            }
        });


        rg_dialog_time_select_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据选择的日期展示可选的时间
                if (checkedId == R.id.rb_dialog_time_select_tomorrow){
                    // The local list named time shadows the time field, so only the adapter
                    // receives these values.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    is_twm = 1;
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, 1);
                    List<String> time = new ArrayList<>();
                    // Hours 5 to 19 give 15 slots. "%2d" pads 5 to " 5", and the replace turns it
                    // into "05", giving "yyyy-MM-dd 05:00" up to "yyyy-MM-dd 19:00".
                    for (int i = 5; i < 20; i++) {
                        time.add(formatter.format(cal.getTime()) +" "+ String.format("%2d", i).replace(" ", "0") + ":00");
                    }
                    adapter.setData(time);
                }
            }
        });
        // Checking the option programmatically fires the listener, so the list is filled at once
        // and is_twm is reset to 1 each time the dialog opens.
        rg_dialog_time_select_date.check(R.id.rb_dialog_time_select_tomorrow);


    }
}
