// Stand-in for the CSJ (Pangle) SDK reward video com.bytedance.sdk.openadsdk.TTRewardVideoAd: showing it puts a
// plain view over the activity, reports show, a finished video and the reward; its click and close report too.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

public class TTRewardVideoAd {
    private static final long VALID_MILLIS = 60 * 60 * 1000L;
    private final AdSlot slot;
    private final long expiration;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.expiration = System.currentTimeMillis() + VALID_MILLIS;
    }

    /** When the loaded ad stops being valid (one hour after loading). */
    public long getExpirationTimestamp() {
        return expiration;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return StandIn.extraInfo(slot);
    }

    /**
     * The show, video-complete, a verified reward of 1 and reward arrival are posted together,
     * with no playback. The real SDK grants the reward only after the video is watched.
     */
    public void showRewardVideoAd(Activity activity) {
        View view = StandIn.plainView(activity, "reward video " + slot.getCodeId(), () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        StandIn.showOver(activity, view);
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, null);
            Bundle extra = new Bundle();
            extra.putString("code_id", slot.getCodeId());
            listener.onRewardArrived(true, 0, extra);
        });
    }
}
