/*
 * Wraps a Baidu full-screen video ad as one loader in the app's ad framework, passing SDK
 * callbacks on to the shared AdListener2 and to the base class's price, error and retry handling.
 * load() creates the SDK ad with an anonymous listener, sets request parameters and the app id,
 * then starts the request. The ad field it assigns is the state the other methods read. The
 * listener is told the ad loaded only after the video download finishes, which is also when the
 * ad's ECPM level becomes this loader's price. Bid results go back to the SDK: biddingSuccess when
 * the ad shows and biddingFail from onLose.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullVideoAd extends AdLoaderBase {

    /**
     * Null until load() runs, and load() replaces it with a new SDK ad on each call, so showAd,
     * onLose and createSourceObject act on the most recent request.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * All arguments go to the base class; posId is later handed to the FullScreenVideoAd
     * constructor in load().
     */
    public BaiduFullVideoAd(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem requestItem, AdListener2 adListener2, AdSlot2 adSlot, String posId) {
        super(context, adRequest, requestItem, adListener2, adSlot, posId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * After the base handling, reports a lost bid to the SDK, with the status name as the reason
     * and the loader's source-code map as extra data. The null check skips the report when load()
     * never ran, since then there is no SDK ad to tell.
     */
    @Override
public void onLose(AdLoader loader) {
    super.onLose(loader); //调用父类方法
    if (fullScreenVideoAd != null) {
        String failMessage = getStatusName(); //获取状态名称
        HashMap<String, Object> stats = toSourceCodeMap(loader);
        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + stats.toString());
        fullScreenVideoAd.biddingFail(failMessage, stats); //报告竞价失败
    }
}
    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    /**
     * Reads a field of the SDK ad, then a field of that value, by reflection and returns the inner
     * object. A missing field or a failed access reaches the caller as a Throwable.
     */
    @Override
    public Object createSourceObject() throws Throwable {
        // the cast keeps the inner value on the reflect(Object) overload
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * Plays the ad fetched by load(). The activity argument is not used, and load() must have run
     * first because the field is only assigned there.
     */
    @Override
    public void showAd(Activity activity) {
        fullScreenVideoAd.show();
    }

    @Override
    public void load() {
    // A new listener is built on each load, and its callbacks reach this loader through
    // BaiduFullVideoAd.this and the static accessors below.
    fullScreenVideoAd = new FullScreenVideoAd(context, posId, new FullScreenVideoAd.FullScreenVideoAdListener() {
        @Override
        public void onAdShow() {
            AppLog.logInfoNoFile(getShowStartTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The null check and the call use different accessors, but both return the same
            // listener field, so the check guards the call.
            if (getShowCheckListener(BaiduFullVideoAd.this) != null) {
                getShowListener(BaiduFullVideoAd.this).onAdShown();
            }
            // When the impression starts, the SDK ad's own ECPM level is sent back to it as the
            // winning bid.
            if (getFullScreenAd(BaiduFullVideoAd.this) != null) {
                AppLog.logDebug(getShowBidTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFullVideoAd.this.getSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(BaiduFullVideoAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getFullScreenAd(BaiduFullVideoAd.this).getECPMLevel());
                getFullScreenAd(BaiduFullVideoAd.this).biddingSuccess(getFullScreenAd(BaiduFullVideoAd.this).getECPMLevel());
            }
        }

        @Override
        public void onAdSkip(float v) {
            AppLog.logInfoNoFile(getSkipTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getSkipCheckListener(BaiduFullVideoAd.this) != null) {
                getSkipListener(BaiduFullVideoAd.this).onSkippedVideo();
            }
        }

        @Override
        public void onAdFailed(String s) {
            AppLog.logErrorNoFile(getFailTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            // The SDK message is stored as the error before the base retry runs.
            // onVideoDownloadFailed takes the same two steps with a fixed message.
            recordFailure(BaiduFullVideoAd.this, s);
            retryLoad(BaiduFullVideoAd.this);
        }

        @Override
        public void onAdLoaded() {
            AppLog.logInfoNoFile(getLoadTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdClose(float v) {
            AppLog.logInfoNoFile(getCloseTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getCloseListener(BaiduFullVideoAd.this) != null) {
                getCloseTarget(BaiduFullVideoAd.this).onAdClosed();
            }
        }

        @Override
        public void onAdClick() {
            AppLog.logInfoNoFile(getClickTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getClickListener(BaiduFullVideoAd.this) != null) {
                getClickTarget(BaiduFullVideoAd.this).onAdClicked();
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            AppLog.logInfoNoFile(getSuccessTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The price is set only when the base reports the loaded state. parseRatio turns the
            // ECPM level string into a double, which is boxed for applyPrice and passed to
            // setPrice. The listener is notified whether or not a price was set.
            if (isLoaded()) {
                double ecpmLevel = parseRatio(getFullScreenAd(BaiduFullVideoAd.this).getECPMLevel());
                applyPrice(BaiduFullVideoAd.this, ecpmLevel);
            }
            if (getLoadedListener(BaiduFullVideoAd.this) != null) {
                getVideoLoadedListener(BaiduFullVideoAd.this).onAdLoaded();
            }
        }

        @Override
        public void playCompletion() {
            AppLog.logInfoNoFile(getCompletionTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getCompletionListener(BaiduFullVideoAd.this) != null) {
                getCompletionTarget(BaiduFullVideoAd.this).onAdVideoCompleted();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            AppLog.logErrorNoFile(getDownloadFailTag(BaiduFullVideoAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordError(BaiduFullVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleVideoFailure(BaiduFullVideoAd.this);
        }
    }, false);
    // The request parameters from the base builder and the config value returned by
    // getAdTimestamp, used as the app id, are set on the SDK ad before load() starts the request.
    fullScreenVideoAd.setRequestParameters(buildRequestParameters().build());
    fullScreenVideoAd.setAppSid(Bootstrap.getConfig().getAdTimestamp());
    fullScreenVideoAd.load();
}
    /**
     * Static pass-throughs used by the listener callbacks. Every accessor below that returns
     * AdListener2 reads the same listener field, and every tag accessor reads the same tag, so a
     * null check through one and a call through another act on one object.
     */
    public static AdListener2 getShowListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getShowBidTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static FullScreenVideoAd getFullScreenAd(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.fullScreenVideoAd;
    }

    /**
     * retryLoad and handleVideoFailure both call the base retry(), and recordFailure and
     * recordError both call setError, so the two failure callbacks end in the same base methods.
     */
    public static void retryLoad(BaiduFullVideoAd baiduFullVideoAd) {
        baiduFullVideoAd.retry();
    }

    public static void recordFailure(BaiduFullVideoAd baiduFullVideoAd, String adError) {
        baiduFullVideoAd.setError(adError);
    }

    public static String getSkipTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static AdListener2 getCloseListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static void handleVideoFailure(BaiduFullVideoAd baiduFullVideoAd) {
        baiduFullVideoAd.retry();
    }

    public static AdListener2 getLoadedListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getShowStartTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static AdListener2 getClickListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static AdListener2 getSkipListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getCompletionTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static AdListener2 getCompletionTarget(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getLoadTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static String getCloseTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static String getSuccessTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static AdListener2 getSkipCheckListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static AdListener2 getCompletionListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static AdListener2 getShowCheckListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getFailTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static AdListener2 getVideoLoadedListener(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static AdListener2 getClickTarget(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getDownloadFailTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static String getClickTag(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.tag;
    }

    public static void recordError(BaiduFullVideoAd baiduFullVideoAd, String adError) {
        baiduFullVideoAd.setError(adError);
    }

    public static AdListener2 getCloseTarget(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.listener;
    }

    public static String getPosId(BaiduFullVideoAd baiduFullVideoAd) {
        return baiduFullVideoAd.posId;
    }

    /**
     * Passes the boxed price to setPrice. The double computed in onVideoDownloadSuccess is
     * autoboxed at the call.
     */
    public static void applyPrice(BaiduFullVideoAd baiduFullVideoAd, Double valueOf) {
        baiduFullVideoAd.setPrice(valueOf);
    }

}
