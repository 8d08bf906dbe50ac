/*
 * Shows a seller's shop screen: a header with the shop name and its on-sale, off-shelf and view
 * counts, filled from one network request, above two SellerShopPager pages shown in a ViewPager
 * with tabs. initData starts the header request and builds the pages. The OkHttp callback parses
 * the reply into sellerShopBean on a background thread and then signals MyHandler, which copies
 * the values into the header views. The release button opens SellerReleaseActivity with request
 * code 10, and a result with that code makes every page reload from its first page.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.SellerCompleteInformationActivity;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.activity.SellerReleaseActivity;
import com.syvitec.cmm.adapter.SellerShopPagerAdapter;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.SellerShopBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.pager.SellerShopPager;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.android.material.tabs.TabLayout;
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

public class SellerShopFragment extends BaseFragment {


    @BindView(R.id.btn_seller_shop_release)
    Button btnSellerShopRelease;
    @BindView(R.id.tv_seller_shop_name)
    TextView tvSellerShopName;
    @BindView(R.id.tv_seller_shop_name5)
    TextView tvSellerShopOnSaleCount;
    @BindView(R.id.tv_seller_shop_name6)
    TextView tvSellerShopOffShelfCount;
    @BindView(R.id.tv_seller_shop_name7)
    TextView tvSellerShopViewCount;
    @BindView(R.id.tab_layout_seller_shop)
    TabLayout tabLayoutSellerShop;
    @BindView(R.id.viewpager_seller_shop)
    ViewPager viewpagerSellerShop;
    /**
     * Built in initViewPager and also handed to each page, so the pages and getSellerShopPagerList
     * share this one list; it is null until initData runs.
     */
    private List<SellerShopPager> sellerShopPagerList;
    /**
     * Written by the network callback just before it signals handler, and read by MyHandler; stays
     * null until the first reply parses.
     */
    private SellerShopBean sellerShopBean;
    @BindView(R.id.tv_seller_shop_update)
    ImageView tvSellerShopUpdate;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment, so the header updates run on that thread and not on the OkHttp thread.
     */
    private MyHandler handler = new MyHandler(new WeakReference<>(this));

    /**
     * Static and holding only a weak reference, so a message still pending does not keep a
     * destroyed fragment alive; the message's what value is never read.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SellerShopFragment> sellerShopFragmentWeakReference;

        public MyHandler(WeakReference<SellerShopFragment> sellerShopFragmentWeakReference) {
            this.sellerShopFragmentWeakReference = sellerShopFragmentWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SellerShopFragment fragment = sellerShopFragmentWeakReference.get();
            // A fragment already gone, or an answer without data (a refusal), leaves the header as it is.
            if (fragment == null || fragment.sellerShopBean == null || fragment.sellerShopBean.getData() == null) {
                return;
            }
            // Each count gets a fixed label prefix followed by the raw value from the parsed data;
            // for example, getOnGoods() of 3 shows as the on-sale label then 3.
            sellerShopFragmentWeakReference.get().tvSellerShopName.setText(sellerShopFragmentWeakReference.get().sellerShopBean.getData().getMerchant_name());
            sellerShopFragmentWeakReference.get().tvSellerShopOnSaleCount.setText("在售量：" + sellerShopFragmentWeakReference.get().sellerShopBean.getData().getOnGoods());
            sellerShopFragmentWeakReference.get().tvSellerShopOffShelfCount.setText("下架量：" + sellerShopFragmentWeakReference.get().sellerShopBean.getData().getOffGoods());
            sellerShopFragmentWeakReference.get().tvSellerShopViewCount.setText("浏览量：" + sellerShopFragmentWeakReference.get().sellerShopBean.getData().getHit());
        }
    }


    /**
     * Returns the live list, not a copy, so callers see the same pages that onActivityResult
     * reloads; returns null if initData has not run.
     */
    public List<SellerShopPager> getSellerShopPagerList() {
        return sellerShopPagerList;
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_seller_shop, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The header request is asynchronous, so the pages are built right away without waiting
        // for its reply.
        getDataForNet();
        initViewPager();
    }

    @OnClick({R.id.btn_seller_shop_release, R.id.tv_seller_shop_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_seller_shop_release:
                //发布
                SellerMainActivity sellerMainActivity = (SellerMainActivity) context;
                // Started from the activity with request code 10, the same code onActivityResult
                // checks before reloading the pages.
                sellerMainActivity.startActivityForResult(new Intent(context, SellerReleaseActivity.class), 10);
                break;
            case R.id.tv_seller_shop_update:
                //点击更新按钮
                Intent intent = new Intent(context, SellerCompleteInformationActivity.class);
                intent.putExtra("isUpdate", true);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Posts the JSON-encoded parameter map to Constants.buyerShopUrl. Only the user ID varies,
     * taken from UserInfoUtils; the other values are fixed. The reply arrives off the main thread,
     * so all UI work goes through post or handler.
     */
    public void getDataForNet() {

        Map<String, Object> map = new HashMap<>();
        map.put("buyer_id", 1);
        map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        map.put("status", 10);
        map.put("page_no", 1);
        map.put("type", 0);
        map.put("page_size", 5);
        String str = new Gson().toJson(map);
        OkHttpUtil.getInstance().post(Constants.buyerShopUrl, str).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp thread, so the toast is posted to a view to be shown
                // on the UI thread.
                tvSellerShopName.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    // If reading or parsing throws, the assignment never happens and no message is
                    // sent, so the previous bean and the header stay as they were.
                    sellerShopBean = gson.fromJson(response.body().string(), SellerShopBean.class);
                    // The field is set before the message is sent, so handleMessage sees this
                    // reply's bean unless a later reply has already replaced it.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Two pages are built with the values 10 and 20, each given the shared list. The adapter
        // and tabs are attached only after the list is filled, so one tab appears per page.
        sellerShopPagerList = new ArrayList<>();
        sellerShopPagerList.add(new SellerShopPager(context, 10, sellerShopPagerList));
        sellerShopPagerList.add(new SellerShopPager(context, 20, sellerShopPagerList));
        SellerShopPagerAdapter adapter = new SellerShopPagerAdapter(sellerShopPagerList);
        viewpagerSellerShop.setAdapter(adapter);
        tabLayoutSellerShop.setupWithViewPager(viewpagerSellerShop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发布商品返回后，重新请求两个Pager
        if (requestCode == 10) {
            // Calls getDataForNet(1, true) on each page; this needs initData to have filled
            // sellerShopPagerList first.
            for (int i = 0; i < sellerShopPagerList.size(); i++) {
                sellerShopPagerList.get(i).getDataForNet(1, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
