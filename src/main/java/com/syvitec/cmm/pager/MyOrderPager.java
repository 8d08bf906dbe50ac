/*
 * Lists the current user's orders in a pull-to-refresh RecyclerView, ten per page, in one of two
 * modes chosen by status. Status 0 requests after-sale orders, and any other value requests buyer
 * orders with that value sent as the order type. initData creates both lists, wires the refresh
 * and load-more gestures, builds the adapter over the list for the mode and requests page 1. Each
 * gesture sets the page field and calls getDataForNet. OkHttp calls back on a worker thread, so
 * list and view changes are posted to the RecyclerView to run on the UI thread. Page 1 replaces
 * the list and later pages append to it.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvitec.cmm.R;
import com.syvitec.cmm.activity.MyOrderActivity;
import com.syvitec.cmm.adapter.MyOrderRecycleViewAdapter;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.BuyerOrderBean;
import com.syvitec.cmm.bean.MyOrderAfterSaleBean;
import com.syvitec.cmm.custom.CustomToast;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyOrderPager extends BasePager {

    @BindView(R.id.refresh_layout_my_order)
    SmartRefreshLayout refreshLayoutMyOrder;
    @BindView(R.id.tv_my_order_empty)
    TextView tvMyOrderEmpty;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.recyclerview_my_order)
    RecyclerView recyclerviewMyOrder;
    private MyOrderRecycleViewAdapter myOrderRecycleViewAdapter;
    /**
     * 0 selects the after-sale request and list, and every other value selects the buyer-order
     * request and is sent as its type. The field is final, so the mode stays fixed for the pager's
     * life.
     */
    private final int status;
    /**
     * Only handed on to the adapter in setAdapter.
     */
    private MyOrderActivity.MyHandler myHandler;
    /**
     * The page the gestures last asked for: reset to 1 on refresh, raised by one on load-more.
     */
    private int pageNo;//页码
    /**
     * Only one of the two lists is filled, depending on status. Both are created in initData, so
     * they are null before it runs.
     */
    private List<MyOrderAfterSaleBean.DataBean.ListBean> afterSellData;
    private List<BuyerOrderBean.DataBean.ListBean> data;

    /**
     * Returns the live list itself, not a copy, so callers see later page loads; in mode 0 it
     * stays empty.
     */
    public List<BuyerOrderBean.DataBean.ListBean> getData() {
        return data;
    }

    /**
     * The same list object the adapter holds in mode 0; it stays empty in every other mode.
     */
    public List<MyOrderAfterSaleBean.DataBean.ListBean> getAfterSellData() {
        return afterSellData;
    }

    /**
     * Views are not bound here: initView fills them through ButterKnife.bind, and initData creates
     * the lists.
     */
    public MyOrderPager(Context context, int status, MyOrderActivity.MyHandler myHandler) {
        super(context);
        this.status = status;
        this.myHandler = myHandler;
    }

    @Override
    public View initView() {

        View view = View.inflate(context, R.layout.pager_my_order, null);

        // Fills the four @BindView fields through MyOrderPager_ViewBinding; until this runs they
        // are null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts from the first page; the first request below uses this value.
        pageNo = 1;
        //实例化集合
        afterSellData = new ArrayList<>();
        // Both lists must exist before setAdapter, which hands one of them to the adapter by
        // reference, and before the first request, whose callback adds to them.
        data = new ArrayList<>();
        //设置刷新
        setRefresh();
        //设置adapter
        setAdapter();
        //请求网络得到数据
        getDataForNet(pageNo);


    }

    /**
     * 设置刷新
     */
    private void setRefresh() {
        refreshLayoutMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1, so its response clears the list before
                // adding.
                pageNo = 1;
                getDataForNet(pageNo);
            }
        });
        refreshLayoutMyOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Raised before the request. For example, with pages 1 and 2 shown, a load-more
                // asks for page 3 and its response appends to the list.
                pageNo++;
                getDataForNet(pageNo);
            }
        });
    }

    //请求网络获取数据

    public void getDataForNet(int pageNo) {
        // Mode 0 posts user_id, pageNo and pageSize 10 to the after-sale endpoint. The other mode
        // posts user_id, type, saler, page_size and page_no to the buyer-order endpoint.
        if (status == 0) {
            //售后
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
            map.put("pageNo", pageNo);
            map.put("pageSize", 10);
            String json = new Gson().toJson(map);
            //拿到okhttp实例对象
            OkHttpUtil instance = OkHttpUtil.getInstance();
            instance
                    //设置请求的网址
                    .post(Constants.buyerRefundOrderListUrl, json)
                    //加入请求队列
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            // Posted so the indicator and toast calls run on the UI thread. Both
                            // indicators are ended because the callback cannot tell which gesture
                            // started the request.
                            recyclerviewMyOrder.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayoutMyOrder.finishRefresh(false);
                                    refreshLayoutMyOrder.finishLoadMore(false);
                                    CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //拿到服务器返回的可解析的实体类json数据
                            String json = Objects.requireNonNull(response.body()).string();

                            try {
                                // Both indicators are ended as successful before parsing; if
                                // parsing then fails, the catch ends them again as failed.
                                refreshLayoutMyOrder.finishRefresh(true);
                                refreshLayoutMyOrder.finishLoadMore(true);
                                //解析实体类
                                MyOrderAfterSaleBean myOrderAfterSaleBean = new Gson().fromJson(json, MyOrderAfterSaleBean.class);
                                // Copied on this worker thread. If data or list is absent, the
                                // copy throws NullPointerException and the catch shows the busy
                                // toast.
                                List<MyOrderAfterSaleBean.DataBean.ListBean> list = new ArrayList<>(myOrderAfterSaleBean.getData().getList());
                                //添加数据到集合之后，需要设置适配器
                                recyclerviewMyOrder.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list the adapter reads is only changed here, on the
                                        // main thread. This is the requested page passed in, not
                                        // the field, so a later scroll does not change whether
                                        // this response replaces the list.
                                        if (pageNo == 1) {
                                            afterSellData.clear();
                                        }
                                        afterSellData.addAll(list);
                                        //根据是否有数据选择帅页面使用线性布局
                                        if (afterSellData.size() == 0) {
                                            llMyOrder.setVisibility(View.GONE);
                                            tvMyOrderEmpty.setVisibility(View.VISIBLE);
                                        } else {
                                            llMyOrder.setVisibility(View.VISIBLE);
                                            tvMyOrderEmpty.setVisibility(View.GONE);
                                            //设置适配器
                                            myOrderRecycleViewAdapter.setData(afterSellData);
                                            myOrderRecycleViewAdapter.notifyDataSetChanged();


                                        }
                                    }
                                });

                            } catch (Exception e) {

                                // Any parse or read error inside the try lands here and is
                                // reported as a server problem, not a network one.
                                recyclerviewMyOrder.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLayoutMyOrder.finishRefresh(false);
                                        refreshLayoutMyOrder.finishLoadMore(false);

                                        CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                                    }
                                });
                            }
                        }
                    });

        } else {
            //设置键值对
            Map<String, Object> map = new HashMap<>();


            map.put("user_id", UserInfoUtils.getUser(context).getUser_id());
            // The pager's status is sent as the order type.
            map.put("type", status);
            // This pager always sends saler as 0.
            map.put("saler", 0);
            map.put("page_size", 10);
            map.put("page_no", pageNo);

            String json = new Gson().toJson(map);
            Log.e("json", json);
            //拿到okhttp实例对象
            OkHttpUtil instance = OkHttpUtil.getInstance();
            instance
                    //设置请求的网址
                    .post(Constants.buyerOrderListUrl, json)
                    //加入请求队列
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            recyclerviewMyOrder.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayoutMyOrder.finishRefresh(false);
                                    refreshLayoutMyOrder.finishLoadMore(false);
                                    CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {


                            //拿到服务器返回的可解析的实体类json数据
                            try {
                                refreshLayoutMyOrder.finishRefresh(true);
                                refreshLayoutMyOrder.finishLoadMore(true);
                                // Unlike the after-sale branch, the body is read inside the try,
                                // so a read error is caught below.
                                String json = response.body().string();

                                Log.e("orderList", json);

                                //解析实体类
                                BuyerOrderBean orderBean = new Gson().fromJson(json, BuyerOrderBean.class);
                                // If data or list is missing this throws here, inside the try.
                                List<BuyerOrderBean.DataBean.ListBean> list = new ArrayList<>(orderBean.getData().getList());
                                //添加数据到集合之后，需要设置适配器
                                recyclerviewMyOrder.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // As above, pageNo is the parameter here, so page 1
                                        // replaces the list and any later page appends to it.
                                        if (pageNo == 1) {
                                            data.clear();
                                        }
                                        // An empty page puts the layout into its no-more-data
                                        // state. For example, if page 3 returns nothing, data
                                        // keeps pages 1 and 2. This also fires when page 1 is
                                        // empty.
                                        if (list.size() == 0) {
                                            refreshLayoutMyOrder.finishLoadMoreWithNoMoreData();
                                        }
                                        data.addAll(list);

                                        //根据是否有数据选择帅页面使用线性布局
                                        recyclerviewMyOrder.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (data.size() == 0) {
                                                    //无订单数据
                                                    llMyOrder.setVisibility(View.GONE);
                                                    tvMyOrderEmpty.setVisibility(View.VISIBLE);
                                                } else {
                                                    //有数据
                                                    llMyOrder.setVisibility(View.VISIBLE);
                                                    tvMyOrderEmpty.setVisibility(View.GONE);
                                                    //设置适配器
                                                    myOrderRecycleViewAdapter.setData(data);

                                                }


                                            }
                                        });


                                    }
                                });


                            } catch (Exception e) {
                                // In this branch a failure only ends both indicators as failed,
                                // with no toast.
                                refreshLayoutMyOrder.finishRefresh(false);
                                refreshLayoutMyOrder.finishLoadMore(false);
                            }

                        }
                    });

        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerviewMyOrder.setLayoutManager(linearLayoutManager);
        // The adapter is built on the list for the mode, by reference, so later clear and addAll
        // calls on that list are what it shows; this is why initData creates the lists first.
        if (status == 0) {
            myOrderRecycleViewAdapter = new MyOrderRecycleViewAdapter(context, afterSellData, status, myHandler);
        } else {
            myOrderRecycleViewAdapter = new MyOrderRecycleViewAdapter(context, data, status, myHandler);
        }

        recyclerviewMyOrder.setAdapter(myOrderRecycleViewAdapter);
    }
}
