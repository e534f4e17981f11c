// Stand-in for the Kuaishou SDK's load manager com.kwad.sdk.api.KsLoadManager: each load answers on the main looper
// with one ad of the scene's position, or an error when the position id is not positive; a server bid token names
// the app and the position.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    /** The price (fen) of an ad loaded without a server bid. */
    public static final int DEFAULT_ECPM = 100;
    private final Context context;
    private final SdkConfig config;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> list);

        void onError(int code, String msg);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    KsLoadManager(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }

    private interface Answer {
        void run(int code, String msg);
    }

    /** Posts the answer: an error for a scene without a position id, else the loaded ad. */
    private static void answer(KsScene scene, Answer onError, Runnable onLoad) {
        KsStandIn.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                onError.run(KsStandIn.ERROR_NO_POS_ID, "invalid position id");
            } else {
                onLoad.run();
            }
        });
    }

    private static int ecpmOf(KsScene scene) {
        return scene.getBidResponse() != null ? 0 : DEFAULT_ECPM;
    }

    /**
     * This stub answers every load with exactly one ad, whatever adNum the scene asks for, where
     * the SDK can return up to that many.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd(scene, ecpmOf(scene)));
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> {
            List<KsFullScreenVideoAd> list = Collections.singletonList(
                    new KsFullScreenVideoAd(scene, ecpmOf(scene)));
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene, ecpmOf(scene)))));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene, ecpmOf(scene)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene, ecpmOf(scene)))));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError,
                () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene, ecpmOf(scene)))));
    }

    /** The token a server-to-server bid request carries for this position. */
    public String getBidRequestToken(KsScene scene) {
        String raw = config.appId + "|" + scene.getPosId() + "|" + context.getPackageName();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
