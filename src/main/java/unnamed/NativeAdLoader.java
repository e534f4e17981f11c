/*
 * Loads one native ad through the TTAdNative API, as a bidding-capable loader built on
 * CsjBiddingLoader. finishLoad() builds a slot with buildAdSlot4() and starts an asynchronous
 * loadNativeAd. Its callback either keeps the first returned TTNativeAd, wraps it in a
 * NativeAdWrapper2 and notifies the listener, or completes the load and records an error.
 * getBiddingPosId() asks the SDK for a bidding token using the same slot settings. destroy()
 * releases the native ad before the superclass cleanup. getExtraInfo() pulls a JSONObject out of
 * the loaded ad by reflection. The static helpers route the anonymous callback's reads and writes
 * of inherited state through the loader.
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

/**
 *  广告加载类
 */
@Deprecated
public class NativeAdLoader extends CsjBiddingLoader {

    /**
     * Null until onNativeAdLoad receives a non-empty list; destroy() checks it for null, and
     * getExtraInfo() starts its reflection from it.
     */
    public TTNativeAd nativeAd;

    public NativeAdLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, AdSlot2 loadParams, String requestId) {
        super(context, request, configItem, adListener, loadParams, requestId);
    }

    /**
     * Reads the inherited adListener; the load callback uses this for its null check and
     * loadedListenerOf for the actual call, and both read the same field.
     */
    public static AdListener2 peekAdListener(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Identical to completeLoadOnEmpty; the two differ only in which callback branch calls them.
     */
    public static void completeLoadOnError(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.completeLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void completeLoadOnEmpty(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.completeLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper in the inherited adWrapper field and returns the same instance.
     */
    public static NativeAdWrapper2 setAdWrapper(NativeAdLoader loader, NativeAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.adWrapper = wrapper;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    public static AdListener2 adListenerOf(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Identical to recordEmptyResult: both forward the message to the inherited recordError.
     */
    public static void recordLoadError(NativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.recordError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 loadedListenerOf(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the callback the inherited requestId, which it uses as the log tag once an ad loads.
     */
    public static String requestIdOf(NativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = loader.requestId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static void recordEmptyResult(NativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.recordError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK bidding token built from the same slot that finishLoad loads, so codeId,
     * bidAdm and the rit parameters set at call time shape the token; false and 2 go straight to
     * getBiddingToken.
     */
    @Override
    public String getBiddingPosId() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Loading is asynchronous: this method returns right after loadNativeAd is called, and the
     * outcome arrives later in exactly one of the two listener methods below.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeAd(buildAdSlot4(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // completeLoad runs before the error is recorded; the recorded message starts with
                // the SDK's numeric error code and ends with msg.
                NativeAdLoader.completeLoadOnError(NativeAdLoader.this);
                NativeAdLoader.recordLoadError(NativeAdLoader.this,
                        i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like onError: the load is completed and a fixed
                // message is recorded instead of an SDK message.
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, which matches setAdCount(1) in buildAdSlot4.
                    nativeAd = ads.get(0);
                    //处理追踪参数
                    handleTrackingParams(nativeAd.getMediaExtraInfo());
                    // The wrapper is stored before the listener is notified, so adWrapper is
                    // already set by the time onAdLoaded runs.
                    NativeAdLoader.setAdWrapper(NativeAdLoader.this, new NativeAdWrapper2(nativeAd,
                            NativeAdLoader.adListenerOf(NativeAdLoader.this), NativeAdLoader.this));
                    // The request id is used as the log tag here, tying this log line to the
                    // request.
                    AppLog.logInfoNoFile(NativeAdLoader.requestIdOf(NativeAdLoader.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 通知成功
                    if (NativeAdLoader.peekAdListener(NativeAdLoader.this) != null) {
                        NativeAdLoader.loadedListenerOf(NativeAdLoader.this).onAdLoaded();
                    }
                } else {
                    NativeAdLoader.completeLoadOnEmpty(NativeAdLoader.this);
                    NativeAdLoader.recordEmptyResult(NativeAdLoader.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Describes one native ad request: deeplink support, a 600x257 accepted image size, native
     * type 2 and a count of one. finishLoad and getBiddingPosId both call it, so any change here
     * affects loading and bidding alike.
     */
    public final AdSlot buildAdSlot4() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                //是否支持deeplink
                .setSupportDeepLink(true).setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves the slot
        // without a bid payload.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The builder goes through the inherited applyRitParams after the fixed settings and the
        // bid, and before build.
        applyRitParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public void showAd(Activity mActivity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is left entirely to the inherited attachToActivityInternal with the given
        // Activity.
        this.attachToActivityInternal(mActivity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // When no ad has loaded, the SDK destroy is skipped and only the superclass cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two fields by reflection, from nativeAd to an inner object and then to a deeper
        // one, and calls a method on the last one to obtain the returned JSONObject; the method
        // declares Throwable, so callers must handle reflection failures.
        Object outerValue = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerValue = ReflectUtils.reflect(outerValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = ReflectUtils.reflect(innerValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
