/*
 * Loads the privacy policy page from a configured address into a WebView bound from the layout.
 */
package com.syvitec.cmm.activity;

import com.syvitec.cmm.utils.Constants;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syvitec.cmm.R;
import com.syvitec.cmm.base.BaseActivity;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.web_view_privacy)
    WebView webViewPrivacy;

    @Override
    protected void initData() {
        // JavaScript is enabled before loading, so scripts on the page run.
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);

        // Without a WebViewClient, links would open in an outside browser; with one set,
        // navigation stays in this view.
        webViewPrivacy.setWebViewClient(new WebViewClient());//在WebView内部显示网页
        webViewPrivacy.loadUrl(Constants.privacyUrl);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

}
