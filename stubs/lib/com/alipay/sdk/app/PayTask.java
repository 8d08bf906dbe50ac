// Stand-in for the Alipay payment SDK (com.alipay.sdk.app, not served): only the members this
// app calls. No payment service is reached: every payment answers "not paid" (user cancelled),
// unless a test asks for another answer with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays one signed order string. {@link #payV2} blocks its caller, so the app calls it on a worker
 * thread.
 */
public class PayTask {

    /**
     * resultStatus of a payment the user cancelled.
     */
    private static final String STATUS_CANCELLED = "6001";

    /**
     * The answer of the next payment, set by a test; null means the default answer.
     */
    private static volatile String nextResultStatus;

    /**
     * The activity is ignored here, unlike the SDK, which uses it to show its payment pages.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Pays {@code orderInfo}. The answer has the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        if (status == null) {
            status = STATUS_CANCELLED;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }

    /**
     * For tests only: makes the next {@link #payV2} answer {@code resultStatus} (e.g. "9000" for a
     * paid order) instead of "6001". Applies to one payment.
     */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
