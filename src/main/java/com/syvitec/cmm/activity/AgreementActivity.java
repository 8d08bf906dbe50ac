/*
 * Shows the service agreement by loading Constants.serviceUrl into its single WebView when
 * initData runs; the view must already be bound by then.
 */
package com.syvitec.cmm.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;
import com.syvitec.cmm.utils.Constants;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.web_view_agreement)
    WebView webViewAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        webViewAgreement.loadUrl(Constants.serviceUrl);
    }
}
