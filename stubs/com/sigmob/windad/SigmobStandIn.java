// Stand-in for the Sigmob (com.sigmob.windad) SDK: shared plumbing of this plain stand-in (not an SDK class).
// Callbacks are posted on the main looper; an ad is a plain coloured view with a title, a click area and a close
// button; a request fails when the SDK was not started or names no placement id.
package com.sigmob.windad;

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

public final class SigmobStandIn {
    public static final int ERROR_NOT_INIT = 600100;
    public static final int ERROR_NO_PLACEMENT = 600101;
    public static final int ERROR_NOT_READY = 600102;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SigmobStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** The error for a request that cannot be served, or null. */
    public static WindAdError check(String placementId) {
        if (!WindAds.sharedAds().isInit()) {
            return new WindAdError(ERROR_NOT_INIT, "sdk not started");
        }
        return TextUtils.isEmpty(placementId) ? new WindAdError(ERROR_NO_PLACEMENT, "no placement id") : null;
    }

    public static FrameLayout plainView(Context context, String title, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(200, 230, 201));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(v -> onClick.run());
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
        return frame;
    }

    /** Puts a full-screen view over the activity (the real SDK opens its own activity); false without one. */
    public static boolean showOver(Activity activity, View view) {
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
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
}
