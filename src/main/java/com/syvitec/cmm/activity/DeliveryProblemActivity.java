/*
 * Screen that only inflates the delivery problem layout; initData loads nothing and no views are
 * bound.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class DeliveryProblemActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery_problem;
    }


}
