// Stand-in for the Sigmob SDK's native ad material com.sigmob.windad.natives.WindNativeAdData: title, description,
// call-to-action text, icon, pattern (1 video, 2 one image, 3 three images); binding the app's views reports the
// exposure when the root view is attached and a click on any click view; image views get a solid colour, the media
// container a plain video view whose start and completion are reported.
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private final String placementId;
    private final int index;
    private final int patternType;
    private boolean destroyed;

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    public WindNativeAdData(String placementId, int index, int patternType) {
        this.placementId = placementId;
        this.index = index;
        this.patternType = patternType;
    }

    public String getTitle() {
        return "Sigmob ad " + placementId + " #" + index;
    }

    public String getDesc() {
        return "native ad of placement " + placementId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getIconUrl() {
        return "https://localhost/sigmob/" + placementId + "/icon.png";
    }

    public int getAdPatternType() {
        return patternType;
    }

    public void bindViewForInteraction(View rootView, List<View> clickViews, List<View> creativeViews,
            View disLikeView, NativeADEventListener listener) {
        View.OnClickListener click = v -> {
            if (!destroyed && listener != null) {
                listener.onAdClicked();
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
        if (listener == null) {
            return;
        }
        Runnable exposed = () -> {
            if (!destroyed) {
                listener.onAdExposed();
            }
        };
        if (rootView.isAttachedToWindow()) {
            SigmobStandIn.post(exposed);
        } else {
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    exposed.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView view : imageViews) {
            view.setImageDrawable(null);
            // Paints a solid colour and ignores defaultImageRes, where the real SDK loads the ad's
            // images into these views.
            view.setBackgroundColor(Color.rgb(165, 214, 167));
            view.setMinimumHeight(120);
        }
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        View video = new View(mediaLayout.getContext());
        video.setBackgroundColor(Color.rgb(56, 142, 60));
        video.setMinimumHeight(180);
        // No video plays here; the listener hears load, start and completion back to back in one
        // posted task.
        mediaLayout.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180));
        if (listener != null) {
            SigmobStandIn.post(() -> {
                if (destroyed) {
                    return;
                }
                listener.onVideoLoad();
                listener.onVideoStart();
                listener.onVideoCompleted();
            });
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
