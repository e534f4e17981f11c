// Stand-in for the Kuaishou SDK's template feed ad com.kwad.sdk.api.KsFeedAd: getFeedView gives one plain view that
// reports its show when attached, a click, and a dislike from its close button.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsAdBase {
    private AdInteractionListener listener;
    private View feedView;
    private boolean videoSoundEnable = true;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub only stores and reads back the flag, since getFeedView shows no video; in the SDK
     * it sets whether the feed video plays with sound.
     */
    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = KsStandIn.plainView(context, "feed " + scene.getPosId(), () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, () -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            KsStandIn.onAttach(feedView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }
}
