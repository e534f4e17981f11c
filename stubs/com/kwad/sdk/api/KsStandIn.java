// Stand-in for the Kuaishou (com.kwad.sdk) SDK: shared plumbing of this plain stand-in (not an SDK class).
// Callbacks are posted on the main looper; an ad is a plain coloured view with a title, a click area and a close
// button; the media extra info names the position id, the ad index and the bid price the app set.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class KsStandIn {
    public static final int ERROR_NO_POS_ID = 40003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsStandIn() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static Map<String, Object> extraInfo(KsScene scene, int ecpm) {
        Map<String, Object> map = new HashMap<>();
        map.put("posId", scene.getPosId());
        map.put("ecpm", ecpm);
        if (scene.getBidResponse() != null) {
            map.put("bidResponse", scene.getBidResponse());
        }
        return map;
    }

    public static FrameLayout plainView(Context context, String title, Runnable onClick, Runnable onClose) {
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

    public static void showOver(Activity activity, View view) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        remove(view);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs the action once the view is attached to a window (an exposure). */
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
