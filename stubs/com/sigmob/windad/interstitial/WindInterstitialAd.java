// Stand-in for the Sigmob SDK's interstitial com.sigmob.windad.interstitial.WindInterstitialAd: loadAd answers on
// the main looper (pre-load, then load); show puts a plain view over the resumed activity and reports play start
// and end; its click and close report too.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.FullScreenStandIn;
import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd extends FullScreenStandIn {
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request.getPlacementId(), "interstitial");
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(HashMap<String, String> options) {
        showAd();
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void onLoadError(WindAdError error, String id) {
        listener.onInterstitialAdLoadError(error, id);
    }

    @Override
    protected void onLoaded(String id) {
        listener.onInterstitialAdPreLoadSuccess(id);
        listener.onInterstitialAdLoadSuccess(id);
    }

    @Override
    protected void onShowError(WindAdError error, String id) {
        listener.onInterstitialAdPlayError(error, id);
    }

    @Override
    protected void onClicked(String id) {
        listener.onInterstitialAdClicked(id);
    }

    @Override
    protected void onClosed(String id) {
        listener.onInterstitialAdClosed(id);
    }

    @Override
    protected void onShown(String id) {
        listener.onInterstitialAdPlayStart(id);
        // Here the end follows the start one looper turn later; the real SDK waits for playback to
        // end.
        SigmobStandIn.post(() -> listener.onInterstitialAdPlayEnd(id));
    }
}
