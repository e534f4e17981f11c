package com.alipay.sdk.app;

import android.app.Activity;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's authorisation task (no Alipay app here): authV2 grants what the auth info asks for,
 * answering resultStatus 9000 and a result string with an auth code and user id derived from the request.
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Returns at once in this stub, with no UI, and ignores showLoading, unlike the SDK.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> asked = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                asked.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String user = "2088" + digest(String.valueOf(authInfo)).substring(0, 12).replaceAll("[a-f]", "0");
        StringBuilder result = new StringBuilder("success=true&result_code=200");
        if (asked.containsKey("app_id")) {
            result.append("&app_id=").append(asked.get("app_id"));
        }
        result.append("&auth_code=").append(digest("code|" + authInfo));
        if (asked.containsKey("scope")) {
            result.append("&scope=").append(asked.get("scope"));
        }
        result.append("&alipay_open_id=").append(digest("open|" + authInfo));
        result.append("&user_id=").append(user);
        if (asked.containsKey("target_id")) {
            result.append("&target_id=").append(asked.get("target_id"));
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", result.toString());
        answer.put("memo", "");
        return answer;
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
