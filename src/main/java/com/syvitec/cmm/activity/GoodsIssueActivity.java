/*
 * Screen with no behavior of its own: it returns the activity_goods_issue layout id and leaves
 * initData empty.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class GoodsIssueActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_goods_issue;

    }
}
