// Stand-in for the Sigmob SDK's reward video com.sigmob.windad.rewardVideo.WindRewardVideoAd: loadAd answers on the
// main looper; show puts a plain view over the resumed activity and reports play start, play end and the reward;
// its click and close report too.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.FullScreenStandIn;
import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd extends FullScreenStandIn {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request.getPlacementId(), "reward video");
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Map<String, String> options) {
        showAd();
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void onLoadError(WindAdError error, String id) {
        listener.onRewardAdLoadError(error, id);
    }

    @Override
    protected void onLoaded(String id) {
        listener.onRewardAdPreLoadSuccess(id);
        listener.onRewardAdLoadSuccess(id);
    }

    @Override
    protected void onShowError(WindAdError error, String id) {
        listener.onRewardAdPlayError(error, id);
    }

    @Override
    protected void onClicked(String id) {
        listener.onRewardAdClicked(id);
    }

    @Override
    protected void onClosed(String id) {
        listener.onRewardAdClosed(id);
    }

    @Override
    protected void onShown(String id) {
        listener.onRewardAdPlayStart(id);
        // End and reward follow at once here; the SDK reports them only after the video plays.
        SigmobStandIn.post(() -> {
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
        });
    }
}
