// Stand-in for the CSJ (Pangle, com.bytedance.sdk.openadsdk) ad SDK: shared plumbing of this plain stand-in.
// Callbacks are posted on the main looper; an ad is a plain coloured view with a title, a click area and a close
// button.
package com.bytedance.sdk.openadsdk;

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
import java.util.Map;

final class StandIn {
    static final int ERROR_NO_CODE_ID = 40006;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Error code for a request that cannot be served: the SDK is not started or the slot names no code id. */
    static int check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) {
            return TTAdSdk.ERROR_NOT_INIT;
        }
        return slot == null || TextUtils.isEmpty(slot.getCodeId()) ? ERROR_NO_CODE_ID : 0;
    }

    static String message(int code) {
        return code == TTAdSdk.ERROR_NOT_INIT ? "sdk not initialised" : "no code id in the ad slot";
    }

    static Map<String, Object> extraInfo(AdSlot slot) {
        Map<String, Object> map = new HashMap<>();
        map.put("code_id", slot.getCodeId());
        if (slot.getBidAdm() != null) {
            map.put("adm", slot.getBidAdm());
        }
        if (slot.getMediaExtra() != null) {
            map.put("media_extra", slot.getMediaExtra());
        }
        return map;
    }

    /** A plain ad view: a coloured panel showing the code id; a click on it reports a click, "X" closes it. */
    static FrameLayout plainView(Context context, String title, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(255, 224, 178));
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

    /** Shows a full-screen plain view over the activity (the real SDK opens its own activity). */
    static void showOver(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        remove(view);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
