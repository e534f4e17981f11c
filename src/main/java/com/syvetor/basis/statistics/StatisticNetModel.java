/*
 * Sends one statistic code as a JSON POST through JsonPostClient, and delivers the result to the
 * caller's listeners.
 */
package com.syvetor.basis.statistics;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.JsonPostClient;

/** Uploads a statistic code (ReportThresholdManager's threshold reports) to the app's event endpoint. */
public final class StatisticNetModel {
    private static final StatisticNetModel INSTANCE = new StatisticNetModel();

    private StatisticNetModel() {
    }

    public static StatisticNetModel getInstance() {
        return INSTANCE;
    }

    public void uploadCode(int code, Response.Listener<JSONObject> ok, Response.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            // The body is {"code": code}, for example {"code":3}. Putting an int under a non-null
            // key does not fail, so the catch only turns the checked exception into an unchecked
            // one.
            body.put("code", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Creates a new client for each upload, using the application context.
        new JsonPostClient(AppHelper.getApplication()).postJson(body, ok, error);
    }
}
