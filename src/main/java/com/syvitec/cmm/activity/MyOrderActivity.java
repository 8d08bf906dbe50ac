/*
 * Shows the user's orders in five ViewPager pages under tabs, each MyOrderPager built for one
 * status code and sharing one handler. initData sets up the tabs and pages and then registers for
 * EventBus events, and onDestroy unregisters. A REFRESH_ORDER1 to REFRESH_ORDER5 event reloads
 * page 1 of the pager at index 0 to 4, and onResume re-runs initData on every pager. MyHandler
 * takes a payment result message, shows a success or failure toast, posts REFRESH_ORDER1 on
 * success, and then removes the activity from ActivityManager.
 */
package com.syvitec.cmm.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.MyOrderPagerAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.pager.MyOrderPager;
import com.syvitec.cmm.utils.ActivityManager;
import com.syvitec.cmm.utils.PayResult;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tab_layout_my_order)
    TabLayout tabLayoutMyOrder;
    @BindView(R.id.viewpager_my_order)
    ViewPager viewpagerMyOrder;
    private List<MyOrderPager> pagers;
    private MyOrderPagerAdapter myOrderPagerAdapter;
    /**
     * Created at construction, before initViewPager runs, so every pager receives the same handler
     * instance.
     */
    MyHandler myHandler = new MyHandler(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(MessageEvent messageEvent) {
        Log.e("OnMessageEvent", String.valueOf(messageEvent.getCode()));
        // Each event code maps to a fixed pager index, so the order in which initViewPager adds
        // pagers decides which list each event reloads.
        if (messageEvent.getCode() == MessageEvent.REFRESH_ORDER1) {
            pagers.get(0).getDataForNet(1);
        } else if (messageEvent.getCode() == MessageEvent.REFRESH_ORDER2) {
            pagers.get(1).getDataForNet(1);
        } else if (messageEvent.getCode() == MessageEvent.REFRESH_ORDER3) {
            pagers.get(2).getDataForNet(1);
        } else if (messageEvent.getCode() == MessageEvent.REFRESH_ORDER4) {
            pagers.get(3).getDataForNet(1);
        } else if (messageEvent.getCode() == MessageEvent.REFRESH_ORDER5) {
            pagers.get(4).getDataForNet(1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This relies on initData having already set myOrderPagerAdapter; if the adapter is still
        // null, this throws.
        for (int i = 0; i < myOrderPagerAdapter.getPagers().size(); i++) {
            myOrderPagerAdapter.getPagers().get(i).initData();
        }
    }
    @Override
    protected void initData() {
        initTab();
        initViewPager();
        // Registration comes after the pagers exist, so an event delivered right away can index
        // into them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Pagers are added for statuses 1, 5, 4, 0 and 6 at indices 0 to 4; the switch below and
        // OnMessageEvent both depend on this order.
        pagers = new ArrayList<>();
        pagers.add(new MyOrderPager(this, 1, myHandler));
        pagers.add(new MyOrderPager(this, 5, myHandler));
        pagers.add(new MyOrderPager(this, 4, myHandler));
        pagers.add(new MyOrderPager(this, 0, myHandler));
        pagers.add(new MyOrderPager(this, 6, myHandler));

        myOrderPagerAdapter = new MyOrderPagerAdapter(pagers);
        viewpagerMyOrder.setAdapter(myOrderPagerAdapter);
        // A missing extra defaults to status 0, which selects index 3; a status not listed leaves
        // the pager on its first page.
        int status = getIntent().getIntExtra("status", 0);
        // 根据订单状态选中对应页
        switch (status) {
            case 1:
                viewpagerMyOrder.setCurrentItem(0, false);
                break;
            case 4:
                viewpagerMyOrder.setCurrentItem(2, false);
                break;
            case 5:
                viewpagerMyOrder.setCurrentItem(1, false);
                break;
            case 6:
                viewpagerMyOrder.setCurrentItem(4, false);
                break;
            case 0:
                viewpagerMyOrder.setCurrentItem(3, false);
                break;
        }
    }


    /**
     * 初始化TabLayout
     */
    private void initTab() {
        // This runs before initViewPager sets the adapter; TabLayout follows the ViewPager's
        // adapter change to build the tabs.
        tabLayoutMyOrder.setupWithViewPager(viewpagerMyOrder);
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still pending, so
         * get() can return null.
         */
        private WeakReference<MyOrderActivity> mActivity;

        public MyHandler(MyOrderActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and its obj must be a Map of strings, because it is cast
            // without a check.
            if (msg.what == 1) {

                Map<String, String> result = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(result);
                // 异步返回的支付结果
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    CustomToast.showToast(R.drawable.success, "支付成功");
                    // On success, the REFRESH_ORDER1 event reloads the pager at index 0 through
                    // OnMessageEvent.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_ORDER1));
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    CustomToast.showToast(R.drawable.failure, "支付失败");
                }
                // The activity is removed after both success and failure.
                ActivityManager.getInstance().remove(mActivity.get());
            }
        }
    }
}
