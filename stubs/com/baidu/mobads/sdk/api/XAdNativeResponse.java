// Stand-in for the Baidu Mobads SDK's feed ad material com.baidu.mobads.sdk.api.XAdNativeResponse: plain texts, one
// image (three for a multi-picture style), an optional video; registering the app's views reports the exposure when
// the container is attached and a click on any of the views; bidding results are kept.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private final int index;
    private final boolean video;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private boolean videoPreloaded;
    private boolean impressed;

    public XAdNativeResponse(String adPlaceId, int index, boolean video) {
        this.adPlaceId = adPlaceId;
        this.index = index;
        this.video = video;
    }

    private String url(String name) {
        // These made-up localhost URLs serve nothing, unlike the real SDK, which returns links to
        // the material's hosted assets.
        return "https://localhost/baidu/" + adPlaceId + "/" + index + "/" + name;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + adPlaceId + " #" + index;
    }

    @Override
    public String getDesc() {
        return "feed ad of place " + adPlaceId;
    }

    @Override
    public String getIconUrl() {
        return url("icon.png");
    }

    @Override
    public String getImageUrl() {
        return url("image.png");
    }

    @Override
    public String getBaiduLogoUrl() {
        return url("logo.png");
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return video ? Collections.emptyList() : Arrays.asList(url("1.png"), url("2.png"), url("3.png"));
    }

    @Override
    public String getVideoUrl() {
        return video ? url("video.mp4") : null;
    }

    @Override
    public int getDuration() {
        return video ? 15 : 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    // The materials this stand-in loads open landing pages: they carry no app details.
    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public String getAppPermissionLink() {
        return null;
    }

    @Override
    public String getAppPrivacyLink() {
        return null;
    }

    @Override
    public int getStyleType() {
        return video ? 37 : 28;
    }

    @Override
    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    @Override
    public void biddingSuccess(String secondPrice) {
        BaiduStandIn.recordBid(bidding, true, secondPrice, null);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        BaiduStandIn.recordBid(bidding, false, reason, info);
    }

    public HashMap<String, Object> getBiddingResult() {
        return bidding;
    }

    public void preloadVideoMaterial() {
        videoPreloaded = video;
    }

    public boolean isVideoPreloaded() {
        return videoPreloaded;
    }

    @Override
    public void recordImpression(View view) {
        // Only sets a flag, whereas the real SDK reports the impression to its servers.
        impressed = true;
    }

    public boolean isImpressed() {
        return impressed;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClick();
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
        if (container != null) {
            // Exposure is reported as soon as the container is attached, with no check of how much
            // of it is on screen, unlike the real SDK.
            BaiduStandIn.onAttach(container, listener::onADExposed);
        }
    }
}
