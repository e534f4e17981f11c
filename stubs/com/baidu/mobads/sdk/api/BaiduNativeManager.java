// Stand-in for the Baidu Mobads SDK's feed loader com.baidu.mobads.sdk.api.BaiduNativeManager: loadFeedAd answers on
// the main looper with one image material (a video one when the manager was made for video) and loadExpressAd with
// one template ad, or reports the failure.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private final boolean video;
    private String appSid;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean video) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.video = video;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public String getAppSid() {
        return appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        String error = BaiduStandIn.check(adPlaceId);
        // Answers on a later main-looper turn with one made-up material and no network request,
        // while the real SDK fetches ads from its servers; the parameters argument is ignored
        // here.
        BaiduStandIn.post(() -> {
            if (error != null) {
                listener.onNativeFail(BaiduStandIn.codeOf(adPlaceId), error);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId, 0, video)));
            if (video) {
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        String error = BaiduStandIn.check(adPlaceId);
        BaiduStandIn.post(() -> {
            if (error != null) {
                listener.onNativeFail(BaiduStandIn.codeOf(adPlaceId), error);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }
}
