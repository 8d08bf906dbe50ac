/*
 * Shows one seller's shop to a buyer as a paged three-column grid of goods, with the merchant
 * name, a hit count, a back button and a call dialog. initData builds the adapter over the shared
 * list, wires the pull-to-refresh and load-more listeners, then requests page 1. Each successful
 * reply appends its goods to that list and tells the adapter to redraw. The field pageNo holds the
 * last page asked for and is rolled back when a request fails, and each reply also fills phone for
 * the call dialog.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SellerShopRecyclerViewAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.SellerShopBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.utils.DialogUtil;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BuyerShopActivity extends BaseActivity {

    private int number = 1;
    /**
     * The last page requested, counted from 1. Refresh resets it to 1, and load-more raises it
     * before sending its request.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so
     * notifyDataSetChanged picks up the changes.
     */
    private List<SellerShopBean.DataBean.GoodsListBean.ListBean> list;
    private int user_id;
    private int buyer_id;
    /**
     * The seller's phone from the latest successful reply; it stays null until such a reply
     * arrives.
     */
    private String phone;
    private SellerShopRecyclerViewAdapter sellerReleasedRecyclerViewAdapter;
    @BindView(R.id.tv_buyer_shop)
    TextView tvBuyerShop;
    @BindView(R.id.tv_buyer_hot)
    TextView tv_buyer_hot;
    @BindView(R.id.recyclerview_buyer_shop)
    RecyclerView recyclerviewBuyerShop;
    @BindView(R.id.refresh_layout_buyer_shop)
    SmartRefreshLayout refreshLayoutBuyerShop;
    @BindView(R.id.iv_buyer_shop_back)
    ImageView ivBuyerShopBack;
    private int hit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_shop;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        setAdapter();
        setRefresh();
        getDataForNet(pageNo);
    }

    /**
     * The pageNo parameter shadows the field. Inside the callbacks, pageNo is the page this
     * request asked for, while BuyerShopActivity.this.pageNo is the shared counter.
     */
    private void getDataForNet(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        // A non-zero user_id extra in the launching Intent picks whose shop to show; when it is
        // missing (0), the logged-in user's own id is used. buyer_id is always the logged-in user.
        if (getIntent().getIntExtra("user_id", 0) != 0) {
            user_id = getIntent().getIntExtra("user_id", 0);
        } else {
            user_id = UserInfoUtils.getUser(this).getUser_id();
        }
        buyer_id = UserInfoUtils.getUser(this).getUser_id();
        map.put("buyer_id", buyer_id);
        map.put("user_id", user_id);
        map.put("status", 10);
        map.put("page_no", pageNo);
        map.put("type", 1);
        map.put("page_size", 10);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        OkHttpUtil.getInstance().post(Constants.buyerShopUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutBuyerShop.finishLoadMore(false);
                        refreshLayoutBuyerShop.finishRefresh(false);
                        // Undoes the load-more increment. If page 3 fails, the counter drops back
                        // to 2, and the next load-more asks for page 3 again; a failed page 1 is
                        // never decremented.
                        if (pageNo > 1) {
                            BuyerShopActivity.this.pageNo--;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    final SellerShopBean sellerShopBean = new Gson().fromJson(json, SellerShopBean.class);
                    // Only code -1 is treated as an unavailable shop, which closes this screen
                    // with a delisted toast. Any other code is read as data, so a reply missing
                    // its data object throws here and goes to the catch.
                    if (sellerShopBean.getCode() != -1) {
                        // The goods and phone are read off the main thread; only the list change
                        // and the view updates are posted to it.
                        final List<SellerShopBean.DataBean.GoodsListBean.ListBean> goods = sellerShopBean.getData().getGoodsList().getList();
                        phone = sellerShopBean.getData().getPhone();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Goods are appended, not replaced. Refresh empties the list
                                // first, so page 1 starts clean while later pages pile up.
                                list.addAll(goods);
                                tvBuyerShop.setText(String.valueOf(sellerShopBean.getData().getMerchant_name()));
                                tv_buyer_hot.setText("" + String.valueOf(sellerShopBean.getData().getHit()));
                                // Both are finished because this callback cannot tell whether a
                                // refresh or a load-more started the request.
                                refreshLayoutBuyerShop.finishLoadMore(true);
                                refreshLayoutBuyerShop.finishRefresh(true);
                                sellerReleasedRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeCurrentActivity();
                                Toast.makeText(BuyerShopActivity.this, "该店铺已下架", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutBuyerShop.finishLoadMore(false);
                            refreshLayoutBuyerShop.finishRefresh(false);
                            if (pageNo > 1) {
                                BuyerShopActivity.this.pageNo--;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a grid of three columns with 10dp spacing converted to pixels. The adapter wraps the
     * same list instance that getDataForNet fills.
     */
    private void setAdapter() {
        sellerReleasedRecyclerViewAdapter = new SellerShopRecyclerViewAdapter(this, list, 10, 1);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerviewBuyerShop.setLayoutManager(manager);
        recyclerviewBuyerShop.setAdapter(sellerReleasedRecyclerViewAdapter);
        recyclerviewBuyerShop.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(this, 10), false));
        recyclerviewBuyerShop.setHasFixedSize(true);
    }

    private void setRefresh() {
        refreshLayoutBuyerShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The counter is reset and the list cleared before the request, so the page-1
                // reply lands in an empty list. Notifying right away blanks the grid while it
                // loads.
                pageNo = 1;
                list.clear();
                sellerReleasedRecyclerViewAdapter.notifyDataSetChanged();
                getDataForNet(pageNo);
            }
        });
        refreshLayoutBuyerShop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Raised before the request; a failed request rolls it back inside getDataForNet.
                pageNo++;
                getDataForNet(pageNo);
            }
        });
    }

    /**
     * BuyerShopActivity_ViewBinding wires both ids to this method and passes in the clicked view.
     */
    @OnClick({R.id.buer_shop_call, R.id.iv_buyer_shop_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buer_shop_call:
                showNumberDialog();
                break;
            case R.id.iv_buyer_shop_back:
                removeCurrentActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 显示电话
     */
    private void showNumberDialog() {
        // The btn_select_spec_add_quxiao button dials the stored phone and leaves the dialog open,
        // while btn_select_spec_add_cart cancels the dialog.
        View view = View.inflate(this, R.layout.select_call_dialog, null);
        Button btn_select_spec_add_cart = view.findViewById(R.id.btn_select_spec_add_cart);
        Button btn_select_spec_add_quxiao = view.findViewById(R.id.btn_select_spec_add_quxiao);
        final Dialog dialog = DialogUtil.showCreatDialog(this, view);
        btn_select_spec_add_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(phone);
            }
        });
        btn_select_spec_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call
     * itself.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
