// Stand-in for the CSJ (Pangle) SDK express ad com.bytedance.sdk.openadsdk.TTNativeExpressAd (feed, banner and
// interaction): render() reports a plain view as rendered; it reports show once attached to a window; a click on it
// reports a click; its close button goes through the dislike callback (or dismisses an interaction ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * render() posts success with the slot's accepted width and height. Show is reported once, on the
 * first attach or on showInteractionExpressAd.
 */
public class TTNativeExpressAd {
    static final int TYPE_BANNER = 1;
    static final int TYPE_INTERACTION = 2;
    static final int TYPE_FEED = 5;

    private final AdSlot slot;
    private final int type;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int type) {
        this.slot = slot;
        this.type = type;
        this.view = StandIn.plainView(context, "express ad " + slot.getCodeId(), () -> {
            if (listener != null) {
                listener.onAdClicked(getExpressAdView(), type);
            }
        }, this::close);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void reportShow() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(view, type);
        }
    }

    /**
     * No dislike dialog appears here. The callback gets onShow and then option 0, "close", at
     * once, while the real SDK waits for the user's choice.
     */
    private void close() {
        if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, "close", false);
        }
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    public void render() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(),
                        slot.getExpressViewAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return 3;
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.showOver(activity, view);
        StandIn.post(this::reportShow);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }

    public void destroy() {
        StandIn.remove(view);
        listener = null;
        dislikeCallback = null;
    }
}
