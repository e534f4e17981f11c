// Part of the Sigmob SDK stand-in (not an SDK class): what its full-screen ads (reward video, interstitial, new
// interstitial) share. loadAd answers on the main looper; show puts a plain view over the resumed activity; the
// view's click and close are reported through the ad's own listener.
package com.sigmob.windad;

import android.app.Activity;
import android.view.View;

public abstract class FullScreenStandIn {
    private final String placementId;
    private final String label;
    private boolean ready;
    private String bidToken;
    private View view;

    protected FullScreenStandIn(String placementId, String label) {
        this.placementId = placementId;
        this.label = label;
    }

    protected abstract boolean hasListener();

    protected abstract void onLoadError(WindAdError error, String id);

    protected abstract void onLoaded(String id);

    protected abstract void onShowError(WindAdError error, String id);

    protected abstract void onClicked(String id);

    protected abstract void onClosed(String id);

    /** The view is over the activity: report the show (and, later on the looper, its end). */
    protected abstract void onShown(String id);

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        WindAdError error = SigmobStandIn.check(placementId);
        SigmobStandIn.post(() -> {
            if (!hasListener()) {
                return;
            }
            if (error != null) {
                onLoadError(error, placementId);
                return;
            }
            ready = true;
            onLoaded(placementId);
        });
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isReady() {
        return ready;
    }

    protected void showAd() {
        Activity activity = WindAds.sharedAds().getTopActivity();
        if (!ready || activity == null) {
            if (hasListener()) {
                onShowError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), placementId);
            }
            return;
        }
        ready = false;
        view = SigmobStandIn.plainView(activity, label + " " + placementId,
                () -> onClicked(placementId), () -> onClosed(placementId));
        SigmobStandIn.showOver(activity, view);
        onShown(placementId);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            SigmobStandIn.remove(view);
        }
    }
}
