// Stand-in for the GDT (Tencent Ads, com.qq.e) SDK: shared plumbing of this plain stand-in (not an SDK class).
// Callbacks are posted on the main looper; an ad is a plain coloured view with a title, a click area and a close
// button; a request fails when the SDK was not initialised or names no placement id.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public final class GdtStandIn {
    public static final int ERROR_NOT_INIT = 2003;
    public static final int ERROR_NO_POS_ID = 4001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GdtStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The error for a request that cannot be served, or null. */
    public static AdError check(String posId) {
        if (!GDTAdSdk.isInitSuccess()) {
            return new AdError(ERROR_NOT_INIT, "sdk not initialised");
        }
        return TextUtils.isEmpty(posId) ? new AdError(ERROR_NO_POS_ID, "no placement id") : null;
    }

    public static Map<String, Object> extraInfo(String posId, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("pos_id", posId);
        if (token != null) {
            map.put("token", token);
        }
        return map;
    }

    public static void fill(FrameLayout frame, String title, Runnable onClick, Runnable onClose) {
        Context context = frame.getContext();
        frame.setBackgroundColor(Color.rgb(187, 222, 251));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setContentDescription("close");
            close.setOnClickListener(v -> {
                remove(frame);
                onClose.run();
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public static FrameLayout plainView(Context context, String title, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        fill(frame, title, onClick, onClose);
        return frame;
    }

    /** Puts a full-screen view over the activity (the real SDK opens its own activity); false without one. */
    public static boolean showOver(Context context, View view) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        remove(view);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void onAttach(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
