// Stand-in for the DingXiang captcha SDK (not served): only the members this app calls.
package com.dx.mobile.captcha;

/**
 * What a captcha view reports to its {@link DXCaptchaListener}.
 */
public enum DXCaptchaEvent {
    /** The user passed; the data map holds the "token". */
    DXCAPTCHA_SUCCESS,
    /** The user did not pass. */
    DXCAPTCHA_FAIL
}
