/*
 * Shows the service contract page from Constants.contractUrl in a WebView with JavaScript enabled,
 * all set up once in initData.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

public class ServiceContractActivity extends BaseActivity {


    @BindView(R.id.web_view_service_contract)
    WebView webViewServiceContract;

    @Override
    protected void initData() {
        webViewServiceContract.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webViewServiceContract.setWebViewClient(new WebViewClient());
        webViewServiceContract.loadUrl(Constants.contractUrl);
        //加载要显示的网页
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_contract;
    }
}
