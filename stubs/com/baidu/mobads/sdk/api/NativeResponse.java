// Stand-in for the Baidu Mobads SDK's feed ad material com.baidu.mobads.sdk.api.NativeResponse (an interface; the
// material this stand-in loads is an XAdNativeResponse).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getBaiduLogoUrl();

    String getBrandName();

    List<String> getMultiPicUrls();

    String getVideoUrl();

    int getDuration();

    /** 1 opens a landing page, 2 downloads an app. */
    int getAdActionType();

    int getStyleType();

    /** Download ads only: the app's version, publisher, permission and privacy page links (null otherwise). */
    String getAppVersion();

    String getPublisher();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getECPMLevel();

    void biddingSuccess(String secondPrice);

    void biddingFail(String reason, HashMap<String, Object> info);

    void recordImpression(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener);
}
