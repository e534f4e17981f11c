// Stand-in for the Baidu Mobads SDK's permission switches com.baidu.mobads.sdk.api.MobadsPermissionSettings.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    /**
     * Only stored here; the real SDK applies these switches to the data it collects.
     */
    private static boolean readDeviceID;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static boolean isReadDeviceID() {
        return readDeviceID;
    }

    public static boolean isStorage() {
        return storage;
    }

    public static boolean isLocation() {
        return location;
    }

    public static boolean isAppList() {
        return appList;
    }
}
