package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

/** Stand-in for utilcode's BarUtils (see Utils): status bar shown or hidden through the window's flags. */
public final class BarUtils {
    private BarUtils() {
    }

    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static boolean isStatusBarVisible(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }
}
