// Stand-in for the Kuaishou SDK's splash com.kwad.sdk.api.KsSplashScreenAd: getView gives a plain view that reports
// its show when attached; its click reports a click, its close button a skip.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsAdBase {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public boolean isAdEnable() {
        return true;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = KsStandIn.plainView(context, "splash " + scene.getPosId(), listener::onAdClicked,
                listener::onSkippedAd);
        KsStandIn.onAttach(view, listener::onAdShowStart);
        return view;
    }
}
