/*
 * Shows the seller goods-issue screen from its layout resource; initData loads no data.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class SellerGoodsIssueActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_goods_issue;
    }

    @Override
    protected void initData() {

    }
}
