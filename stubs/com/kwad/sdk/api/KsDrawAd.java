// Stand-in for the Kuaishou SDK's draw (vertical video) ad com.kwad.sdk.api.KsDrawAd: getDrawView gives one plain view
// that reports show and video start when attached, and a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsAdBase {
    private AdInteractionListener listener;
    private View drawView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    KsDrawAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = KsStandIn.plainView(context, "draw video " + scene.getPosId(), () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, null);
            // Pause, end and error never fire here, unlike the SDK's real playback.
            KsStandIn.onAttach(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            });
        }
        return drawView;
    }
}
