/*
 * Shows the customer service number; tapping it opens the dialer with that number filled in,
 * without placing the call.
 */
package com.syvitec.cmm.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {


    @BindView(R.id.tv_customer_service_phone)
    TextView tvCustomerServicePhone;

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @OnClick(R.id.tv_customer_service_phone)
    public void onViewClicked() {
        callServicePhone();
    }

    private void callServicePhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is read from the TextView at tap time, so the dialer gets whatever text the
        // view holds at that moment.
        Uri data = Uri.parse("tel:" + tvCustomerServicePhone.getText());
        intent.setData(data);
        startActivity(intent);
    }

}
