package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's pay task (no Alipay app here): payV2 answers the result map the SDK answers;
 * by default resultStatus 6001 (user cancelled), unless a test sets {@link #resultStatus} (9000 paid, 4000 failed).
 */
public class PayTask {
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once and ignores showLoading, unlike the SDK, which shows its pay UI.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "6001".equals(resultStatus) ? "user cancelled" : "pay failed");
        return result;
    }
}
