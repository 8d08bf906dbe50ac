/*
 * Shows one seller order tab, chosen by a status passed in the arguments. Status 0 builds a tab
 * strip over two SellerIssueOrderPager pages; any other status shows a paged, pull-to-refresh list
 * of orders. For list tabs, initData sets up the adapter and refresh listener, then getDataForNet
 * posts the seller id, status and page to the order list endpoint. The callback parses on the
 * OkHttp thread and posts the merge into the data list back to the main thread, and pageNo is
 * rolled back whenever a load fails. EventBus refresh messages act only in the status 0 tab, which
 * reloads its pagers.
 */
package com.syvitec.cmm.fragment;

import com.syvitec.cmm.utils.Constants;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.SellerIssueOrderPagerAdapter;
import com.syvitec.cmm.adapter.SellerOrderAdapter;
import com.syvitec.cmm.base.BaseFragment;
import com.syvitec.cmm.bean.BuyerOrderBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.eventbus.MessageEvent;
import com.syvitec.cmm.pager.SellerIssueOrderPager;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellerOrderChildFragment extends BaseFragment
{
    /**
     * Read back from the arguments in initView. A value of 0 selects the pager layout; any other
     * value is also sent as the type of the list request.
     */
    private int status;
    private RecyclerView recyclerview_seller_order_fragment;
    private SmartRefreshLayout refresh_layout_seller_order;
    private TabLayout tab_layout_seller_issue_order;
    private ViewPager viewpager_seller_issue_order;
    /**
     * Orders shown by a list tab. The list is changed only inside runnables posted to the main
     * thread, and it stays null in the status 0 tab.
     */
    private List<BuyerOrderBean.DataBean.ListBean> data;
    private SellerOrderAdapter sellerOrderAdapter;
    private List<SellerIssueOrderPager> sellerIssueOrderPagerList;
    /**
     * The page last requested. It is reset to 1 on refresh, advanced on load-more, and stepped
     * back by one when that page fails.
     */
    private int pageNo = 1;
    private TextView tvSellerOrderEmpty;

    public SellerOrderChildFragment()
    {
        // the fragment manager restores the fragment with this; the status comes from its arguments
    }

    /**
     * The status goes into the arguments rather than a field, so it survives the fragment being
     * recreated through the no-argument constructor.
     */
    public SellerOrderChildFragment(int status)
    {
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        setArguments(arguments);
    }

    @Override
    public View initView()
    {
        // Each layout binds only its own views. The list fields stay null for status 0 and the
        // pager fields stay null otherwise, so the other methods check status before using them.
        status = getArguments().getInt("status");
        if (status == 0)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_seller_issue_order_child, null);
            tab_layout_seller_issue_order = view.findViewById(R.id.tab_layout_seller_issue_order);
            viewpager_seller_issue_order = view.findViewById(R.id.viewpager_seller_issue_order);
            return view;
        } else
        {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_seller_order_child, null);
            recyclerview_seller_order_fragment = view.findViewById(R.id.recyclerview_seller_order_fragment);
            refresh_layout_seller_order = view.findViewById(R.id.refresh_layout_seller_order);
            tvSellerOrderEmpty = view.findViewById(R.id.tv_seller_order_empty);
            return view;
        }
    }

    @Override
    public void initData()
    {
        super.initData();
        setAdapter();
        // For status 0 this call returns at once.
        getDataForNet(pageNo);
        if (status != 0)
        {
            // The listener is installed before autoRefresh so the automatic refresh reaches
            // onRefresh. onRefresh then resets pageNo to 1 and asks for page 1 again.
            setRefresh();
            refresh_layout_seller_order.autoRefresh();
        }
        // Registering after the views and adapters exist means any delivered event finds the pager
        // list already built. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so each pager's initData can touch
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message)
    {
        // Only the issue-order tab (status 0) holds pagers
        if (message.getCode() == MessageEvent.REFRESH_SELLER_ORDER3 && sellerIssueOrderPagerList != null)
        {
            for (int i = 0; i < sellerIssueOrderPagerList.size(); i++)
            {
                sellerIssueOrderPagerList.get(i).initData();
            }
        }
    }

    private void setRefresh()
    {
        refresh_layout_seller_order.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // For example, with pages 1 and 2 loaded, load-more asks for page 3. If that
                // fails, the failure path steps pageNo back to 2, so the next pull asks for page 3
                // again.
                pageNo++;
                getDataForNet(pageNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                pageNo = 1;
                getDataForNet(pageNo);
            }
        });
    }

    /**
     * The parameter shadows the field. The request and the later page-1 check use the page that
     * was asked for, while the rollback on failure edits the field through
     * SellerOrderChildFragment.this.
     */
    private void getDataForNet(int pageNo)
    {
        if (status == 0)
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The body carries user_id 0, the seller's id under saler, the tab status as type, and a
        // fixed page size of 10.
        map.put("user_id", 0);
        map.put("saler", UserInfoUtils.getUser(context).getUser_id());
        map.put("type", status);
        map.put("page_size", 10);
        map.put("page_no", pageNo);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        OkHttpUtil.getInstance().post(Constants.buyerOrderListUrl, json).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                // Posting to the list view makes the indicators and counter change on the main
                // thread. The guard keeps a failed refresh at page 1.
                recyclerview_seller_order_fragment.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refresh_layout_seller_order.finishLoadMore(false);
                        refresh_layout_seller_order.finishRefresh(false);
                        if (SellerOrderChildFragment.this.pageNo > 1)
                        {
                            SellerOrderChildFragment.this.pageNo--;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络配置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // Both indicators are closed as successful as soon as any reply arrives, before
                // the body is parsed, so a parse failure still ends the spinner.
                recyclerview_seller_order_fragment.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refresh_layout_seller_order.finishLoadMore(true);
                        refresh_layout_seller_order.finishRefresh(true);
                    }
                });
                try
                {
                    String json = response.body().string();
                    BuyerOrderBean buyerOrderBean = new Gson().fromJson(json, BuyerOrderBean.class);
                    // The page is copied into a fresh list on the worker thread. The data list
                    // itself is only changed inside the posted runnable.
                    List<BuyerOrderBean.DataBean.ListBean> list = new ArrayList<>(buyerOrderBean.getData().getList());
                    recyclerview_seller_order_fragment.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Page 1 replaces the list and any later page is appended. An empty
                            // page 1 leaves data empty and shows the empty text instead of the
                            // list, while an empty later page adds nothing and keeps the list
                            // visible.
                            if (pageNo == 1)
                            {
                                data.clear();
                            }
                            data.addAll(list);
                            Log.e("data", new Gson().toJson(data));
                            if (data.size() > 0)
                            {
                                sellerOrderAdapter.notifyDataSetChanged();
                                tvSellerOrderEmpty.setVisibility(View.GONE);
                                recyclerview_seller_order_fragment.setVisibility(View.VISIBLE);
                            } else
                            {
                                tvSellerOrderEmpty.setVisibility(View.VISIBLE);
                                recyclerview_seller_order_fragment.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e)
                {
                    // Malformed JSON or a null data section ends up here. The page counter is
                    // stepped back just as it is on a network failure.
                    recyclerview_seller_order_fragment.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (SellerOrderChildFragment.this.pageNo > 1)
                            {
                                SellerOrderChildFragment.this.pageNo--;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }


            }
        });
    }

    private void setAdapter()
    {
        if (status == 0)
        {
            // The two pagers are built with 1 and 2 and kept in this list so onMessageEvent can
            // reload them.
            sellerIssueOrderPagerList = new ArrayList<>();
            sellerIssueOrderPagerList.add(new SellerIssueOrderPager(context, 1));
            sellerIssueOrderPagerList.add(new SellerIssueOrderPager(context, 2));
            viewpager_seller_issue_order.setAdapter(new SellerIssueOrderPagerAdapter(context, sellerIssueOrderPagerList));
            // Fixed mode splits the width between the two tabs, and setupWithViewPager takes the
            // tab titles from the adapter.
            tab_layout_seller_issue_order.setTabMode(TabLayout.MODE_FIXED);
            tab_layout_seller_issue_order.setupWithViewPager(viewpager_seller_issue_order);
        } else
        {
            // The adapter is given this list, and getDataForNet notifies it after each change.
            data = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerview_seller_order_fragment.setLayoutManager(linearLayoutManager);
            sellerOrderAdapter = new SellerOrderAdapter(context, data, status);
            recyclerview_seller_order_fragment.setAdapter(sellerOrderAdapter);
        }
    }
}
