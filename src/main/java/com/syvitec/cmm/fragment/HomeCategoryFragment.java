/*
 * Shows one home-page category tab as two product grids, a flash-sale grid and a recommended grid,
 * with pull-to-refresh and load-more paging. initData creates the two backing lists, enqueues the
 * first page and builds adapters over those same lists, so results are appended into lists the
 * adapters already hold. Each getDataForNet call sends two POSTs with the same page number and a
 * page size of 10, and their results are applied separately on the UI thread. Refresh empties both
 * lists and restarts at page 1. Load-more advances pageNo, and a failed request steps it back so
 * the same page is asked for again.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.OnSeloActivity;
import com.syvitec.cmm.adapter.OnSeloShopRecyclerAdapter;
import com.syvitec.cmm.adapter.RecommerShopRecyclerAdapter;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.Banner_Bean;
import com.syvitec.cmm.bean.HomeCategoryBean;
import com.syvitec.cmm.bean.RecommenBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.GridSpacingItemDecoration;
import com.syvitec.cmm.custom.LoadingDialog;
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

public class HomeCategoryFragment extends BaseFragment {
    @BindView(R.id.recyclerview_home_buyer_selo)
    RecyclerView recyclerview_home_buyer_selo;
    @BindView(R.id.recyclerview_buyer_shop_home)
    RecyclerView recyclerview_buyer_shop_home;
    @BindView(R.id.refresh_layout_raomm_shop)
    SmartRefreshLayout refresh_layout_raomm_shop;
    private LoadingDialog loadingDialog;
    private OnSeloShopRecyclerAdapter onSeloShopRecyclerAdapter;
    private RecommerShopRecyclerAdapter recommerShopRecyclerAdapter;
    /**
     * Flash-sale items shown by onSeloShopRecyclerAdapter; appended page by page and emptied on
     * refresh.
     */
    private List<Banner_Bean.DataBean.TodayDealBean.ListBean> list;
    /**
     * Recommended items shown by recommerShopRecyclerAdapter, handled like list.
     */
    private List<RecommenBean.DataBean.ListBean> list_recommend;
    /**
     * Last page asked for. It starts at 1, load-more raises it, and a failure above page 1 sets it
     * back.
     */
    private int pageNo = 1;
    private HomeCategoryBean.DataBean dataBean;
    private final String city;
    private RadioGroup rgHomeCategory;

    HomeCategoryFragment(HomeCategoryBean.DataBean dataBean, RadioGroup rgHomeCategory, String city) {
        this.dataBean = dataBean;
        this.rgHomeCategory = rgHomeCategory;
        this.city = city;
    }

    @Override
    public View initView() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_category_base, null);
        return view;
    }

    /**
     * Bound to imageView2 by the generated binding, and opens OnSeloActivity.
     */
    @OnClick(R.id.imageView2)
    public void onViewClicked(View view) {

        if (view.getId() == R.id.imageView2) {
            Intent intent = new Intent(context, OnSeloActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void initData() {

        list = new ArrayList<>();
        list_recommend = new ArrayList<>();
        getDataForNet(pageNo);
        // setAdapter must have run before any posted result calls notifyDataSetChanged on these
        // adapters.
        setAdapter();
        setRefresh();

    }

    /**
     * The pageNo parameter shadows the field. The callbacks compare against the page this call
     * asked for and write the field through HomeCategoryFragment.this.
     */
    private void getDataForNet(final int pageNo) {

        //开启网络请求
        Map<String, Object> params = new HashMap<>();
        // For example, the third load-more after the first load sends page_no 4 and page_size 10
        // as a JSON object.
        params.put("page_no", pageNo);
        params.put("page_size", 10);


        String json = new Gson().toJson(params);
        OkHttpUtil.getInstance().post(Constants.bannerUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                recyclerview_home_buyer_selo.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more is asked for again by the next one.
                        if (pageNo > 1) {
                            // Assigning pageNo - 1 rather than decrementing gives the same field
                            // value when both requests of one call fail. For example, a failed
                            // page 3 leaves pageNo at 2, and the next load-more asks for 3 again.
                            HomeCategoryFragment.this.pageNo = pageNo - 1;
                        }
                        // Both indicators finish as failed, whichever gesture started the request.
                        refresh_layout_raomm_shop.finishLoadMore(false);
                        refresh_layout_raomm_shop.finishRefresh(false);
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Read on the callback thread because the body can be consumed only once and its
                // read does I/O.
                String json = response.body().string();
                recyclerview_home_buyer_selo.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the refresh and load-more indicators are closed here, whichever
                        // gesture started the request. Only the flash-sale response finishes
                        // them.
                        try {
                            //获取限时秒杀的数据集合
                            Banner_Bean banner_bean = new Gson().fromJson(json, Banner_Bean.class);
                            // Appends rather than replaces, so each page extends earlier ones. A
                            // missing level in the parsed tree throws into the catch below.
                            list.addAll(banner_bean.getData().getToday_Deal().getList());
                            refresh_layout_raomm_shop.finishLoadMore(true);
                            refresh_layout_raomm_shop.finishRefresh(true);
                            onSeloShopRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            if (pageNo > 1) {
                                HomeCategoryFragment.this.pageNo = pageNo - 1;
                            }
                            refresh_layout_raomm_shop.finishLoadMore(false);
                            refresh_layout_raomm_shop.finishRefresh(false);
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }

                    }
                });

            }
        });


        //推荐的商品
        Map<String, Object> mparams = new HashMap<>();
        // Same page number as the flash-sale request, so both grids page together.
        mparams.put("page_no", pageNo);
        mparams.put("page_size", 10);
        String mjson = new Gson().toJson(mparams);
        OkHttpUtil.getInstance().post(Constants.recommendUrl, mjson).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                recyclerview_buyer_shop_home.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNo > 1) {
                            HomeCategoryFragment.this.pageNo = pageNo - 1;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();

                recyclerview_buyer_shop_home.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RecommenBean recommenBean = new Gson().fromJson(json, RecommenBean.class);
                            // A failure here does not finish the refresh indicators; only the
                            // flash-sale response does.
                            list_recommend.addAll(recommenBean.getData().getList());
                            recommerShopRecyclerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            if (pageNo > 1) {
                                HomeCategoryFragment.this.pageNo = pageNo - 1;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });

            }
        });

    }



    private void setAdapter() {
        onSeloShopRecyclerAdapter = new OnSeloShopRecyclerAdapter(context, list);
        recommerShopRecyclerAdapter = new RecommerShopRecyclerAdapter(context, list_recommend);
        //限时秒杀
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //推荐商品
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3);
        recyclerview_buyer_shop_home.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(context, 10.0), false));
        // setHasFixedSize tells RecyclerView that adapter changes do not resize the RecyclerView
        // itself.
        recyclerview_buyer_shop_home.setHasFixedSize(true);
        recyclerview_home_buyer_selo.addItemDecoration(new GridSpacingItemDecoration(3, DimensionsUtils.dp2px(context, 10.0), false));
        recyclerview_home_buyer_selo.setHasFixedSize(true);

        recyclerview_home_buyer_selo.setLayoutManager(gridLayoutManager);
        recyclerview_buyer_shop_home.setLayoutManager(gridLayoutManager1);
        recyclerview_buyer_shop_home.setAdapter(recommerShopRecyclerAdapter);
        recyclerview_home_buyer_selo.setAdapter(onSeloShopRecyclerAdapter);
    }

    private void setRefresh() {
        refresh_layout_raomm_shop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Both lists are emptied and their adapters told before the new request, so stale
                // items are not shown while page 1 loads.
                list.clear();
                list_recommend.clear();
                onSeloShopRecyclerAdapter.notifyDataSetChanged();
                recommerShopRecyclerAdapter.notifyDataSetChanged();
                pageNo = 1;
                getDataForNet(pageNo);
            }
        });
        refresh_layout_raomm_shop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Pre-increment, so the page after the last one asked for is fetched: from pageNo
                // 2 this requests page 3.
                getDataForNet(++pageNo);
            }
        });


    }
}
