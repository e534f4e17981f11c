// Stand-in for the Kuaishou SDK's full-screen video com.kwad.sdk.api.KsFullScreenVideoAd: showing puts a plain view
// over the activity and reports play start and end; its click and close (page dismiss) report too.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsFullScreenVideoAd extends KsAdBase {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        View view = KsStandIn.plainView(activity, "full screen video " + scene.getPosId(),
                () -> l.onAdClicked(), () -> l.onPageDismiss());
        KsStandIn.showOver(activity, view);
        l.onVideoPlayStart();
        KsStandIn.post(l::onVideoPlayEnd);
    }
}
