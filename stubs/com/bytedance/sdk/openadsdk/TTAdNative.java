// Stand-in for the CSJ (Pangle) SDK loader com.bytedance.sdk.openadsdk.TTAdNative: every load answers on the main
// looper, with one plain ad per requested count, or an error when the SDK is not started or the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK start flag and the code id are checked once, at call time. Ads are then built locally
 * and delivered on the main looper, while the real SDK fetches them over the network.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    /**
     * The timeout is ignored, so a load here never fails for taking too long.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onSplashLoadFail(new CSJAdError(code, StandIn.message(code)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess();
            // Render success follows load success straight away, with no rendering step in
            // between.
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            // Both cached callbacks fire right after the load. The real SDK reports caching only
            // after the video has downloaded.
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_FEED);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_BANNER);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_FEED);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, TTNativeExpressAd.TYPE_INTERACTION);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, int type) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // A count of zero or less still yields one ad. A count of 3 yields exactly three.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(context, slot, type));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeAd(context, slot));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        int code = StandIn.check(slot);
        StandIn.post(() -> {
            if (code != 0) {
                listener.onError(code, StandIn.message(code));
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTDrawFeedAd(context, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }
}
