package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Stand-in for blankj utilcode (com.blankj:utilcodex): the real AAR needs Google's AndroidX (fragment, collection,
 * drawerlayout, appcompat) and its own R resources, none served here. Holds the Application (found through
 * ActivityThread when init was not called, as utilcode does) and tracks the started activities for ActivityUtils.
 */
public final class Utils {
    private static Application sApp;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (app == null || sApp == app) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApp = app;
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        // the process's Application (under a test runner each test has a new one)
        Application current = currentApplication();
        // Unlike utilcode, which keeps the Application it first holds, a different current
        // Application replaces it and resets the activity list.
        if (current != null && current != sApp) {
            init(current);
        }
        if (sApp != null) {
            return sApp;
        }
        throw new NullPointerException("reflect failed.");
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private static void setTop(Activity activity) {
        synchronized (ACTIVITIES) {
            if (ACTIVITIES.isEmpty() || ACTIVITIES.getFirst() != activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addFirst(activity);
            }
        }
    }
}
