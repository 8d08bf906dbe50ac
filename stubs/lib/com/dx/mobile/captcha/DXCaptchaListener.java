// Stand-in for the DingXiang captcha SDK (not served): only the members this app calls.
package com.dx.mobile.captcha;

import android.webkit.WebView;

import java.util.Map;

/**
 * Receives the outcome of a captcha.
 */
public interface DXCaptchaListener {
    /**
     * @param view the web page of the captcha; null from {@link DXCaptchaView}, which has none
     * @param data for {@link DXCaptchaEvent#DXCAPTCHA_SUCCESS}, "token" to the captcha's token
     */
    void handleEvent(WebView view, DXCaptchaEvent event, Map data);
}
