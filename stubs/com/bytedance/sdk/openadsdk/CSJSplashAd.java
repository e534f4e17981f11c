// Stand-in for the CSJ (Pangle) SDK splash ad com.bytedance.sdk.openadsdk.CSJSplashAd: a plain view put into the
// given container; click and skip report through SplashAdListener; the small "click-eye" window through
// SplashClickEyeListener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Each ad builds one plain splash view with no countdown, so it closes only through its close
 * button. That button fires click-eye ready and then a close of type 1, one after the other. The
 * real SDK renders a downloaded creative and closes the ad itself when its countdown ends.
 */
public class CSJSplashAd {
    private final AdSlot slot;
    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.splashView = StandIn.plainView(context, "splash " + slot.getCodeId(), () -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }, () -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        StandIn.remove(splashView);
        container.removeAllViews();
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
    }

    /** Shows the small window left after the splash closes; its close button reports the click-eye close. */
    public void showSplashClickEyeView(ViewGroup container) {
        View small = StandIn.plainView(container.getContext(), "click-eye " + slot.getCodeId(), () -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClick();
            }
        }, () -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClose();
            }
        });
        int[] size = getSplashClickEyeSizeToDp();
        float density = container.getResources().getDisplayMetrics().density;
        container.addView(small, new ViewGroup.LayoutParams(Math.round(size[0] * density),
                Math.round(size[1] * density)));
    }

    public int[] getSplashClickEyeSizeToDp() {
        return new int[]{108, 192};
    }

    public int getInteractionType() {
        return 3;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is ignored, whereas the real SDK reports download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }
}
