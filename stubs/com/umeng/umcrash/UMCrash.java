package com.umeng.umcrash;

/**
 * Stand-in for Umeng's UMCrash (the real SDK catches crashes and uploads them to Umeng): it records the version
 * and callback; {@link #generateCustomLog} records a report with the callback's extra text.
 */
public class UMCrash {
    private static volatile String version;
    private static volatile String subVersion;
    private static volatile String buildId;
    private static volatile UMCrashCallback callback;
    private static final java.util.List<String> REPORTS = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

    public static void setAppVersion(String appVersion, String sub, String build) {
        version = appVersion;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }

    public static void generateCustomLog(Throwable e, String type) {
        UMCrashCallback cb = callback;
        REPORTS.add(type + ": " + e + (cb == null ? "" : "\n" + cb.onCallback()));
    }

    public static String getAppVersion() {
        return version + "/" + subVersion + "/" + buildId;
    }

    public static java.util.List<String> getReports() {
        return new java.util.ArrayList<>(REPORTS);
    }
}
