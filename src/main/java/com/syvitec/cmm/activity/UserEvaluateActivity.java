/*
 * Lists evaluations in a pull-to-refresh list that loads more on scroll, ten per page. Opened with
 * extras, it shows the evaluations for the goods_id passed in; opened without extras, it shows
 * those for the logged-in user as seller, each from its own endpoint. Pages are appended to data,
 * the list the adapter reads. page_no tracks the last page requested and steps back when a load
 * fails.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.UserEvaluateAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.SeeEvaluateBean;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserEvaluateActivity extends BaseActivity {


    @BindView(R.id.iv_user_evaluate_back)
    ImageView ivUserEvaluateBack;
    @BindView(R.id.recyclerview_user_evaluate)
    RecyclerView recyclerviewUserEvaluate;
    @BindView(R.id.refresh_layout_user_evaluate)
    SmartRefreshLayout refreshLayoutUserEvaluate;


    private UserEvaluateAdapter userEvaluateAdapter;
    /**
     * goods_id and saler_id select the mode. getDataForLast sets only one of them, and
     * getDataForNet tests saler_id == 0 to choose the goods request.
     */
    private int goods_id = 0;
    private int page_no = 1;
    private List<SeeEvaluateBean.DataBean.ListBean> data;
    private int saler_id = 0;


    /**
     * setAdapter must run before the first request, because that request's callback appends to
     * data and notifies userEvaluateAdapter.
     */
    @Override
    protected void initData() {
        getDataForLast();
        setAdapter();
        setRefresh();
        getDataForNet(page_no);
    }

    private void getDataForLast() {
        Intent intent = getIntent();
        if (intent.getExtras() == null) {
            saler_id = UserInfoUtils.getUser(this).getUser_id();
        } else {

            // getInt returns 0 when the bundle has no goods_id, and the request still takes the
            // goods path.
            goods_id = intent.getExtras().getInt("goods_id");
        }

    }

    private void setRefresh() {
        refreshLayoutUserEvaluate.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting, so a failed load has to step page_no back for the
                // same page to be retried next time.
                page_no++;
                getDataForNet(page_no);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list first, so the refreshed first page
                // replaces the old rows instead of extending them.
                page_no = 1;
                data.clear();
                userEvaluateAdapter.notifyDataSetChanged();
                getDataForNet(page_no);

            }
        });
    }

    /**
     * The page_no parameter hides the field, so the callbacks write
     * UserEvaluateActivity.this.page_no to change the field. With saler_id 0 the body holds
     * goods_id, otherwise saler_id, plus page_no and page_size 10. The same condition chooses the
     * URL further down.
     */
    private void getDataForNet(int page_no) {
        Map<String, Object> map = new HashMap<>();
        if (saler_id == 0) {
            map.put("goods_id", goods_id);
        } else {
            if (goods_id == 0) {
                map.put("saler_id", saler_id);
            }
        }
        map.put("page_no", page_no);
        map.put("page_size", 10);
        String json = new Gson().toJson(map);
        Log.e("json", json);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutUserEvaluate.finishRefresh(false);
                        refreshLayoutUserEvaluate.finishLoadMore(false);
                        // Rolls back only pages past the first: after a failed load of page 3, the
                        // next load-more asks for page 3 again.
                        if (page_no > 1) {
                            UserEvaluateActivity.this.page_no--;
                        }
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread. Gson parsing and the null check on the list also
                // run here, so any failure, including a missing list, lands in the catch below.
                final String res = Objects.requireNonNull(response.body()).string();
                try {
                    final SeeEvaluateBean seeEvaluateBean = new Gson().fromJson(res, SeeEvaluateBean.class);
                    final List<SeeEvaluateBean.DataBean.ListBean> list = Objects.requireNonNull(seeEvaluateBean.getData().getList());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutUserEvaluate.finishRefresh(true);
                            refreshLayoutUserEvaluate.finishLoadMore(true);
                            // Appends instead of replacing. A refresh has already cleared data, so
                            // page 1 after a refresh starts a fresh list.
                            data.addAll(list);
                            userEvaluateAdapter.notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutUserEvaluate.finishRefresh(false);
                            refreshLayoutUserEvaluate.finishLoadMore(false);
                            if (page_no > 1) {
                                UserEvaluateActivity.this.page_no--;
                            }
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });

                }
            }
        };
        // Uses the same branch as the body: the goods endpoint when saler_id is 0, the seller
        // endpoint otherwise.
        if (saler_id == 0) {
            OkHttpUtil
                    .getInstance()
                    .post(Constants.evaluateListUrl, json)
                    .enqueue(callback);
        } else {
            if (goods_id == 0) {
                OkHttpUtil
                        .getInstance()
                        .post(Constants.sellerEvaluateListUrl, json)
                        .enqueue(callback);
            }
        }
    }

    private void setAdapter() {
        data = new ArrayList<>();

        userEvaluateAdapter = new UserEvaluateAdapter(this, data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerviewUserEvaluate.setLayoutManager(linearLayoutManager);
        recyclerviewUserEvaluate.setAdapter(userEvaluateAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_evaluate;
    }

    @OnClick(R.id.iv_user_evaluate_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_user_evaluate_back) {
            removeCurrentActivity();
        }
    }
}
