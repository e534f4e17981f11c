/*
 * Loads and shows a rewarded video through the ad SDK, as a subclass of the bidding loader base
 * class. finishLoad requests the ad asynchronously. On success it stores the ad object, attaches
 * download and interaction listeners, then reports onAdLoaded; on failure it resets base state and
 * stores the failure text. showAd must follow a successful load: it reattaches the interaction
 * listener, registers this adapter's rule with AdManager4 and starts playback. The interaction
 * callbacks forward to adListener, remove the rule on show or on video error, and fire
 * onAdRewarded at most once per adapter through rewardHandled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 穿山甲激励视频广告
 */
public class RewardVideoAdapter extends CsjBiddingLoader {
    /**
     * 在 AdManager4 中登记规则所用的键，展示或播放失败时移除
     */
    public String positionKey;
    /**
     * Tag list passed with positionKey to AdManager4.addRule in showAd; the constructor fills it
     * with exactly one element.
     */
    public ArrayList<String> extraTags;

    /**
     * Null until onRewardVideoAdLoad stores the loaded ad; showAd, the expiry check in
     * onVideoError and getExtraInfo all read it.
     */
    public TTRewardVideoAd rewardVideoAd;

    /**
     * 视频播放过程事件监听
     */
    public TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * 保证 onRewarded 只回调一次
     */
    public final AtomicBoolean rewardHandled = new AtomicBoolean(false);

