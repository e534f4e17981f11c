package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for utilcode's MetaDataUtils (see Utils): a manifest meta-data value of the application. */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    public static String getMetaDataInApp(String key) {
        try {
            ApplicationInfo ai = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? "" : String.valueOf(ai.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
