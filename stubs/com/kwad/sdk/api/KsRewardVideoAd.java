// Stand-in for the Kuaishou SDK's reward video com.kwad.sdk.api.KsRewardVideoAd: showing puts a plain view over the
// activity and reports play start, play end and the reward; its click and close (page dismiss) report too.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public class KsRewardVideoAd extends KsAdBase {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    KsRewardVideoAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        shown = true;
        RewardAdInteractionListener l = listener;
        View view = KsStandIn.plainView(activity, "reward video " + scene.getPosId(),
                () -> l.onAdClicked(), () -> l.onPageDismiss());
        KsStandIn.showOver(activity, view);
        l.onVideoPlayStart();
        KsStandIn.post(() -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
        });
    }
}
