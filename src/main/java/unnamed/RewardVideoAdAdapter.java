/*
 * Adapts a Sigmob rewarded-video ad to the loader framework. finishLoad builds one listener that
 * forwards SDK callbacks to adListener and to the base class's load and play reporting, parses the
 * extras JSON into request options and starts a load. The load uses bidToken only for placement
 * loads that have a token. showAd needs finishLoad to have run first and shows the ad only once
 * the SDK reports it ready. destroy releases the SDK object, after which showAd does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob 激励视频广告的适配类
 */
public class RewardVideoAdAdapter extends S2SBidAdLoader {

    /**
     * Created in finishLoad and kept so showAd can attach the same callbacks again. It is null
     * until finishLoad runs.
     */
    private WindRewardVideoAdListener rewardListener;
    /**
     * Replaced on every finishLoad and set to null by destroy. While it is null, showAd shows
     * nothing.
     */
    private WindRewardVideoAd rewardVideoAd;

    public RewardVideoAdAdapter(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem configItem,
                                AdListener2 adListener, AdSlot2 adSlot, String diskCacheKey) {
        super(context, adRequest, configItem, adListener, adSlot, diskCacheKey);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void finishLoad() {
        rewardListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdPreLoadSuccess(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPreLoadFail(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdLoadSuccess(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every callback checks it and still logs the SDK event
                // when there is no listener.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError adError, String placement) {
                // Starts from a default message. When adError is present, the message becomes the
                // error code, a separator and the error's toString.
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adError != null) {
                    errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Load state is cleared before the failure is reported, so the loader is already
                // reset when reportLoadError runs.
                resetLoadState();
                reportLoadError(errorMsg);

            }

            @Override
            public void onRewardAdPlayStart(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdVideoCompleted();
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError adError, String placementId) {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (adError != null) {
                    errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A play error goes to both channels: first the base-class report, then
                // onAdShowFailed on the listener.
                reportPlayError(errorMsg);
                if (adListener != null) {
                    // A missing adError is passed on as code -1 with the default message.
                    adListener.onAdShowFailed(new StateRecord(adError != null ? adError.getErrorCode() : -1, errorMsg));
                }

            }

            @Override
            public void onRewardAdClicked(String placement) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onRewardAdClosed(String placement) {
                // The only callback that forwards without logging.
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placement) {
                // A reward counts only when info is non-null and its flag is set. A null info or a
                // false flag logs false and skips onAdRewarded.
                boolean isReward = false;
                if (info != null && info.isReward()) {
                    isReward = true;
                }
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward);

                if (adListener != null && isReward) {
                    adListener.onAdRewarded();

                }

            }
        };

        String extrasJson = getExtrasJson();
        // Extras arrive as a JSON object string and are parsed into a generic map, which is passed
        // unchanged as the SDK request options.
        Map<String, Object> options = JSON.parseObject(extrasJson, new TypeReference<HashMap<String, Object>>() {
        });

        WindRewardAdRequest rewardVideoAdRequest = new WindRewardAdRequest(getUserId(), getPlacementId(), options);
        rewardVideoAd = new WindRewardVideoAd(rewardVideoAdRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
        // Uses the bid token only for a placement load with a non-empty token. For example, a
        // placement load with an empty token falls back to the plain loadAd call.
        if (isPlacementLoad() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public boolean isCacheable() {
        // Marks loaded ads of this type as cacheable.
        return true;
    }

    @Override
    public void onWin(AdLoader adLoader) {
        // Win and lose notices only pass through to the base class.
        super.onWin(adLoader);
    }

    @Override
    public void onLose(AdLoader adLoader) {
        super.onLose(adLoader);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the SDK ad is destroyed and the reference cleared so a
        // later showAd becomes a no-op.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    @Override
    public void showAd(Activity activity) {
        try {
            // If the ad is missing or not ready, nothing is shown and nothing is reported.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardListener);
                // The ad is shown with an empty options map.
                Map<String, String> options = new HashMap<String, String>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            // Exceptions from showing are reported only as a play error. Unlike
            // onRewardAdPlayError, adListener gets no onAdShowFailed here.
            reportPlayError(e.getMessage());
        }
    }
}
