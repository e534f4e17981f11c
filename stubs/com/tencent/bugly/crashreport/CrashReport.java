package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent Bugly's CrashReport (the real SDK uploads to Bugly's servers and loads native code): it keeps
 * the app id, strategy and every reported exception (with the extra info the app's callback adds), without network.
 */
public class CrashReport {
    private static volatile String appId;
    private static volatile boolean debug;
    private static volatile UserStrategy strategy;
    private static final List<Throwable> REPORTED = Collections.synchronizedList(new ArrayList<Throwable>());
    private static final List<Map<String, String>> EXTRAS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /**
     * Stores the values only, unlike Bugly, which installs its crash handlers and starts
     * reporting; nothing is installed here, so an uncaught crash is never recorded.
     */
    public static void initCrashReport(Context context, String id, boolean isDebug, UserStrategy userStrategy) {
        appId = id;
        debug = isDebug;
        strategy = userStrategy;
    }

    public static void postCatchedException(Throwable e) {
        // The exception is kept in memory and the callback runs at once on the caller's thread,
        // where Bugly uploads the report.
        REPORTED.add(e);
        UserStrategy s = strategy;
        if (s != null && s.callback != null) {
            Map<String, String> extra = s.callback.onCrashHandleStart(CrashHandleCallback.CRASHTYPE_CATCHED,
                    e.getClass().getName(), String.valueOf(e.getMessage()), android.util.Log.getStackTraceString(e));
            if (extra != null) {
                EXTRAS.add(extra);
            }
        }
    }

    public static void testJavaCrash() {
        throw new RuntimeException("This Crash create for Test! You can go to Bugly see more detail!");
    }

    public static void testNativeCrash() {
        // Throws the same Java exception, where Bugly crashes in native code.
        testJavaCrash();
    }

    public static void testANRCrash() {
        // Throws the same Java exception, where Bugly provokes an ANR.
        testJavaCrash();
    }

    public static boolean isInitialized() {
        return strategy != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static UserStrategy getStrategy() {
        return strategy;
    }

    public static List<Throwable> getReported() {
        return new ArrayList<>(REPORTED);
    }

    public static List<Map<String, String>> getExtras() {
        return new ArrayList<>(EXTRAS);
    }

    public static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;
        public static final int CRASHTYPE_CATCHED = 1;

        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                                   String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public boolean uploadProcess;
        public String deviceId;
        public String deviceModel;
        public String appChannel;
        public String appVersion;
        public String appPackageName;
        CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean value) {
            uploadProcess = value;
            return this;
        }

        public UserStrategy setDeviceID(String value) {
            deviceId = value;
            return this;
        }

        public UserStrategy setDeviceModel(String value) {
            deviceModel = value;
            return this;
        }

        public UserStrategy setAppChannel(String value) {
            appChannel = value;
            return this;
        }

        public UserStrategy setAppVersion(String value) {
            appVersion = value;
            return this;
        }

        public UserStrategy setAppPackageName(String value) {
            appPackageName = value;
            return this;
        }

        public UserStrategy setCrashHandleCallback(CrashHandleCallback value) {
            callback = value;
            return this;
        }
    }
}
