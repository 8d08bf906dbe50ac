/*
 * Shows the user's saved receiver addresses and fetches them from the server each time the screen
 * resumes, so an address added in AddReceiverAddressActivity appears on return. initData reads the
 * isSelect flag and builds the adapter over an empty list. getDataForNet then posts the user id,
 * parses the reply on the UI thread, and either shows the empty-state layout or hands the rows to
 * the adapter. When isSelect is true, tapping a row sends that address back to the caller with
 * result code 2 and closes this screen. Both add buttons open the add-address screen.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.adapter.ReceiverAddressAdapter;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.ReceiverAddressListBean;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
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

/**
 * 收货地址列表
 */
public class ReceiverAddressActivity extends BaseActivity {
    @BindView(R.id.lv_receiver_address)
    ListView lvReceiverAddress;
    @BindView(R.id.iv_no_receiver_address)
    ImageView ivNoReceiverAddress;
    @BindView(R.id.tv_no_receiver_address)
    TextView tvNoReceiverAddress;
    @BindView(R.id.btn_receiver_address_add_empty)
    Button btnReceiverAddressAddEmpty;
    @BindView(R.id.btn_receiver_address_add)
    Button btnReceiverAddressAdd;
    @BindView(R.id.rl_receiver_address)
    RelativeLayout rlReceiverAddress;
    @BindView(R.id.ll_receiver_address_empty)
    LinearLayout llReceiverAddressEmpty;

    /**
     * Created once in setAdapter. The network callback calls setData on it, so setAdapter must
     * have run before a response arrives.
     */
    private ReceiverAddressAdapter adapter;
    /**
     * Replaced by the server list on each non-empty response. The row click listener reads this
     * field at click time, so it indexes the list most recently passed to the adapter.
     */
    private List<ReceiverAddressListBean.DataBean> data;
    /**
     * Read from the launching intent and false when the extra is absent. When true, rows become
     * selectable and return their address to the caller.
     */
    private boolean isSelect;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in initData, refreshes the list after the add screen
        // finishes.
        getDataForNet();

    }

    @Override
    protected void initData() {
        isSelect = getIntent().getBooleanExtra("isSelect",false);
        setAdapter();

    }

    private void setAdapter() {
        data = new ArrayList<>();
        adapter = new ReceiverAddressAdapter(this, data);
        lvReceiverAddress.setAdapter(adapter);
    }

    private void getDataForNet() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The request body is Gson-built JSON of the form {"user_id": ...}, with the id taken from
        // the stored user info.
        params.put("user_id", UserInfoUtils.getUser(this).getUser_id());

        final String json = new Gson().toJson(params);
        OkHttpUtil.getInstance().post(Constants.getAddressUrl, json).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's background thread. Parsing and all view updates
                // then run through runOnUiThread.
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception in this block, such as a reply whose data list is
                            // null, falls to the catch, which dismisses the loader and shows the
                            // server-busy toast.
                            final ReceiverAddressListBean receiverAddressListBean = new Gson().fromJson(json, ReceiverAddressListBean.class);
                            loadingDialog.dismiss();
                            // On an empty list only the visibility changes. data and the adapter
                            // keep whatever rows they already had, hidden inside
                            // rlReceiverAddress.
                            if (receiverAddressListBean.getData().size() == 0) {
                                //请添加收货地址
                                llReceiverAddressEmpty.setVisibility(View.VISIBLE);
                                rlReceiverAddress.setVisibility(View.GONE);

                            } else {
                                data = receiverAddressListBean.getData();
                                adapter.setData(data);

                                llReceiverAddressEmpty.setVisibility(View.GONE);
                                rlReceiverAddress.setVisibility(View.VISIBLE);
                                btnReceiverAddressAdd.setVisibility(View.VISIBLE);
                                // The listener is set only for a non-empty reply in select mode. A
                                // later reply replaces it with an equivalent listener.
                                if(isSelect){
                                    lvReceiverAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            String userName=data.get(position).getName();
                                            String mobileNumber=data.get(position).getPhone();
                                            String provinceName=data.get(position).getProvince();
                                            String cityName=data.get(position).getCity();
                                            String districtName=data.get(position).getRegion();
                                            String addressDetail=data.get(position).getDetail();
                                            double latitude=data.get(position).getLatitude();
                                            double longitude=data.get(position).getLongitude();
                                            Intent intent=new Intent();
                                            // For example, tapping a row with id 7 puts address_id
                                            // 7 into the result. The result also carries name,
                                            // mobile, province, city, region, detail, and the
                                            // coordinates as doubles.
                                            int address_id = data.get(position).getId();
                                            intent.putExtra("name",userName);
                                            intent.putExtra("mobile",mobileNumber);
                                            intent.putExtra("province",provinceName);
                                            intent.putExtra("city",cityName);
                                            intent.putExtra("region",districtName);
                                            intent.putExtra("detail",addressDetail);
                                            intent.putExtra("address_id",address_id);
                                            intent.putExtra("latitude",latitude);
                                            intent.putExtra("longitude",longitude);
                                            Log.e("latitude", latitude+" "+longitude);
                                            // The caller receives these extras with result code 2
                                            // before removeCurrentActivity closes this screen.
                                            setResult(2,intent);
                                            removeCurrentActivity();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiver_address;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_receiver_address_add_empty, R.id.btn_receiver_address_add})
    public void onViewClicked(View view) {
        // Both buttons share one action: the empty-state button and the button shown with the list
        // each open AddReceiverAddressActivity with no extras.
        switch (view.getId()) {
            case R.id.btn_receiver_address_add_empty:
            case R.id.btn_receiver_address_add:
                enterActivity(AddReceiverAddressActivity.class, null);
                break;

        }
    }
}
