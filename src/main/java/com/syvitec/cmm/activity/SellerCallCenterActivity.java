/*
 * Shows the seller help-center screen with three rows, each opening its own screen: goods issues,
 * transaction process or customer service. getLayoutId supplies the layout, initData loads
 * nothing, and onViewClicked dispatches on the tapped view's id.
 */
package com.syvitec.cmm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class SellerCallCenterActivity extends BaseActivity {

    @BindView(R.id.rl_seller_call_center_goods_issue)
    RelativeLayout rlSellerCallCenterGoodsIssue;
    @BindView(R.id.rl_seller_call_center_transaction_process)
    RelativeLayout rlSellerCallCenterTransactionProcess;
    @BindView(R.id.rl_seller_call_center_customer_service)
    RelativeLayout rlSellerCallCenterCustomerService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_call_center;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_seller_call_center_goods_issue, R.id.rl_seller_call_center_transaction_process, R.id.rl_seller_call_center_customer_service})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this method, and any other id falls through
        // with no effect. Each case passes null as enterActivity's second argument.
        switch (view.getId()) {
            case R.id.rl_seller_call_center_goods_issue:
                enterActivity(SellerGoodsIssueActivity.class, null);
                break;
            case R.id.rl_seller_call_center_transaction_process:
                enterActivity(TransactionProcessActivity.class, null);
                break;
            case R.id.rl_seller_call_center_customer_service:
                enterActivity(CustomerServiceActivity.class, null);
                break;
        }
    }
}
