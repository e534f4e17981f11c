/*
 * Loads and shows a full-screen video ad through the TTAdSdk native API and passes its lifecycle
 * events to the shared ad listener. finishLoad builds a slot with buildAdSlot2 and requests the
 * ad. On success it stores the ad and an interaction listener in fields, and showAd reuses both
 * later, so showing does nothing until a load has succeeded. getBiddingPosId uses the same slot
 * builder, so bid tokens and loads share one code id and bid payload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends CsjBiddingLoader {

    /**
     * Null until onFullScreenVideoAdLoad assigns it; showAd and getExtraInfo both read it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load, then attached to the ad again on every showAd call.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAd2(Context application, AdRequestBase request, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, AdSlot2 adSlot, String adSourceTag) {
        super(application, request, configItem, listener, adSlot, adSourceTag);
    }

    @Override
    public void finishLoad() {
        AdSlot slot = buildAdSlot2();

        createAdNative2().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure path: resetAd runs before notifyLoadFailed, so loader state is cleared
                // before the listener hears of the failure, whose reason is the error code joined
                // to the SDK message.
                AppLog.logErrorNoFile(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                resetAd();
                notifyLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLog.logInfoNoFile(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);

                fullScreenVideoAd = ad;

                // Tracking parameters from the ad's media extra info are handled before any
                // listener is attached or onAdLoaded fires.
                handleTrackingParams(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                        // When adInfo is null, the event is tracked with an empty id.
                        SessionManager.instance(application).trackEvent(adInfo != null ? adInfo.getAdId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdVideoCompleted();
                        }
                        // The session is flushed only on full completion, not on skip or close.
                        SessionManager.instance(application).flush();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded fires last, so a listener that shows the ad from this callback finds
                // the ad and its interaction listener already set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logs; the overload that receives the ad does nothing.
                AppLog.logInfoNoFile(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public String getBiddingPosId() {
        // Requests the bidding token with the same slot a later load would use; the extra
        // arguments are passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 8);
    }

    @Override
    public boolean isReady() {
        // Returns true whether or not an ad has loaded; showAd does its own null check.
        return true;
    }

    public final AdSlot buildAdSlot2() {
        // Express size 500x500, deep-link support and orientation 1 are fixed for every request.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty is true for both null and empty, so withBid is only called when a bid
        // payload exists.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Applied after the base settings, so anything it sets on the same builder fields replaces
        // them.
        applyRitParams(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Listeners are attached again before each show; the call is skipped silently if the
            // ad or the activity is null.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown under the GAME_GIFT_BONUS scene with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    // Reads the extra info object out of the SDK's internal ad objects via reflection.
    @Override
    public Object getExtraInfo() throws Throwable {
        // Each step throws if the field or method is absent or the ad is null, and the Throwable
        // reaches the caller; a result that is not a JSONObject fails at the final cast.
        Object raw = ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object videoAd = ReflectUtils.reflect(raw).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return (JSONObject) ReflectUtils.reflect(videoAd).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }
}
