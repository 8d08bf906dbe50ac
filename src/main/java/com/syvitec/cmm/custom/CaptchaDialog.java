/*
 * Shows a slider captcha in a borderless dialog sized to a share of the screen width. The
 * constructor builds the captcha view. Init loads the captcha and passes each event to whatever
 * listener is set when the event fires. OnStart sizes the window every time the dialog appears.
 * Callers set the listener, call init, then show the dialog.
 */
package com.syvitec.cmm.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;

import java.util.HashMap;
import java.util.Map;

/**
 * The slider-captcha pop-up shown before an SMS code is sent. It holds one DXCaptchaView and
 * hands the captcha's outcome (success or failure) to the listener; closing it is up to the
 * caller.
 */
public class CaptchaDialog extends Dialog {
    private final DXCaptchaView captchaView;
    private DXCaptchaListener listener;
    /**
     * Width of the dialog in percent of the screen width.
     */
    private int perWidth = 100;

    public CaptchaDialog(Context context) {
        super(context);
        // The title must be removed before setContentView, since Android refuses feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        captchaView = new DXCaptchaView(context);
        setContentView(captchaView);
    }

    public void setListener(DXCaptchaListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the captcha of appId with the given display settings, perWidth percent of the screen
     * wide. The token settings are for the SDK's token cache; the captcha view used here keeps
     * no token cache, so they change nothing.
     */
    public void init(String appId, HashMap<String, Object> config, HashMap<String, String> tokenConfig, int perWidth) {
        // Stored for onStart, which reads it each time the dialog is shown; calling init after
        // show applies the width only at the next start.
        this.perWidth = perWidth;
        captchaView.init(appId);
        captchaView.initConfig(config);
        // The listener is looked up at event time, so one set after init is used too.
        captchaView.startToLoad(new DXCaptchaListener() {
            @Override
            public void handleEvent(WebView view, DXCaptchaEvent event, Map data) {
                if (listener != null) {
                    listener.handleEvent(view, event, data);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Transparent so only the captcha view shows, not the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying before dividing keeps integer precision: at 1080 px wide and perWidth 80
            // this gives 1080 * 80 / 100 = 864 px.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * perWidth / 100;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
