// Stand-in for the CSJ (Pangle) SDK self-render ad com.bytedance.sdk.openadsdk.TTNativeAd: plain material (title,
// description, button text, icon and picture URLs) and a plain ad view; registered views report show and click to
// its listener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    final AdSlot slot;
    private final Context context;
    private View adView;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getTitle() {
        return "ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "plain ad for " + slot.getCodeId();
    }

    public String getButtonText() {
        return "open";
    }

    public TTImage getIcon() {
        return new TTImage("https://localhost/csj/" + slot.getCodeId() + "/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("https://localhost/csj/" + slot.getCodeId() + "/image.png"));
    }

    public int getInteractionType() {
        return 3;
    }

    public View getAdView() {
        if (adView == null) {
            adView = StandIn.plainView(context, getTitle(), () -> { }, null);
        }
        return adView;
    }

    /** Clicks on the given views report a click; the container reports show at once (it is being shown). */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> listener.onAdClicked(view, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
            }
        }
        // Show is reported whether or not the container is on screen; the SDK waits until it is
        // visible.
        StandIn.post(() -> listener.onAdShow(this));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }

    public void destroy() {
        if (adView != null) {
            StandIn.remove(adView);
        }
    }
}
