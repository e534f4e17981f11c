/*
 * Loads and shows a single native ad through the openadsdk (TTAdSdk). finishLoad builds the
 * request with buildAdSlot9 and submits it. The SDK listener then keeps the first ad, wraps it in
 * NativeAdWrapper2 and tells the inherited adListener it loaded, or ends the loading state and
 * reports an error. getBiddingPosId asks the SDK for a bidding token for the same slot settings.
 * The static helpers let the anonymous listener reach inherited fields and methods. Each method
 * times itself and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtNativeAdLoader extends CsjBiddingLoader {

    /**
     * Null until onNativeAdLoad receives a non-empty list. destroy and getExtraInfo read it
     * afterwards.
     */
    public TTNativeAd nativeAd;

    public TtNativeAdLoader(Context context, AdRequestBase requestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdSlot2 slot, String sourceId) {
        super(context, requestParams, positionConfigItem, listener, slot, sourceId);
    }

    /**
     * getAdCallback, getAdListener and getLoadListener all return the same inherited adListener
     * field, so checking one and calling another reaches one object.
     */
    public static AdListener2 getAdCallback(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * clearLoadingState and resetLoadingState both just call markLoadEnded. They run before the
     * error is reported, so the loader is no longer marked as loading when the listener hears of
     * the failure.
     */
    public static void clearLoadingState(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadEnded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetLoadingState(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.markLoadEnded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper on the loader and returns the same wrapper.
     */
    public static BaseAd setAdWrapper(TtNativeAdLoader loader, BaseAd wrapper) {
        long startTime = System.currentTimeMillis();
        loader.adWrapper = wrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static AdListener2 getAdListener(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * notifyLoadError and notifyNoAd both forward the message to onLoadError unchanged.
     */
    public static void notifyLoadError(TtNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotId(TtNativeAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String slotId = loader.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static void notifyNoAd(TtNativeAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.onLoadError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingPosId() {
        long startTime = System.currentTimeMillis();
        // The token is built from the same AdSlot that finishLoad would request, so it includes
        // bidAdm when that is already set.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot9();
        TTAdNative ttAdNative = createAdNative2();
        // Loading is asynchronous. finishLoad returns before either callback runs, so its own
        // timing covers only submitting the request.
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                clearLoadingState(TtNativeAdLoader.this);
                // The reported message joins the numeric code, a decoded separator and the SDK
                // message. For example, code 40001 with message "x" becomes "40001", the
                // separator, then "x".
                notifyLoadError(TtNativeAdLoader.this,code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518695L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept; the slot asks for one ad anyway.
                    nativeAd = ads.get(0);
                    // The ad's media extra info goes to handleTrackingParams before the wrapper is
                    // built and the listener is told.
                    handleTrackingParams(nativeAd.getMediaExtraInfo());
                    setAdWrapper(TtNativeAdLoader.this,new NativeAdWrapper2(nativeAd, getAdListener(TtNativeAdLoader.this), TtNativeAdLoader.this));
                    AppLog.logInfoNoFile(getSlotId(TtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no listener the ad is still stored and wrapped, and just no one is
                    // notified.
                    if (getAdCallback(TtNativeAdLoader.this) != null) {
                        getLoadListener(TtNativeAdLoader.this).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359518696L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // A null or empty list is treated like a load error, with the same
                    // end-of-loading step first.
                    resetLoadingState(TtNativeAdLoader.this);
                    notifyNoAd(TtNativeAdLoader.this,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359518696L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Request settings: positionId as code id, deep links allowed, a 600 by 257 accepted image
     * size, native ad type 1 and a count of one. bidAdm is attached through withBid only when it
     * is non-empty. applyRitParams can add more settings before build, so it must stay ahead of
     * build.
     */
    public final AdSlot buildAdSlot9() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyRitParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; showing is delegated to resumeAd.
        resumeAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is destroyed before the base class cleans up, and only if a load succeeded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518730L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflection failures are not caught here and propagate through the Throwable clause to the
     * caller, for example when the SDK's internal fields or method no longer match the decoded
     * names. The JSON result is returned as a plain Object.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime=System.currentTimeMillis();
        // walks two internal fields of the SDK ad object and invokes a method returning its JSON
        JSONObject jsonObject=     ReflectUtils.reflect((Object) ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1714359518730L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return jsonObject;
    }
}
