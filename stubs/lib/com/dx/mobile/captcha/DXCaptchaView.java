// Stand-in for the DingXiang captcha SDK (not served): only the members this app calls.
package com.dx.mobile.captcha;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The captcha panel, without the remote puzzle: after {@link #startToLoad(DXCaptchaListener)} it
 * shows a prompt with two buttons. "确认验证" passes: the listener gets
 * {@link DXCaptchaEvent#DXCAPTCHA_SUCCESS} with a fresh "token" (the app id, a colon and a random
 * id) and the panel shows "验证成功". "放弃验证" fails: the listener gets
 * {@link DXCaptchaEvent#DXCAPTCHA_FAIL} and the panel asks to try again. Config "language" other
 * than "cn" shows English texts.
 *
 * <p>Use: {@code init(appId)}, {@code initConfig(config)}, then {@code startToLoad(listener)}. The
 * token made here is a plain local one, so it takes no token settings.
 */
public class DXCaptchaView extends LinearLayout {
    private String appId;
    private boolean chinese = true;

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** The app id the captcha service knows the app by; it is part of every token. */
    public void init(String appId) {
        this.appId = appId;
    }

    /** Display settings; "language" picks the texts ("cn" Chinese, anything else English). */
    public void initConfig(HashMap<String, Object> config) {
        chinese = "cn".equals(config.get("language"));
    }

    /** Shows the prompt and its buttons; their outcome goes to the listener. */
    public void startToLoad(final DXCaptchaListener listener) {
        removeAllViews();
        final TextView prompt = new TextView(getContext());
        prompt.setText(chinese ? "请完成安全验证" : "Please complete the security check");
        prompt.setTextSize(16);
        prompt.setTextColor(Color.parseColor("#333333"));
        prompt.setGravity(Gravity.CENTER);
        addView(prompt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final Button pass = new Button(getContext());
        pass.setText(chinese ? "确认验证" : "Verify");
        addView(pass, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        final Button giveUp = new Button(getContext());
        giveUp.setText(chinese ? "放弃验证" : "Give up");
        addView(giveUp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prompt.setText(chinese ? "验证成功" : "Verified");
                pass.setEnabled(false);
                giveUp.setEnabled(false);
                Map<String, String> data = new HashMap<>();
                // The real SDK gets its token from the captcha service once the puzzle is solved.
                // Here the token is built locally from the app id and a random UUID, with no
                // network call.
                data.put("token", appId + ":" + UUID.randomUUID().toString().replace("-", ""));
                listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_SUCCESS, data);
            }
        });
        giveUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prompt.setText(chinese ? "验证失败，请重试" : "Not verified, please try again");
                listener.handleEvent(null, DXCaptchaEvent.DXCAPTCHA_FAIL, new HashMap<String, String>());
            }
        });
    }
}