    /**
     * Builds the per-instance rule key and tag list; the base constructor runs first, so base
     * fields are set before they are used here.
     */
    public RewardVideoAdapter(final Context context, final AdRequestBase request, final PositionConfigBean.PositionConfigItem position, final AdListener2 listener, final AdSlot2 adSlot, final String logTag) {
        super(context, request, position, listener, adSlot, logTag);

        // The key appends the position type and this object's hashCode to a fixed prefix, tying
        // the rule to this adapter instance rather than only to the position type.
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getAdPositionType() + this.hashCode();

        extraTags = new ArrayList<>();
        // Always a single fixed tag; showAd sends the same list on every call.
        extraTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通知展示失败，支持错误详情的监听器会收到错误码和信息
     */
    public static void notifyError(final RewardVideoAdapter adapter, final int code, final String message) {
        // A null listener means the error is dropped silently.
        final AdListener2 listener = adapter.adListener;
        if (listener != null) {
            // Listeners that implement AdListener4 get onAdError; plain AdListener2 listeners get
            // onAdShowFailed instead, with the same StateRecord.
            if (listener instanceof AdListener4) {
                ((AdListener4) listener).onAdError(new StateRecord(code, message));
            } else {
                listener.onAdShowFailed(new StateRecord(code, message));
            }
        }
    }

    /**
     * Builds the same kind of slot finishLoad uses and asks the SDK's ad manager for a bidding
     * token; the literal true and 7 are passed straight through.
     */
    @Override
    public String getBiddingPosId() {
        // 创建竞价请求附带的广告位
        final AdSlot bidSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(bidSlot, true, 7);
    }

    /**
     * Returns at once; the outcome arrives only through the RewardVideoAdListener callbacks below.
     */
    @Override
    public void finishLoad() {
        // step2:创建TTAdNative对象
        final TTAdNative ttAdNative = createAdNative2();

        //step3:创建广告请求参数AdSlot
        final AdSlot adSlot = buildAdSlot();

        //step4:请求广告，调用激励视频广告异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            /**
             * 广告加载失败的回调
             * @param code 错误码
             */
            @Override
            public void onError(int code, String message) {
                // Logs the class name, adId, adSlotId, error code and message joined by fixed
                // separators.
                AppLog.logErrorNoFile(logTag, RewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // 基类处理相关状态
                resetState();
                // Stored failure text is the error code and message joined by a fixed separator,
                // after resetState has cleared the base state.
                storeFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            /**
             * 素材缓存完成的回调，此处不处理
             */
            @Override
            public void onRewardVideoCached() {
            }

            /**
             * 素材缓存完成的回调，此处不处理
             * @param rewardVideoAd
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }

            /**
             * 激励视频广告加载完成的回调
             * rewardVideoAd 激励视频广告对象
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // Load success path: the ad is stored first, so every later step and showAd can
                // reach it.
                AppLog.logInfoNoFile(logTag, RewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId);
                // Stored on the outer adapter; the parameter shadows the field, so the qualified
                // name is needed.
                RewardVideoAdapter.this.rewardVideoAd = rewardVideoAd;

                // 处理广告的 MediaExtra 信息
                hashMap2BundleV2(rewardVideoAd.getMediaExtraInfo());

                //step7:设置下载监听
                rewardVideoAd.setDownloadListener(new AdDownloadListener());

                //step8:设置监听回调
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    /**
                     * 激励视频广告页面展示
                     */
                    @Override
                    public void onAdShow() {
                        // Playback has started, so the rule registered in showAd is no longer
                        // needed.
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId);
                        // 展示后移除展示前登记的规则
                        final boolean removeResult = AdManager4.getInstance().removeRule(positionKey);
                        // 记录移除结果
                        adRecord.setEnabled2(removeResult);

                        //根据业务规则设置标志
                        final boolean addResult = AdManager4.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), adRecord.getExtraTag());

                        // 基类逻辑
                        adRecord.setEnabled(addResult);

                        // Listener is told only after both adRecord flags are set, so it sees the
                        // updated record.
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                        // 统计打点
                        SessionManager.instance(application).trackEvent(RewardVideoAdapter.this.adSlot != null ? RewardVideoAdapter.this.adSlot.getAdId() : "");
                    }

                    /**
                     * 激励视频广告页面点击
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        // Click path.
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-repeat flag is recorded only when a listener exists; with
                            // no listener adRecord is left unchanged.
                            adRecord.setFlag(AdManager4.getInstance().isTapRepeated());
                            adListener.onAdClicked();
                        }
                    }

                    /**
                     * 激励视频广告页面关闭
                     */
                    @Override
                    public void onAdClose() {
                        // Close path; like the click path, the flag is updated only when a
                        // listener exists.
                        AppLog.logInfoNoFile(logTag, RewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {

                            adRecord.setFlag(AdManager4.getInstance().isTapRepeated());
                            adListener.onAdClosed();
                        }
                    }

                    /**
                     * 视频完成播放回调。
                     */
                    @Override
                    public void onVideoComplete() {
                        // Completion is forwarded before the session data is flushed.
                        AppLog.logInfoNoFile(logTag, RewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdVideoCompleted();
                        }
                        // 统计打点
                        SessionManager.instance(application).flush();
                    }

                    /**
                     * 视频播放失败回调。
                     */
                    @Override
                    public void onVideoError() {
                        // 删除放广告前登记的规则
                        AdManager4.getInstance().removeRule(positionKey);
                        // Error path: the rule is removed before logging, the flush and the
                        // report.
                        AppLog.logInfoNoFile(logTag, RewardVideoAdapter.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId);

                        // 统计打点
                        SessionManager.instance(application).flush();

                        // True only when an ad is held and the current time is past its expiration
                        // timestamp; for example, an expiration of 1000 and a current time of 1500
                        // give true, and extra text is appended to the recorded message.
                        final boolean isExpired = RewardVideoAdapter.this.rewardVideoAd != null && System.currentTimeMillis() > RewardVideoAdapter.this.rewardVideoAd.getExpirationTimestamp();
                        recordMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));

                        // Reported with code -500 through notifyError, so the listener type
                        // decides between onAdError and onAdShowFailed.
                        notifyError(RewardVideoAdapter.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    /**
                     * 奖励发放回调，isRewardValid：奖励是否有效
                     */
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Error and reward details come from the extras Bundle; a missing key
                        // yields 0 or null by Bundle defaults.
                        int errorCode = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String errorMsg = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String rewardName = extraInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int rewardAmount = extraInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        float rewardAmount2 = extraInfo.getFloat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount2);

                        // 奖励无效时通知错误
                        if (!isRewardValid) {
                            // An invalid reward is logged and reported, then the method returns,
                            // leaving rewardHandled untouched so a later valid arrival can still
                            // grant the reward.
                            AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                            if (adListener != null) {
                                ((AdListener4) adListener).onAdError(new StateRecord(errorCode, errorMsg));
                            }
                            return;
                        }
                        // 发奖：按类型区分
                        if (rewardType == 0) {
                            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardName + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardAmount);
                            if (adListener != null) {
                                // Only the first valid arrival flips the flag and fires
                                // onAdRewarded; nothing here resets it, so each adapter instance
                                // rewards at most once.
                                if (rewardHandled.compareAndSet(false, true)) {
                                    adListener.onAdRewarded();
                                }
                            }
                        } else {
                            if (adListener != null) {
                                if (rewardHandled.compareAndSet(false, true)) {
                                    adListener.onAdRewarded();
                                }
                            }
                        }
                    }

                    /**
                     * 已废弃的奖励验证回调，仅记录日志
                     */
                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Kept only to satisfy the listener interface; rewards are handled in
                        // onRewardArrived.
                        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                    }

                    /**
                     * 用户跳过视频时回调
                     */
                    @Override
                    public void onSkippedVideo() {
                        // Skip is forwarded as is; it does not change the reward flag or the rule.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Attached only after the listener is fully built, so no callback can arrive with
                // a null listener.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);

                // 通知加载成功
                if (adListener != null) {
                    // Load success is announced last, after the ad is stored and its listeners are
                    // attached.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(final Activity activity) {
        // Without a loaded ad or an activity this does nothing, and no rule is registered, so no
        // removal is needed.
        if (rewardVideoAd != null && activity != null) {
            // Reattached before each show so the callbacks stay bound to this adapter.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);

            // 展示前登记本广告位的规则，展示或播放失败时移除
            AdManager4.getInstance().addRule(positionKey, extraTags);

            //step11:调用show展示广告，若不调用show,广告无法正常展示
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true whether or not rewardVideoAd has been loaded.
        return true;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads a field of the ad object, then a field of that result, then calls a method on it
        // that returns a JSONObject; any reflection failure propagates to the caller through the
        // declared Throwable.
        final Object obj = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final Object method = ReflectUtils.reflect(obj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        final JSONObject method2 = ReflectUtils.reflect(method).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return method2;
    }
}
