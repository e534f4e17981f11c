// Stand-in for the Kuaishou SDK's self-render native ad com.kwad.sdk.api.KsNativeAd: plain texts, one image, a video
// view that is a plain coloured view; registering the app's views reports the show when the container is attached
// and a click on any of the views.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends KsAdBase {
    public static final int INTERACTION_TYPE_DOWNLOAD = 1;
    public static final int INTERACTION_TYPE_H5 = 2;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(KsScene scene, int ecpm) {
        super(scene, ecpm);
    }

    public String getAdDescription() {
        return "Kuaishou native ad of position " + scene.getPosId();
    }

    public String getActionDescription() {
        return "Learn more";
    }

    public String getAdSource() {
        return "kuaishou";
    }

    public String getAppName() {
        return "Kuaishou ad";
    }

    public String getAppIconUrl() {
        return "https://localhost/ks/" + scene.getPosId() + "/icon.png";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("https://localhost/ks/" + scene.getPosId() + "/image.png"));
    }

    /** The ad opens a landing page (2), never an app download. */
    public int getInteractionType() {
        return INTERACTION_TYPE_H5;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(230, 81, 0));
        view.setMinimumHeight(180);
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> listener.onAdClicked(view, this));
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            KsStandIn.post(() -> listener.onAdShow(this));
        } else {
            KsStandIn.onAttach(container, () -> listener.onAdShow(this));
        }
    }
}
