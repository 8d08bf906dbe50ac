/*
 * Shows one category's goods as a paged list with pull-to-refresh, load-more and three sort
 * buttons. initData builds the adapter over the shared list, requests page 1, then installs the
 * refresh listeners. Each request posts the category, sort fields and page to Constants.searchUrl;
 * the reply is parsed on the UI thread, where page 1 replaces the list and later pages append to
 * it. The sort buttons change search_key and sort_type and call autoRefresh, whose listener
 * restarts from page 1 with the new values.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.GoodsDetailActivity;
import com.syvitec.cmm.adapter.HomeShopListItemChildAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.CategoryBean;
import com.syvitec.cmm.bean.SearchGoodsBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.SPUtils;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CategorySecondCategoryPager extends BasePager {


    @BindView(R.id.refresh_layout_category)
    SmartRefreshLayout refreshLayoutCategory;
    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerviewCategory;
    @BindView(R.id.rl_category_shop_list)
    RelativeLayout rlCategoryShopList;
    @BindView(R.id.radbtn_price)
    RadioButton radbtn_price;
    @BindView(R.id.radbtn_comprehensive)
    RadioButton radbtn_comprehensive;
    @BindView(R.id.radbtn_volume)
    RadioButton radbtn_volume;
    @BindView(R.id.tv_category_shop_list_empty)
    TextView tvCategoryShopListEmpty;
    private HomeShopListItemChildAdapter homeShopListItemChildAdapter;
    /**
     * Backs the adapter directly: the reply handler adds to this list and then notifies, so it
     * must stay the same instance given to HomeShopListItemChildAdapter.
     */
    private List<SearchGoodsBean.DataBean.ListBean> list;
    private CategoryBean.DataBean.ChildBean childBean;
    private String search_key;
    private String sort_type;
    /**
     * The page most recently requested; refresh sets it to 1, and load-more increments it before
     * asking.
     */
    private int pageNo = 1;
    /**
     * 0 means the next price click sorts ascending and 1 means descending; every price click flips
     * it.
     */
    private int priceSortToggle = 0;

    public CategorySecondCategoryPager(Context context, CategoryBean.DataBean.ChildBean childBean) {
        super(context);
        this.childBean = childBean;
        list = new ArrayList<>();
    }

    private void setRefresh() {
        // Load-more also fires by itself when the list is scrolled to its end, not only on a
        // pull-up.
        refreshLayoutCategory.setEnableAutoLoadMore(true);
        refreshLayoutCategory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the reply handler clears the list before
                // adding.
                pageNo = 1;
                getDataForNet(pageNo, search_key, sort_type);
            }
        });
        refreshLayoutCategory.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; for example, after pages 1 and 2 have loaded,
                // the next load-more asks for page 3.
                pageNo++;
                getDataForNet(pageNo, search_key, sort_type);
            }
        });
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.pager_category_right, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        setAdapter();
        // The first request uses page 1 and the current search_key and sort_type, which are null
        // until a sort button is clicked.
        getDataForNet(pageNo, search_key, sort_type);
        setRefresh();
    }

    /**
     * The parameters shadow the fields of the same names, so the callback below tests the page
     * this request asked for, not whatever the field holds when the reply arrives.
     */
    private void getDataForNet(final int pageNo, String search_key, String sort_type) {
        String city = (String) SPUtils.getParam(context, "city", "南京");
        Map<String, Object> map = new HashMap<>();
        //商品名称
        map.put("goods_name", "");
        //状态
        map.put("status", 10);
        //分类ID
        map.put("category_id", childBean.getId());
        //关键字
        map.put("search_key", search_key);
        //排序类型
        map.put("sort_type", sort_type);
        //当前请求页数
        map.put("page_no", pageNo);
        //页显示数量
        map.put("page_size", 10);
        //城市
        map.put("city", SPUtils.getParam(context, "city", ""));
        String str = new Gson().toJson(map);
        OkHttpUtil.getInstance().post(Constants.searchUrl, str).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayoutCategory.finishLoadMore(false);
                refreshLayoutCategory.finishRefresh(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread; only the parsing and the view
                // updates are posted to the UI thread.
                final String json = Objects.requireNonNull(response.body()).string();
                recyclerviewCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        //防止服务器异常
                        try {
                            // Both are finished because the same handler serves refresh and
                            // load-more, and only one of the two is running.
                            refreshLayoutCategory.finishLoadMore(true);
                            refreshLayoutCategory.finishRefresh(true);
                            final SearchGoodsBean searchGoodsBean = new Gson().fromJson(json, SearchGoodsBean.class);
                            // Page 1 empties the list and notifies the adapter before the new
                            // items are added, so a refresh or sort change replaces the results
                            // instead of extending them.
                            if (pageNo == 1) {
                                list.clear();
                                homeShopListItemChildAdapter.notifyDataSetChanged();
                            }
                            list.addAll(searchGoodsBean.getData().getList());
                            // An empty page marks load-more as having no more data.
                            if (searchGoodsBean.getData().getList().size() == 0) {
                                refreshLayoutCategory.finishLoadMoreWithNoMoreData();
                            }
                            // Tests the whole accumulated list, so an empty later page keeps the
                            // items already shown; for example, 10 items on page 1 and 0 on page 2
                            // still show the list.
                            if (list.size() == 0) {
                                //没有显示数据
                                rlCategoryShopList.setVisibility(View.GONE);
                                tvCategoryShopListEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rlCategoryShopList.setVisibility(View.VISIBLE);
                                tvCategoryShopListEmpty.setVisibility(View.GONE);
                                homeShopListItemChildAdapter.notifyDataSetChanged();
                                // Set again on every non-empty reply. It reads list at click time,
                                // so it covers items from later pages as well.
                                homeShopListItemChildAdapter.setOnItemClickListener(new HomeShopListItemChildAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        //position 指向整个已加载的列表
                                        int goods_id = list.get(position).getId();
                                        Bundle bundle = new Bundle();
                                        //传商品ID
                                        bundle.putInt("goods_id", goods_id);
                                        ((BaseActivity) context).enterActivity(GoodsDetailActivity.class, bundle);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or using the reply, such as a missing
                            // data field, ends both spinners as failed and shows the busy toast.
                            recyclerviewCategory.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayoutCategory.finishLoadMore(false);
                                    refreshLayoutCategory.finishRefresh(false);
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
     * Must run before the first request, because the reply handler calls notifyDataSetChanged on
     * this adapter.
     */
    private void setAdapter() {
        homeShopListItemChildAdapter = new HomeShopListItemChildAdapter(context, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerviewCategory.setLayoutManager(linearLayoutManager);
        recyclerviewCategory.setAdapter(homeShopListItemChildAdapter);
    }

    @OnClick({R.id.radbtn_comprehensive, R.id.radbtn_price, R.id.radbtn_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //综合排序
            case R.id.radbtn_comprehensive:
                // Clears only the sort field; sort_type keeps whatever a price click last set.
                this.search_key = "";
                // autoRefresh runs the refresh listener, which resets pageNo to 1 and requests
                // with the new search_key and sort_type.
                refreshLayoutCategory.autoRefresh();
                break;
            //价格排序
            case R.id.radbtn_price:
                this.search_key = "price ";
                //0排升序，1排降序，每次点击切换
                if (priceSortToggle == 0) {
                    radbtn_price.setText(" 价格∧");
                    sort_type = "asc ";
                    this.priceSortToggle++;
                    refreshLayoutCategory.autoRefresh();
                } else if (priceSortToggle == 1) {
                    radbtn_price.setText(" 价格∨");
                    sort_type = "desc ";
                    this.priceSortToggle--;
                    refreshLayoutCategory.autoRefresh();
                }
                break;
            //销量排序
            case R.id.radbtn_volume:
                this.search_key = "sales_actual ";
                refreshLayoutCategory.autoRefresh();
                break;
        }
    }
}
