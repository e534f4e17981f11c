/*
 * Adapts one full-screen video ad from the TTAdSdk library to the app's loader and listener model.
 * finishLoad builds an AdSlot through createAdSlot, starts an asynchronous load, and on success
 * stores the ad, passes its media extra info to handleTrackingParams, attaches a download listener
 * and an interaction listener, and reports onAdLoaded; on error it resets inherited state and
 * reports the failure. showAd attaches those listeners again and displays the stored ad, so it has
 * an effect only after a successful load. The many static accessors read inherited fields for the
 * anonymous callbacks, and getBiddingPosId requests a bidding token from a slot built the same way
 * as the load request.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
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

/**
 * Full-screen video adapter built on CsjBiddingLoader: it fills in the ad-type hooks (source type,
 * load, show, availability, extra info, bidding id) and reads its configuration fields (codeId,
 * bidAdm, adUnitId, mediaId, adListener, adSlot, application) from the superclass.
 */
public class TtFullVideoAdapter extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad assigns it; showAd checks it, while getExtraInfo reads
     * through it directly, so both rely on a completed load. A later successful load replaces the
     * earlier ad.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Adds no state of its own; every argument goes to the superclass, so fullScreenVideoAd and
     * interactionListener start out null.
     */
    public TtFullVideoAdapter(Context context, AdRequestBase adRequestBase,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener2 adListener2, AdSlot2 reporter,
                              String adUnitId) {
        super(context, adRequestBase, positionConfigItem, adListener2,
                reporter, adUnitId);

    }

    /**
     * Always returns FULL_VIDEO, which identifies this adapter's ad format to callers.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing, with no error or callback, when no ad has loaded yet or the activity is null.
     * When it does show, a new AdDownloadListener is created, the interactionListener kept from
     * the load callback is attached again, and the ad is displayed with the GAME_GIFT_BONUS scene
     * and a null custom scene name.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // 设置广告互动监听回调
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Returns true in every case; it checks neither fullScreenVideoAd nor whether a load finished.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Follows a field of the loaded ad, then a field of that object, then calls a no-argument
     * method on the result, all by name through ReflectUtils, and casts the returned value to
     * JSONObject. A missing member surfaces as an exception from ReflectUtils, and a value of
     * another type fails the cast; both propagate through the declared Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Builds the slot with createAdSlot, so the token request carries the same codeId, size,
     * orientation and rit parameters as a real load, plus bid data when bidAdm is non-empty.
     */
    @Override
    public String getBiddingPosId() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Returns as soon as the request is queued; the result arrives later through one of the
     * listener methods below, not through this method.
     */
    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Logs the unit, media and code ids together with the SDK error code and message,
                // then resets inherited state before reporting, so anything the failure handler
                // starts runs after the reset.
                AppLog.logErrorNoFile(getAdUnitIdForError(TtFullVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMediaIdForError(TtFullVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeIdForLog(TtFullVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                resetState(TtFullVideoAdapter.this);
                // The failure text is the numeric code, a separator, and the SDK message joined
                // into one string; for code 40001 and message "no fill" both values appear in that
                // order.
                notifyLoadFailed(TtFullVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(getAdUnitIdForCloseCheck(TtFullVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd callback) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tradPlus) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(getAdUnitIdForLoad(TtFullVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMediaIdForCache(TtFullVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(TtFullVideoAdapter.this));
                fullScreenVideoAd = tradPlus;
                // Hands the ad's media extra info to the superclass before any show can happen.
                TtFullVideoAdapter.this.handleTrackingParams(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
                // The listener is kept in interactionListener so that showAd can attach the same
                // instance again; a new download listener is made here and another one in showAd.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // Logs the show with media and code ids, then tells the app listener, if
                        // one is set, and records a session event.
                        AppLog.logInfoNoFile(getAdUnitId(TtFullVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getMediaId(TtFullVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeIdForShow(TtFullVideoAdapter.this));
                        if (getAdListenerForShow(TtFullVideoAdapter.this) != null) {
                            getAdListenerForShow2(TtFullVideoAdapter.this).onAdShown();
                        }
                        // getReporter and getReportInfo both read adSlot, so the ad id is used
                        // when adSlot is set and an empty string is passed to trackEvent when it
                        // is null.
                        SessionManager.instance(getApplication(TtFullVideoAdapter.this)).trackEvent(getReporter(TtFullVideoAdapter.this) != null ? getReportInfo(TtFullVideoAdapter.this).getAdId() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518694L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // Each remaining callback logs, then forwards to the matching AdListener2
                        // method only when adListener is non-null; a click on the video bar
                        // becomes onAdClicked.
                        AppLog.logInfoNoFile(getAdUnitIdForClick(TtFullVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForClickCheck(TtFullVideoAdapter.this) != null) {
                            getAdListenerForClick(TtFullVideoAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518694L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        // Forwards the close as onAdClosed; no ad or session state is cleared
                        // here.
                        AppLog.logInfoNoFile(getAdUnitIdForClose(TtFullVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForCloseCheck(TtFullVideoAdapter.this) != null) {
                            getAdListenerForCloseCall(TtFullVideoAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518694L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        // Completion is forwarded first, then the session data kept for the
                        // application is flushed, so the listener runs before the flush.
                        AppLog.logInfoNoFile(getAdUnitIdForComplete(TtFullVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForComplete(TtFullVideoAdapter.this) != null) {
                            getAdListenerForCompleteCall(TtFullVideoAdapter.this).onAdVideoCompleted();
                        }
                        SessionManager.instance(getApplicationForReport(TtFullVideoAdapter.this)).flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518694L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        // A skip goes to the listener's own onSkippedVideo and, unlike completion,
                        // does not flush the session.
                        AppLog.logInfoNoFile(getAdUnitIdForSkip(TtFullVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListenerForSkip(TtFullVideoAdapter.this) != null) {
                            getAdListenerForSkipCall(TtFullVideoAdapter.this).onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518694L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // 实现广告完成加载功能
                if (getAdListenerForLoadCheck(TtFullVideoAdapter.this) != null) {
                    // Reached only after the ad is stored and both listeners are attached; with no
                    // adListener the load still succeeds but nobody is told.
                    getAdListenerForLoad(TtFullVideoAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Wraps resetFields so the error callback can call it with the outer instance.
     */
    public static void resetState(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        instance.resetFields();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited application; onVideoComplete uses it to find the SessionManager to
     * flush, and getApplication reads the same field for onAdShow.
     */
    public static Application getApplicationForReport(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        Application result = instance.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited adListener for onSkippedVideo. Each callback checks one accessor and
     * calls through another, and both read this same field, so the check and the call see one
     * value unless the field is changed in between.
     */
    public static AdListener2 getAdListenerForSkip(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForClose(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Read by onVideoComplete for its null check; getAdListenerForCompleteCall supplies the
     * listener that is actually called.
     */
    public static AdListener2 getAdListenerForComplete(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the listener that receives onAdClicked after getAdListenerForClickCheck has found
     * it non-null.
     */
    public static AdListener2 getAdListenerForClick(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Supplies the listener that receives onAdLoaded after getAdListenerForLoadCheck has found it
     * non-null.
     */
    public static AdListener2 getAdListenerForLoad(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the combined code and message text to the superclass onLoadFailed.
     */
    public static void notifyLoadFailed(TtFullVideoAdapter instance, String detailedMsg) {

        long startTime = System.currentTimeMillis();
        instance.onLoadFailed(detailedMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adUnitId for the show log; the other getAdUnitId variants return the same field for
     * other log lines.
     */
    public static String getAdUnitId(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns codeId for the load-success log; getCodeIdForShow and getCodeIdForLog return the
     * same field.
     */
    public static String getCodeId(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns adSlot, whose getAdId value is passed to trackEvent; onAdShow calls it only after
     * getReporter has found the same field non-null.
     */
    public static AdSlot2 getReportInfo(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdSlot2 result = instance.adSlot;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * mediaId appears in the show log; getMediaIdForCache and getMediaIdForError return it for the
     * load-success and error logs.
     */
    public static String getMediaId(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.mediaId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getMediaIdForCache(TtFullVideoAdapter ttFullVideoAdapter) {

        long startTime = System.currentTimeMillis();
        String result = ttFullVideoAdapter.mediaId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gives the error log the unit id, used as the log tag.
     */
    public static String getAdUnitIdForError(TtFullVideoAdapter ttFullVideoAdapter) {

        long startTime = System.currentTimeMillis();
        String result = ttFullVideoAdapter.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Used only as the null check in onAdShow that decides between the ad id and an empty string.
     */
    public static AdSlot2 getReporter(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdSlot2 result = instance.adSlot;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String getCodeIdForShow(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Log tag for the close callback.
     */
    public static String getAdUnitIdForClose(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnitIdForComplete(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnitIdForSkip(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used as the log tag by the first onFullScreenVideoCached variant.
     */
    public static String getAdUnitIdForCloseCheck(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnitIdForClick(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check for onAdShow; getAdListenerForShow2 returns the same field for the actual
     * onAdShown call.
     */
    public static AdListener2 getAdListenerForShow(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForSkipCall(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForCloseCall(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForCompleteCall(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForCloseCheck(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null check for the load callback's final onAdLoaded notification.
     */
    public static AdListener2 getAdListenerForLoadCheck(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAdUnitIdForLoad(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getMediaIdForError(TtFullVideoAdapter ttFullVideoAdapter) {

        long startTime = System.currentTimeMillis();
        String result = ttFullVideoAdapter.mediaId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gives onAdShow the application used to get the SessionManager that records the show event.
     */
    public static Application getApplication(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        Application result = instance.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getCodeIdForLog(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        String result = instance.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdListener2 getAdListenerForClickCheck(TtFullVideoAdapter instance) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = instance.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shared by finishLoad and getBiddingPosId, so both requests describe the same slot: the
     * current codeId, a 500 by 500 accepted express size, deep-link support and the given
     * orientation value.
     */
    public final AdSlot createAdSlot() {

        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                // 期望的模板广告大小
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)//是否支持DeepLink
                .setOrientation(1);
        // bidAdm is attached only when it is neither null nor empty; otherwise the slot is built
        // with no bid data.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Applied after the bid data and just before build, so the superclass can add rit
        // parameters to the finished builder.
        applyRitParams(builder);
        AdSlot result = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Supplies the listener that receives onAdShown once getAdListenerForShow has found it
     * non-null.
     */
    public static AdListener2 getAdListenerForShow2(TtFullVideoAdapter ttFullVideoAdapter) {

        long startTime = System.currentTimeMillis();
        AdListener2 result = ttFullVideoAdapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518717L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Assigned in onFullScreenVideoAdLoad in the same step that stores fullScreenVideoAd, so when
     * showAd sees a non-null ad this field holds that load's listener; it stays null before the
     * first successful load.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
}
