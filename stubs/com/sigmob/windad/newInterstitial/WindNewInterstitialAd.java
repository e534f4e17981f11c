// Stand-in for the Sigmob SDK's new interstitial com.sigmob.windad.newInterstitial.WindNewInterstitialAd: loadAd
// answers on the main looper (pre-load, then load); show puts a plain view over the resumed activity and reports the
// show; its click and close report too.
package com.sigmob.windad.newInterstitial;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;
    private String bidToken;
    private View view;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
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
                listener.onInterstitialAdLoadError(error, id);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(id);
            listener.onInterstitialAdLoadSuccess(id);
        });
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        String id = request.getPlacementId();
        Activity activity = WindAds.sharedAds().getTopActivity();
        if (!ready || activity == null) {
            if (listener != null) {
                listener.onInterstitialAdShowError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), id);
            }
            return;
        }
        ready = false;
        view = SigmobStandIn.plainView(activity, "new interstitial " + id,
                () -> listener.onInterstitialAdClicked(id), () -> listener.onInterstitialAdClosed(id));
        SigmobStandIn.showOver(activity, view);
        listener.onInterstitialAdShow(id);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            SigmobStandIn.remove(view);
        }
    }
}
