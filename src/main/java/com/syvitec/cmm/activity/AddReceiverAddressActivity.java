/*
 * Collects a delivery address: the receiver's name and mobile, a place picked in MapActivity, a
 * door-number detail and a default flag. It posts all of this as JSON to the add-address endpoint.
 * The map pick arrives through onActivityResult and is stored in the province, city, region,
 * coordinate and name fields, which addAddress reads later, so the pick must happen before saving.
 * onViewClicked dispatches clicks from the three bound views. On a zero result code the entered
 * values go back to the caller through setResult and the screen closes; network and parse failures
 * only show a toast.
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
import com.syvitec.cmm.bean.StatusBean;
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

public class AddReceiverAddressActivity extends BaseActivity {
    @BindView(R.id.et_add_receiver_address_name)
    EditText etAddReceiverAddressName;
    @BindView(R.id.et_add_receiver_address_mobile)
    EditText etAddReceiverAddressMobile;
    @BindView(R.id.tv_add_receiver_address_select)
    TextView tvAddReceiverAddressSelect;
    @BindView(R.id.et_add_receiver_address_content)
    EditText etAddReceiverAddressContent;
    @BindView(R.id.iv_add_receiver_address_default)
    ImageView ivAddReceiverAddressDefault;
    @BindView(R.id.btn_add_receiver_address_save)
    Button btnAddReceiverAddressSave;

    /**
     * Toggled by switchDefault and sent as is_default; it is false each time the screen opens.
     */
    private boolean isDefault = false;
    /**
     * name holds the place name from the map result, not the receiver's name, which is read from
     * its input each time it is needed.
     */
    private String province, city, region, name;
    /**
     * Both stay 0 if the map result carries no coordinates, because getDoubleExtra falls back to
     * the 0 passed below.
     */
    private double latitude, longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_receiver_address;
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks only the length: exactly 11 characters passes, whatever they are. For example,
     * "12345678901" passes and a 10-character entry fails.
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles.length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * Checks the fields in order and stops at the first failing one, showing one toast for it; it
     * returns true only when all four checks pass.
     */
    private boolean checkInput() {
        String name = etAddReceiverAddressName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomToast.showToast(R.drawable.failure, "请输入收货人");
            return false;
        } else if (!isMobileNO(etAddReceiverAddressMobile.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入正确的手机号码");
            return false;
        } else if (tvAddReceiverAddressSelect.getText().toString().equals("请选择收货地址")) {
            CustomToast.showToast(R.drawable.failure, "请选择收货地址");
            return false;
        } else if (TextUtils.isEmpty(etAddReceiverAddressContent.getText().toString().trim())) {
            CustomToast.showToast(R.drawable.failure, "请输入门牌号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_add_receiver_address_select, R.id.iv_add_receiver_address_default, R.id.btn_add_receiver_address_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_receiver_address_select:
                selectCity();
                break;
            case R.id.iv_add_receiver_address_default:
                switchDefault();
                break;
            case R.id.btn_add_receiver_address_save:
                addAddress();
                break;
        }
    }

    private void selectCity() {
        Intent intent = new Intent(AddReceiverAddressActivity.this, MapActivity.class);
        // Request code 1 is the value onActivityResult matches to recognise the map result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1 and data present; any other return keeps the earlier pick,
        // including its coordinates.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            region = data.getStringExtra("region");
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            name = data.getStringExtra("name");
            // Writing the place name into the label is also what lets checkInput's address check
            // pass.
            tvAddReceiverAddressSelect.setText(name);
        }
    }

    private void addAddress() {
        if (checkInput()) {
            // This local dialog is captured by the callbacks below, which dismiss it on every
            // outcome.
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("name", etAddReceiverAddressName.getText().toString().trim());
            params.put("phone", etAddReceiverAddressMobile.getText().toString().trim());
            params.put("province", province);
            params.put("city", city);
            params.put("region", region);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // The map place name is prefixed to the typed door number with no separator. For
            // example, place "Central Park" plus "3-201" is sent as "Central Park3-201".
            params.put("detail", name + etAddReceiverAddressContent.getText().toString().trim());
            params.put("is_default", isDefault);
            params.put("user_id", UserInfoUtils.getUser(AddReceiverAddressActivity.this).getUser_id());
            Log.e("address", new Gson().toJson(params));
            // enqueue runs the request off the main thread and calls the callback on a background
            // thread, which is why every UI change below goes through runOnUiThread.
            OkHttpUtil.getInstance().post(Constants.addAddressUrl, new Gson().toJson(params)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AddReceiverAddressActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            CustomToast.showToast(R.drawable.failure, "网络异常\n请检查网络设置");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the background thread because reading it is blocking
                    // I/O; only the finished string is handed to the UI thread.
                    final String json = response.body().string();
                    AddReceiverAddressActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Parsing sits inside try, so malformed JSON, or a null bean from
                                // an empty body, falls to the catch and shows the server-busy
                                // toast instead of crashing.
                                StatusBean statusBean = new Gson().fromJson(json, StatusBean.class);
                                loadingDialog.dismiss();
                                if (statusBean.getCode() == 0) {
                                    String name = etAddReceiverAddressName.getText().toString().trim();
                                    String phone = etAddReceiverAddressMobile.getText().toString().trim();
                                    String detail = etAddReceiverAddressContent.getText().toString().trim();
                                    // The returned detail holds only the typed door number,
                                    // without the place-name prefix that was sent to the server.
                                    Intent intent = new Intent();
                                    intent.putExtra("name",name);
                                    intent.putExtra("mobile",phone);
                                    intent.putExtra("detail",detail);
                                    intent.putExtra("province",province);
                                    intent.putExtra("city",city);
                                    intent.putExtra("region",region);
                                    // Result code 1 tells the caller the address was saved; on a
                                    // nonzero server code the screen stays open for a retry.
                                    setResult(1,intent);
                                    removeCurrentActivity();
                                } else {
                                    CustomToast.showToast(R.drawable.failure, "添加失败请重试");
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
     * Flips the flag and swaps the icon together, so the image always matches the value that will
     * be sent.
     */
    private void switchDefault() {
        if (isDefault) {
            ivAddReceiverAddressDefault.setImageResource(R.drawable.btn_close);
            isDefault = false;
        } else {
            ivAddReceiverAddressDefault.setImageResource(R.drawable.btn_open);
            isDefault = true;
        }
    }

}
