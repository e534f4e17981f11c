// Stand-in for the Baidu Mobads SDK: shared plumbing of this plain stand-in (not an SDK class). Callbacks are posted
// on the main looper; an ad is a plain coloured view with a title, a click area and a close button; a request fails
// when the SDK was not initialised (BDAdConfig.init) or names no ad place id.
package com.baidu.mobads.sdk.api;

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

import java.util.HashMap;

public final class BaiduStandIn {
    public static final int ERROR_NOT_INIT = 1040001;
    public static final int ERROR_NO_AD_PLACE = 1040002;
    /** The price level (fen) every ad of this stand-in bids. */
    public static final String ECPM_LEVEL = "120";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The error message for a request that cannot be served, or null. */
    public static String check(String adPlaceId) {
        if (!BDAdConfig.isInitialised()) {
            return "sdk not initialised";
        }
        return TextUtils.isEmpty(adPlaceId) ? "no ad place id" : null;
    }

    public static int codeOf(String adPlaceId) {
        return BDAdConfig.isInitialised() ? ERROR_NO_AD_PLACE : ERROR_NOT_INIT;
    }

    /** Records a bidding result on the ad (what the SDK would report to its server). */
    public static void recordBid(HashMap<String, Object> into, boolean won, String reason, Object detail) {
        into.put("won", won);
        into.put("reason", reason);
        if (detail != null) {
            into.put("detail", detail);
        }
    }

    public static FrameLayout plainView(Context context, String title, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(225, 190, 231));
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
        return frame;
    }

    /** Puts a full-screen view over the activity; false without one. */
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
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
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
