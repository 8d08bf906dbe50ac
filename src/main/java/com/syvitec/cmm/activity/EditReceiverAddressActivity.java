/*
 * Edits one saved receiver address. initData reads the address id from the intent, loads that
 * address from the server into the form, and makes the title bar's right button delete it. The
 * user can pick a location in MapActivity, toggle the default flag and save; saving posts the
 * typed fields together with the stored province, city, region and coordinates. Every request
 * shows the shared loadingDialog and runs through OkHttp's enqueue. Its callbacks switch to the UI
 * thread with runOnUiThread before dismissing the dialog and showing a toast, and on status code 0
 * they call removeCurrentActivity.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.bean.ReceiverAddressBean;
import com.syvitec.cmm.bean.StatusBean;
import com.syvitec.cmm.custom.CustomTitleBar;
import com.syvitec.cmm.custom.CustomToast;
import com.syvitec.cmm.custom.LoadingDialog;
import com.syvitec.cmm.utils.OkHttpUtil;
import com.syvitec.cmm.utils.UserInfoUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EditReceiverAddressActivity extends BaseActivity {
    @BindView(R.id.title_bar_edit_receiver_address)
    CustomTitleBar titleBarEditReceiverAddress;
    @BindView(R.id.et_edit_receiver_address_name)
    EditText etEditReceiverAddressName;
    @BindView(R.id.et_edit_receiver_address_mobile)
    EditText etEditReceiverAddressMobile;
    @BindView(R.id.tv_edit_receiver_address_select)
    TextView tvEditReceiverAddressSelect;
    @BindView(R.id.et_edit_receiver_address_content)
    EditText etEditReceiverAddressContent;
    @BindView(R.id.iv_edit_receiver_address_default)
    ImageView ivEditReceiverAddressDefault;
    @BindView(R.id.btn_edit_receiver_address_save)
    Button btnEditReceiverAddressSave;
    /**
     * Mirrors the toggle image: set from the server's is_default on load and flipped by
     * switchDefault.
     */
    private boolean isDefault;
    /**
     * Address id taken from the intent, 0 when the extra is absent; the same value goes into the
     * detail, delete and save requests.
     */
    private int id;
    /**
     * Created only in getDataForNet, so that method must run before the delete or save handlers
     * call show on it.
     */
    private LoadingDialog loadingDialog;
    /**
     * province, city, region and the coordinates start from the loaded address and are replaced by
     * a map pick; name stays null until a pick is made.
     */
    private String province, city, region, detail, name, address;
    private double latitude, longitude;

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        // Runs first because it creates loadingDialog, which the delete handler below relies on.
        getDataForNet();
        titleBarEditReceiverAddress.setOnRightClickListener(new CustomTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadingDialog.show();
                Map<String, Object> params = new HashMap<>();
                // The delete request carries the current user's id along with the address id.
                params.put("user_id", UserInfoUtils.getUser(EditReceiverAddressActivity.this).getUser_id());
                params.put("id", id);
                OkHttpUtil.getInstance().post(Constants.deleteAddressUrl, new Gson().toJson(params)).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callbacks run off the UI thread, so every view and dialog change
                        // goes through runOnUiThread.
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
                        // The body is read here on the network thread, because string() blocks;
                        // only the parsing happens on the UI thread.
                        String json = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A body Gson cannot parse, or an empty one that leaves statusBean
                                // null, falls into the catch and shows the same failure toast as a
                                // nonzero code.
                                try {
                                    StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                    // Only code 0 counts as success: code 0 shows the success
                                    // toast and calls removeCurrentActivity, while code 1 keeps
                                    // the screen open with a failure toast.
                                    if (statusBean.getCode() == 0) {
                                        loadingDialog.dismiss();
                                        CustomToast.showToast(R.drawable.success, "删除成功");
                                        removeCurrentActivity();
                                    } else {
                                        loadingDialog.dismiss();
                                        CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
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
        });
    }

    private void getDataForNet() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.getInstance().post(Constants.getAddressDetailUrl, new Gson().toJson(params)).enqueue(new Callback() {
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
                String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If data is missing, the first getter throws, the catch shows the
                            // failure toast, and the form stays empty.
                            ReceiverAddressBean receiverAddressBean = new Gson().fromJson(json, ReceiverAddressBean.class);
                            loadingDialog.dismiss();
                            etEditReceiverAddressName.setText(receiverAddressBean.getData().getName());
                            etEditReceiverAddressMobile.setText(receiverAddressBean.getData().getPhone());
                            tvEditReceiverAddressSelect.setText(receiverAddressBean.getData().getProvince() + receiverAddressBean.getData().getCity() + receiverAddressBean.getData().getRegion());
                            etEditReceiverAddressContent.setText(receiverAddressBean.getData().getDetail());
                            // is_default arrives as an int and only 1 counts as default, so both 0
                            // and 2 turn the toggle off.
                            isDefault = receiverAddressBean.getData().getIs_default() == 1;
                            province = receiverAddressBean.getData().getProvince();
                            city = receiverAddressBean.getData().getCity();
                            region = receiverAddressBean.getData().getRegion();
                            detail = receiverAddressBean.getData().getDetail();
                            latitude = receiverAddressBean.getData().getLatitude();
                            longitude = receiverAddressBean.getData().getLongitude();
                            tvEditReceiverAddressSelect.setText(detail);


                            // Sets the image to match the loaded flag, so the toggle starts in the
                            // server's state.
                            if (isDefault)
                                ivEditReceiverAddressDefault.setImageResource(R.drawable.btn_open);
                            else
                                ivEditReceiverAddressDefault.setImageResource(R.drawable.btn_close);
                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
                        }
                    }
                });
            }
        });
    }

    private void selectCity() {
        Intent intent = new Intent(this, MapActivity.class);
        // Request code 1 is the value onActivityResult checks before it accepts the map result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with non-null data is used; any other return from the map leaves the
        // loaded values in place.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            region = data.getStringExtra("region");
            // A missing coordinate extra becomes 0.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            Log.e("latitude", String.valueOf(latitude));
            name = data.getStringExtra("name");
            // The parts are joined without separators; for example, province "P", city "C", region
            // "R" and name "N" display as "PCRN".
            tvEditReceiverAddressSelect.setText(province + city + region + name);
        }
    }

    /**
     * Checks the three typed fields in order and stops at the first failure with a single toast;
     * the location fields are not checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etEditReceiverAddressName.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入收货人");
            return false;
        }
        if (!isMobileNO(etEditReceiverAddressMobile.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(etEditReceiverAddressContent.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入门牌号");
            return false;
        }

        return true;
    }

    /**
     * Only the length is tested, so any 11-character string passes whether or not it is all
     * digits, and a null argument throws.
     */
    public static boolean isMobileNO(String mobile) {
        if (mobile.length() == 11)
            return true;
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_receiver_address;
    }

    /**
     * One handler serves all three clickable views and dispatches on the view's id.
     */
    @OnClick({R.id.tv_edit_receiver_address_select, R.id.iv_edit_receiver_address_default, R.id.btn_edit_receiver_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_receiver_address_select:
                selectCity();
                break;
            case R.id.iv_edit_receiver_address_default:
                switchDefault();
                break;
            case R.id.btn_edit_receiver_address_save:
                save();
                break;
        }
    }

    private void save() {
        // When checkInput fails nothing is sent, and its toast is the only feedback.
        if (checkInput()) {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("name", etEditReceiverAddressName.getText().toString().trim());
            params.put("phone", etEditReceiverAddressMobile.getText().toString().trim());
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            // the place name is only set after picking a location on the map
            params.put("detail", (name == null ? "" : name) + etEditReceiverAddressContent.getText().toString().trim());
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // Gson writes this field as true or false, while the load path reads is_default as an
            // int.
            params.put("is_default", isDefault);
            params.put("user_id", UserInfoUtils.getUser(this).getUser_id());
            params.put("id", id);
            Log.e("is_default", String.valueOf(isDefault));
            Log.e("save", new Gson().toJson(params));


            OkHttpUtil.getInstance().post(Constants.saveAddressUrl, new Gson().toJson(params)).enqueue(new Callback() {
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
                    String json = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                // Every branch dismisses the dialog before its toast, so the
                                // dialog does not stay open after any reply.
                                if (statusBean.getCode() == 0) {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.success, "修改成功");
                                    removeCurrentActivity();
                                } else {
                                    loadingDialog.dismiss();
                                    CustomToast.showToast(R.drawable.failure, "服务器繁忙\n请稍后再试");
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
    }


    /**
     * Flips isDefault and its image together; the new value reaches the server only when the
     * address is saved.
     */
    private void switchDefault() {
        if (!isDefault) {
            ivEditReceiverAddressDefault.setImageResource(R.drawable.btn_open);
            isDefault = true;
        } else {
            ivEditReceiverAddressDefault.setImageResource(R.drawable.btn_close);
            isDefault = false;
        }
    }
}
