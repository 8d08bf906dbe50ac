/*
 * Loads the goods of one merchant category in one city page by page, with pull-to-refresh and
 * load-more. initData sends the page-1 request, then attaches the listeners and the adapter. Each
 * reply is queued on rlHomeShopList, where parseGoodsListJson either replaces the list (page 1) or
 * appends to it, and then toggles between the grid and the empty text. Network failures and
 * replies that fail to parse step the page back and end the pending refresh or load-more as
 * failed.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.adapter.HomeSecondCategoryRecyclerViewAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.HomeCategoryBean;
import com.syvitec.cmm.bean.HomeShopListBean;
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

/**
 * same paging grid as the recommend pager, over pager_second_category with 5dp spacing
 */
public class HomeSecondCategoryPager extends BasePager {


    /**
     * Page of the latest request, kept in step by the listeners. It rises by one per load-more,
     * returns to 1 on refresh, and falls back by one when a request above page 1 fails.
     */
    private int pageNo = 1;
    /**
     * The same instance the adapter renders; it is mutated, never reassigned, and the click
     * handler reads items from it by position.
     */
    private List<HomeShopListBean.DataBean.ListBean> list;
    /**
     * Its id becomes merchant_category_id in each request body.
     */
    private final HomeCategoryBean.DataBean.ChildBean childBean;
    private String city;
    /**
     * Assigned by HomeSecondCategoryPager_ViewBinding, which needs these fields to be non-private.
     */
    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout refreshLayoutHome;
    @BindView(R.id.rl_home_shop_list)
    RelativeLayout rlHomeShopList;
    @BindView(R.id.tv_home_shop_list_empty)
    TextView tvHomeShopListEmpty;
    @BindView(R.id.recyclerview_second_category)
    RecyclerView recyclerviewSecondCategory;
    private HomeSecondCategoryRecyclerViewAdapter homeSecondCategoryRecyclerViewAdapter;

    public HomeSecondCategoryPager(Context context,HomeCategoryBean.DataBean.ChildBean childBean,String city) {
        super(context);
        this.childBean = childBean;
        this.city=city;
        list = new ArrayList<>();
    }


    @Override
    public View initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.pager_second_category, null);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        // The first request precedes setAdapter, but its reply is handled in a runnable queued
        // after this call, where the adapter is first used.
        getDataForNet(pageNo);
        setRefresh();
        setAdapter();
    }

    private void setRefresh() {
        refreshLayoutHome.setEnableAutoLoadMore(true);
        refreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes the next parse clear the list, so a refresh replaces everything
                // shown so far instead of appending to it.
                pageNo=1;
                getDataForNet(pageNo);
            }
        });
        refreshLayoutHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Bumped before the request so the field already holds the page being loaded. A
                // failure undoes the bump.
                pageNo++;
                getDataForNet(pageNo);
            }
        });
    }

    /**
     * The parameter pageNo hides the field. The callbacks roll back using the requested page, but
     * parseGoodsListJson checks the field. The body is the map serialised by Gson, asking for ten
     * items per page.
     */
    private void getDataForNet(int pageNo) {
        Map<String,Object>m = new HashMap<>();
        m.put("merchant_category_id",childBean.getId());
        m.put("city",city);
        m.put("page_no",pageNo);
        m.put("page_size",10);
        m.put("sort_key","");
        m.put("sort_type","desc");
        m.put("high_quality",0);
        m.put("market_id",0);
        String params = new Gson().toJson(m);
        OkHttpUtil.getInstance().post(Constants.goodsListUrl,params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                rlHomeShopList.post(new Runnable() {
                    @Override
                    public void run() {
                        // a failed load-more is asked for again by the next one
                        if (pageNo > 1) {
                            // Turns the field back to one below the failed page, so that page is
                            // requested again.
                            HomeSecondCategoryPager.this.pageNo = pageNo - 1;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        refreshLayoutHome.finishRefresh(false);
                        refreshLayoutHome.finishLoadMore(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body; parsing happens on the UI thread, where the
                // adapter reads the list
                final String json = response.body().string();
                rlHomeShopList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseGoodsListJson(json);
                        } catch (Exception exception) {
                            // A reply to page 4 that fails to parse leaves the field at 3, and the
                            // next load-more fetches 4 again. Page 1 is never stepped below 1.
                            if (pageNo > 1) {
                                HomeSecondCategoryPager.this.pageNo = pageNo - 1;
                            }
                            refreshLayoutHome.finishRefresh(false);
                            refreshLayoutHome.finishLoadMore(false);
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });
    }

  /**
   * Runs on the UI thread. A reply whose shape does not match HomeShopListBean, or that lacks its
   * data object, throws back into the caller's catch.
   */
  private void parseGoodsListJson(String json) {

        HomeShopListBean homeShopListBean = new Gson().fromJson(json, HomeShopListBean.class);
        // Clearing only on page 1 means a refresh replaces the grid, while later pages extend it.
        if (pageNo==1){
            list.clear();
            homeSecondCategoryRecyclerViewAdapter.notifyDataSetChanged();
        }
        list.addAll(homeShopListBean.getData().getList());
        // A page with no items ends load-more for good until the layout is reset.
        if (homeShopListBean.getData().getList().size() == 0) {
            refreshLayoutHome.finishLoadMoreWithNoMoreData();
        }
        // Checked on the accumulated list, so only an empty first page shows the empty text. An
        // empty later page leaves the grid visible.
        if (list.size() == 0) {
            rlHomeShopList.setVisibility(View.GONE);
            tvHomeShopListEmpty.setVisibility(View.VISIBLE);
        } else {
            rlHomeShopList.setVisibility(View.VISIBLE);
            tvHomeShopListEmpty.setVisibility(View.GONE);
            homeSecondCategoryRecyclerViewAdapter.notifyDataSetChanged();
        }
        // Both are finished because this parse answers either a refresh or a load-more.
        refreshLayoutHome.finishRefresh(true);
        refreshLayoutHome.finishLoadMore(true);
    }

    private void setAdapter() {
        // The adapter is given the list field itself, so later in-place changes reach it.
        homeSecondCategoryRecyclerViewAdapter = new HomeSecondCategoryRecyclerViewAdapter(context, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        homeSecondCategoryRecyclerViewAdapter.setOnItemClickListener(new HomeSecondCategoryRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The grid position is used as an index into list. The resulting id goes to
                // GoodsDetailActivity as goods_id, and context must be a BaseActivity for the
                // cast.
                int goods_id = list.get(position).getId();
                Bundle bundle =new Bundle();
                bundle.putInt("goods_id",goods_id);
                ((BaseActivity)context).enterActivity(GoodsDetailActivity.class,bundle);
            }
        });
        recyclerviewSecondCategory.setLayoutManager(gridLayoutManager);
        recyclerviewSecondCategory.setAdapter(homeSecondCategoryRecyclerViewAdapter);
        // The column count of 3 matches the GridLayoutManager above.
        recyclerviewSecondCategory.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(context, 5), false));
        recyclerviewSecondCategory.setHasFixedSize(true);
    }

}
