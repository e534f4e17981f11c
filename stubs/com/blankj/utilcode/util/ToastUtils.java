package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Stand-in for utilcode's ToastUtils (see Utils): a system Toast on the main thread. */
public final class ToastUtils {
    private static Toast current;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(format(format, args), Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable r = () -> {
            cancel();
            current = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
