// Stand-in for the Sigmob SDK's reward video com.sigmob.windad.rewardVideo.WindRewardVideoAd: loadAd answers on the
// main looper; show puts a plain view over the resumed activity and reports play start, play end and the reward;
// its click and close report too.
package com.sigmob.windad.rewardVideo;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;
    private String bidToken;
    private View view;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String id = request.getPlacementId();
        WindAdError error = SigmobStandIn.check(id);
        SigmobStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onRewardAdLoadError(error, id);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(id);
            listener.onRewardAdLoadSuccess(id);
        });
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        String id = request.getPlacementId();
        Activity activity = WindAds.sharedAds().getTopActivity();
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onRewardAdPlayError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), id);
            }
            return;
        }
        ready = false;
        view = SigmobStandIn.plainView(activity, "reward video " + id,
                () -> listener.onRewardAdClicked(id), () -> listener.onRewardAdClosed(id));
        SigmobStandIn.showOver(activity, view);
        listener.onRewardAdPlayStart(id);
        SigmobStandIn.post(() -> {
            listener.onRewardAdPlayEnd(id);
            listener.onRewardAdRewarded(new WindRewardInfo(true), id);
        });
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            SigmobStandIn.remove(view);
        }
    }
}
