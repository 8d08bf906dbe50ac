/*
 * Shows the return-goods layout; initData does nothing, so no data is loaded here.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class RefundReturnGoodsActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_return_goods;
    }
}
