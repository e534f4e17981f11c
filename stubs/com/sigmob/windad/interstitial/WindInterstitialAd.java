// Stand-in for the Sigmob SDK's interstitial com.sigmob.windad.interstitial.WindInterstitialAd: loadAd answers on
// the main looper (pre-load, then load); show puts a plain view over the resumed activity and reports play start
// and end; its click and close report too.
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;
    private String bidToken;
    private View view;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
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
                listener.onInterstitialAdPlayError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), id);
            }
            return;
        }
        ready = false;
        view = SigmobStandIn.plainView(activity, "interstitial " + id,
                () -> listener.onInterstitialAdClicked(id), () -> listener.onInterstitialAdClosed(id));
        SigmobStandIn.showOver(activity, view);
        listener.onInterstitialAdPlayStart(id);
        SigmobStandIn.post(() -> listener.onInterstitialAdPlayEnd(id));
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            SigmobStandIn.remove(view);
        }
    }
}
