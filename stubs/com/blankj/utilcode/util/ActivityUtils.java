package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for utilcode's ActivityUtils (see Utils): the activity stack comes from Utils' lifecycle tracking. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getTopActivity() {
        Utils.getApp();
        synchronized (Utils.ACTIVITIES) {
            for (Activity a : Utils.ACTIVITIES) {
                if (!a.isFinishing() && !a.isDestroyed()) {
                    return a;
                }
            }
        }
        return null;
    }

    public static List<Activity> getActivityList() {
        Utils.getApp();
        synchronized (Utils.ACTIVITIES) {
            return new ArrayList<>(Utils.ACTIVITIES);
        }
    }

    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishAllActivities() {
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }
}
