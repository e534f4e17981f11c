/*
 * Of these hooks, only onNotify records anything in this stub.
 */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Sensors Analytics' push hooks: a shown notification becomes a "$AppPushNotify" event. */
public class PushAutoTrackHelper {
    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        onNotify(manager, null, id, notification);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$notification_id", id);
            properties.put("$notification_tag", tag);
        } catch (JSONException ignored) {
        }
        SensorsDataAPI.sharedInstance().track("$AppPushNotify", properties);
    }

    /**
     * This and the two hooks below are empty here, while the real SDK uses them to track taps on
     * notifications.
     */
    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode,
                                                     Intent intent, int flags) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
