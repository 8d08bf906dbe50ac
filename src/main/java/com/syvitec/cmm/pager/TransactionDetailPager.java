/*
 * Lists a seller's transaction records ten per page in a ListView, fetching from one of two
 * endpoints chosen by status. Pull-to-refresh and load-more share one listener, which moves pageNo
 * and calls getDataForNet. That method reads pageNo for the request and again when the response is
 * shown. Each response is parsed off the main thread and applied in a posted runnable that clears
 * on page 1, appends, finishes both gestures and notifies the adapter. Failures finish both
 * gestures as failed and step pageNo back.
 */
package com.syvitec.cmm.pager;

import com.syvitec.cmm.utils.Constants;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.TransactionDetailListAdapter;
import com.syvitec.cmm.base.BasePager;
import com.syvitec.cmm.bean.TransactionDetailBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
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

public class TransactionDetailPager extends BasePager {
    @BindView(R.id.refresh_layout_transaction_detail)
    SmartRefreshLayout refreshLayoutTransactionDetail;
    @BindView(R.id.lv_transaction_detail)
    ListView lvTransactionDetail;
    /**
     * Shared by reference with the adapter. It changes only inside posted runnables, and each
     * change is followed by notifyDataSetChanged.
     */
    List<TransactionDetailBean.DataBean.ListBean> data;
    private TransactionDetailListAdapter adapter;
    /**
     * Shared by both gestures. Refresh resets it to 1, and load-more increments it before the
     * request and takes it back when the request fails.
     */
    private int pageNo = 1;
    private int status;

    public TransactionDetailPager(Context context, int status) {
        super(context);
        this.status = status;

        data = new ArrayList<>();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(context).inflate(R.layout.pager_transaction_detail, null);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is built first so the response runnable can notify it; the gesture listeners
        // are attached after the first request has been sent.
        setAdapter();
        getDataForNet();
        setRefresh();
    }

    private void setRefresh() {
        refreshLayoutTransactionDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getDataForNet();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 10 rows shown pageNo becomes 2, and the next 10 records are
                // appended below, making 20.
                pageNo++;
                getDataForNet();
            }
        });
    }


    private void getDataForNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserInfoUtils.getUser(context).getUser_id());
        params.put("page_no", pageNo);
        // Ten records per request. An empty response appends nothing and still finishes load-more
        // as successful.
        params.put("page_size", 10);

        // One callback serves whichever of the two endpoints is chosen below.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                refreshLayoutTransactionDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutTransactionDetail.finishRefresh(false);
                        refreshLayoutTransactionDetail.finishLoadMore(false);
                        // For example, a failed load-more of page 3 leaves pageNo at 2, so the
                        // next swipe asks for page 3 again. At 1 it stays put, because a refresh
                        // never raised it.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    TransactionDetailBean transactionDetailBean = new Gson()
                            .fromJson(response.body().string(), TransactionDetailBean.class);
                    // Copied off the main thread. A null body, data or list throws into the catch,
                    // which handles it like a network failure but shows a different toast.
                    List<TransactionDetailBean.DataBean.ListBean> list = new ArrayList<>(transactionDetailBean.getData().getList());

                    lvTransactionDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            // pageNo is read when the response is shown. Page 1 replaces the records,
                            // so a refresh drops old rows only once new ones have come back.
                            if (pageNo == 1) {
                                data.clear();
                            }
                            data.addAll(list);
                            // Both gestures are finished, since the callback cannot tell which one
                            // started the request.
                            refreshLayoutTransactionDetail.finishRefresh(true);
                            refreshLayoutTransactionDetail.finishLoadMore(true);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    refreshLayoutTransactionDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutTransactionDetail.finishRefresh(false);
                            refreshLayoutTransactionDetail.finishLoadMore(false);
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        };

        // status 1 lists entries, anything else lists refunds
        if (status == 1) {
            // Both endpoints get the same JSON body, and the shared callback handles their replies
            // alike.
            OkHttpUtil.getInstance().post(Constants.sellerEntryDetailUrl, new Gson().toJson(params))
                    .enqueue(callback);
        } else {
            OkHttpUtil.getInstance().post(Constants.sellerRefundDetailUrl, new Gson().toJson(params))
                    .enqueue(callback);
        }
    }

    private void setAdapter() {
        // The adapter reads data directly, so rows appear only after the notify in the response
        // runnable.
        adapter = new TransactionDetailListAdapter(context, data);
        lvTransactionDetail.setAdapter(adapter);
    }
}
