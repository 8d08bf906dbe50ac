/*
 * A bare screen that only supplies its layout resource, since initData does no setup.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class TransactionProcessActivity extends BaseActivity {



    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_process;
    }

}
