package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Sensors Analytics' auto-track hooks that its build plugin inserts: clicks and dialog buttons become
 * "$AppClick" events on SensorsDataAPI; web page loads are noted on nothing (the real SDK only injects its bridge).
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view == null ? null : view.getClass().getSimpleName());
            properties.put("$element_id", view == null ? null : view.getId());
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", "Dialog");
            properties.put("$element_position", which);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    /**
     * Empty here, so the page never loads; the real helper also calls WebView.loadUrl.
     */
    public static void loadUrl2(WebView webView, String url) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
