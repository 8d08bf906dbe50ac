/*
 * Lists the signed-in seller's withdrawal records. initData first attaches an adapter over an
 * empty list, then posts the user id with page 1 and a page size of 10 to the withdrawal record
 * endpoint. The response is parsed on the network thread, and the records are appended to the
 * adapter's list on the UI thread before the adapter is notified.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.widget.ListView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.WithdrawRecordAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.WithdrawRecordBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WithdrawRecordActivity extends BaseActivity {

    /**
     * Start page; getDataForNet takes the page as a parameter, and this field is the value passed
     * at startup.
     */
    private int pageNo = 1;
    private WithdrawRecordAdapter adapter;
    /**
     * Same list instance the adapter holds, so records must be appended to it, not assigned as a
     * new list.
     */
    List<WithdrawRecordBean.DataBean.ListBean> data;

    @BindView(R.id.lv_withdraw_record)
    ListView lvWithdrawRecord;

    @Override
    protected void initData() {
        // setAdapter has to run first, because the response callback adds to data and notifies
        // adapter.
        setAdapter();
        getDataForNet(pageNo);
    }

    private void getDataForNet(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UserInfoUtils.getUser(this).getUser_id());
        map.put("page_no",pageNo);
        // Ten records per page.
        map.put("page_size",10);
        String json = new Gson().toJson(map);
        OkHttpUtil.getInstance().post(Constants.sellerWithDrawRecordUrl,json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.showToast(R.drawable.failure,"网络异常\n请检查网络设置");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once; a parse failure or a missing data object or
                    // list falls into the catch and shows the busy toast.
                    WithdrawRecordBean withdrawRecordBean = new Gson().fromJson(response.body().string(), WithdrawRecordBean.class);
                    // The copy is built on the network thread, and the shared list is touched only
                    // inside runOnUiThread, where the adapter reads it.
                    List<WithdrawRecordBean.DataBean.ListBean> list = new ArrayList<>(withdrawRecordBean.getData().getList());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            data.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }catch (Exception e){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    });
                }
            }
        });
    }

    private void setAdapter() {
        data = new ArrayList<>();
        adapter = new WithdrawRecordAdapter(this, data);
        lvWithdrawRecord.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }
}
