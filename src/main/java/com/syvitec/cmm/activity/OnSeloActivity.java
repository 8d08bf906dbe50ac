/*
 * Shows a three-column grid of items loaded page by page from a POST to Constants.bannerUrl.
 * initData creates the list, attaches the adapter, sets the pull listeners and triggers
 * autoRefresh, which loads page 1. Pull-down resets pageNo to 1, and load-more raises it before
 * asking. getDataForNet sends page_no and a page size of 10, then on the UI thread clears the list
 * for page 1, appends the items and notifies the adapter. A network failure or unreadable reply
 * steps pageNo back so the same page is requested again.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.OnSeloShopRecyclerAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.Banner_Bean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.utils.DimensionsUtils;
import com.syvitec.cmm.utils.OkHttpUtil;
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

public class OnSeloActivity extends BaseActivity {

    @BindView(R.id.recyclerview_buyer_shop)
    RecyclerView recyclerview_buyer_shop;
    @BindView(R.id.refresh_layout_buyer_shop)
    SmartRefreshLayout refresh_layout_buyer_shop;
    /**
     * This is the last page requested; getDataForNet's parameter shadows it, which is why the
     * callbacks write it back through OnSeloActivity.this.
     */
    private int pageNo = 1;
    /**
     * The list is handed to the adapter in setAdapter, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<Banner_Bean.DataBean.TodayDealBean.ListBean> list;
    private OnSeloShopRecyclerAdapter onSeloShopRecyclerAdapter;

    @Override
    protected void initData() {
        list = new ArrayList<>();
        setAdapter();
        setRefresh();
        refresh_layout_buyer_shop.autoRefresh();
    }

    private void getDataForNet(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_no", pageNo);
        map.put("page_size", 10);
        // The body is a JSON object with page_no set to the requested page and page_size fixed at
        // 10.
        String json = new Gson().toJson(map);
        OkHttpUtil.getInstance().post(Constants.bannerUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the UI thread, so all view and list updates are posted
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more is asked for again by the next one.
                        if (pageNo > 1) {
                            OnSeloActivity.this.pageNo = pageNo - 1;
                        }
                        // Both finish calls are made because the request may have come from either
                        // a refresh or a load-more.
                        refresh_layout_buyer_shop.finishLoadMore(false);
                        refresh_layout_buyer_shop.finishRefresh(false);
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // The body is read on the callback thread before switching, so only the parsed
                // work runs on the UI thread.
                String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Banner_Bean banner_bean = gson.fromJson(json, Banner_Bean.class);
                            // 刷新第一页时先清空旧数据
                            if (pageNo == 1) {
                                list.clear();
                            }
                            // A missing data, today-deal or list object makes this chain throw,
                            // which the catch below treats like a failed page.
                            list.addAll(banner_bean.getData().getToday_Deal().getList());
                            refresh_layout_buyer_shop.finishLoadMore(true);
                            refresh_layout_buyer_shop.finishRefresh(true);
                            onSeloShopRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            // The same rollback as for network failures applies, so a page that
                            // could not be read is asked for again.
                            if (pageNo > 1) {
                                OnSeloActivity.this.pageNo = pageNo - 1;
                            }
                            refresh_layout_buyer_shop.finishLoadMore(false);
                            refresh_layout_buyer_shop.finishRefresh(false);
                            // The list may have been cleared for page 1 before the data failed.
                            onSeloShopRecyclerAdapter.notifyDataSetChanged();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void setRefresh() {
        //上拉加载，下拉刷新
        refresh_layout_buyer_shop.setEnableAutoLoadMore(true);
        refresh_layout_buyer_shop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response clear the old items before appending.
                pageNo = 1;
                getDataForNet(pageNo);
            }
        });
        refresh_layout_buyer_shop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // The counter rises before the request; for example, after page 1 this asks for
                // page 2, and if that fails the counter returns to 1 so the next load-more asks
                // for 2 again.
                getDataForNet(++pageNo);
            }
        });
    }

    private void setAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerview_buyer_shop.setLayoutManager(gridLayoutManager);
        // The spacing uses the same column count, 3, as the layout manager, with a 5 dp gap
        // converted to pixels.
        recyclerview_buyer_shop.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(this, 5), true));
        onSeloShopRecyclerAdapter = new OnSeloShopRecyclerAdapter(this, list);
        recyclerview_buyer_shop.setAdapter(onSeloShopRecyclerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_selo;
    }

    @OnClick({R.id.onsleo_imageview})
    public void onViewClicked(View view) {
        // onsleo_imageview is the only id registered in @OnClick, and it closes this screen.
        switch (view.getId()) {
            case R.id.onsleo_imageview:
                removeCurrentActivity();
                break;
        }
    }
}
