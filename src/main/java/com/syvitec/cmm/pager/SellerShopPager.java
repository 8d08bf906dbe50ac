/*
 * Shows a grid of shop goods for one status. Goods come from the server 30 at a time and go into a
 * list that the adapter reads directly. initData builds the adapter, attaches the pull-to-refresh
 * and load-more gestures, then loads page 1. A refresh empties the list and reloads page 1, while
 * load-more appends the next page. Network callbacks arrive off the main thread, so each list
 * change and refresh-layout update is posted to the RecyclerView. When the adapter reports a goods
 * change, the first two pagers in the shared list and the activity's shop fragment all reload.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.SellerMainActivity;
import com.syvitec.cmm.adapter.SellerShopRecyclerViewAdapter;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.SellerShopBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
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

public class SellerShopPager extends BasePager {

    @BindView(R.id.refresh_layout_seller_shop)
    SmartRefreshLayout refreshLayoutSellerShop;
    @BindView(R.id.recyclerview_seller_shop)
    RecyclerView recyclerviewSellerShop;
    /**
     * Sent with every request as the status field and handed to the adapter; it is set once in the
     * constructor and never changes.
     */
    private int status;
    /**
     * The adapter holds this same instance, so it may change only on the main thread, and each
     * change must be followed by a notify before the next layout.
     */
    private List<SellerShopBean.DataBean.GoodsListBean.ListBean> list;
    private SellerShopRecyclerViewAdapter sellerShopRecyclerViewAdapter;
    /**
     * Sibling pagers shared with the caller. The adapter listener reloads entries 0 and 1, so the
     * list must hold at least two pagers before any goods change is reported.
     */
    private List<SellerShopPager> sellerShopPagerList;
    /**
     * The page last requested. Refresh sets it back to 1, and load-more raises it before asking.
     */
    private int pageNo = 1;

    public SellerShopPager(Context context, int status, List<SellerShopPager> sellerShopPagerList) {
        super(context);
        this.status = status;
        this.sellerShopPagerList = sellerShopPagerList;
        list = new ArrayList<>();
    }

    private void setRefresh() {
        refreshLayoutSellerShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied here and again inside getDataForNet, which also notifies the
                // adapter, so the grid is blank while page 1 loads.
                pageNo = 1;
                list.clear();
                getDataForNet(pageNo, true);
            }
        });
        refreshLayoutSellerShop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. For example, with pages 1 and 2 shown it asks for
                // page 3, and up to 30 new items are appended below the 60 already there.
                pageNo++;
                getDataForNet(pageNo, false);
            }
        });
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_seller_shop, null);
        // Fills the two @BindView fields from the inflated view; setAdapter and setRefresh in
        // initData use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter must exist before the first fetch, because getDataForNet with isClear calls
        // notifyDataSetChanged on it.
        setAdapter();
        setRefresh();

        getDataForNet(pageNo, true);
    }

    /**
     * Sends the pageNo argument and keeps it as the field, so a load-more after a reload asks for
     * the next page. With isClear the list is emptied before the request, and the adapter told at
     * once, so no layout reads an item that is gone and the next notify shows only the fresh page.
     */
    public void getDataForNet(int pageNo, boolean isClear) {
        this.pageNo = pageNo;
        if (isClear) {
            list.clear();
            sellerShopRecyclerViewAdapter.notifyDataSetChanged();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("buyer_id", 1);
        params.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        params.put("status", status);
        params.put("page_no", pageNo);
        params.put("type", 0);
        // Thirty goods make one page; an empty page is what ends load-more in the response
        // handler.
        params.put("page_size", 30);
        String json = new Gson().toJson(params);
        // enqueue returns at once, and the callbacks below run later on an OkHttp worker thread
        // rather than the main thread.
        OkHttpUtil.getInstance().post(Constants.buyerShopUrl, json)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Both gestures are finished as failed, since the callback cannot tell
                        // which one started the request.
                        recyclerviewSellerShop.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayoutSellerShop.finishLoadMore(false);
                                refreshLayoutSellerShop.finishRefresh(false);
                                CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        recyclerviewSellerShop.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted before the append below, so the spinner stops first. On a
                                // parse error this still runs, and the catch then posts a failed
                                // finish as well.
                                refreshLayoutSellerShop.finishLoadMore(true);
                                refreshLayoutSellerShop.finishRefresh(true);
                            }
                        });
                        try {
                            SellerShopBean sellerShopBean = new Gson()
                                    .fromJson(response.body().string(), SellerShopBean.class);
                            // Copied on the worker thread so the runnable appends a list of its
                            // own. A null body, data or goodsList throws here and lands in the
                            // catch.
                            List<SellerShopBean.DataBean.GoodsListBean.ListBean> page = new ArrayList<>(sellerShopBean.getData().getGoodsList().getList());

                            recyclerviewSellerShop.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Items are appended on the main thread, together with the
                                    // notify, so a layout never sees a list the adapter was not told of.
                                    list.addAll(page);
                                    // A page with no items marks the layout as having no more
                                    // data. For example, with 90 goods and 30 per page, the
                                    // request for page 4 returns zero items.
                                    if (sellerShopBean.getData().getGoodsList().getList().size() == 0) {
                                        refreshLayoutSellerShop.finishLoadMoreWithNoMoreData();
                                    }
                                    sellerShopRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            recyclerviewSellerShop.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayoutSellerShop.finishLoadMore(false);
                                    refreshLayoutSellerShop.finishRefresh(false);
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                }
                            });
                        }
                    }
                });
    }

    private void setAdapter() {
        // Gets the same list instance, so the grid shows list changes once it is notified.
        sellerShopRecyclerViewAdapter = new SellerShopRecyclerViewAdapter(context, list, status, 2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Three columns with 15 dp gaps, converted to pixels for the current screen.
        recyclerviewSellerShop.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(context, 15), false));
        recyclerviewSellerShop.setLayoutManager(gridLayoutManager);
        recyclerviewSellerShop.setAdapter(sellerShopRecyclerViewAdapter);

        // after any change, reload the first two pagers from page 1
        sellerShopRecyclerViewAdapter.setOnAlertGoodsListener(new SellerShopRecyclerViewAdapter.OnAlertGoodsListener() {
            @Override
            public void onSoldOut() {
                // Calls each sibling's public getDataForNet with page 1 and isClear set, so each
                // one drops its rows and restarts its pageNo at 1.
                for (int i = 0; i < 2; i++) {
                    sellerShopPagerList.get(i).getDataForNet(1, true);
                }
                ((SellerMainActivity) context).getSellerShopFragment().getDataForNet();
                // Posted so the toast runs on the main thread after the reload requests have been
                // sent.
                recyclerviewSellerShop.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.success, "下架成功");
                    }
                });
            }

            @Override
            public void onAdd() {
                // Same reloads as onSoldOut; only the toast text differs.
                for (int i = 0; i < 2; i++) {
                    sellerShopPagerList.get(i).getDataForNet(1, true);
                }
                ((SellerMainActivity) context).getSellerShopFragment().getDataForNet();
                recyclerviewSellerShop.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.success, "上架成功");
                    }
                });
            }

            @Override
            public void onDelete() {
                // Same reloads as onSoldOut; only the toast text differs.
                for (int i = 0; i < 2; i++) {
                    sellerShopPagerList.get(i).getDataForNet(1, true);
                }
                ((SellerMainActivity) context).getSellerShopFragment().getDataForNet();
                recyclerviewSellerShop.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.success, "删除成功");
                    }
                });
            }
        });
    }
}
