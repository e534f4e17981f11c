package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Stand-in for utilcode's ScreenUtils (see Utils): sizes from the default display. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static Point size(boolean real) {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // With no WindowManager sizes are 0 here; utilcode returns -1.
        if (wm == null) {
            return point;
        }
        if (real) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    public static int getScreenWidth() {
        return size(true).x;
    }

    public static int getScreenHeight() {
        return size(true).y;
    }

    public static int getAppScreenWidth() {
        return size(false).x;
    }

    public static int getAppScreenHeight() {
        return size(false).y;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
