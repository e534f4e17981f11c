/*
 * Loads one native unified ad through the com.qq.e ad SDK, wraps it for display, and reports
 * bidding outcomes back to the SDK's ad object. finishLoad builds the SDK client with an anonymous
 * listener and requests one ad. The listener either stores the first returned ad in adData, feeds
 * its eCPM into the bid state and marks the source loaded, or calls reload when nothing comes
 * back. Showing, resume, destroy, win/loss notifications and getRawJson all act on that stored
 * adData, so they only have an effect after a successful load. The static helpers read or write
 * inherited fields for other code.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Reuses the parent source's fields (mode, appKey, adPosId, slotKey, listener, loaded,
 * interactionHandler, chainPrice) and lifecycle, but replaces loading with the native unified ad
 * flow.
 */
public class GdtNativeAdProvider extends GdtRewardVideoAdSource {
    
    /**
     * The single ad from the last successful load. It stays null until onADLoaded gets a non-empty
     * list, and is shared by bidding notifications, lifecycle calls and getRawJson.
     */
    private NativeUnifiedADData adData;
    
    /**
     * Only hands the arguments to the parent; no request is made until finishLoad runs.
     */
    public GdtNativeAdProvider(android.content.Context context, AdRequestBase request,
                               PositionConfigBean.PositionConfigItem position, AdListener2 listener,
                               AdSlot2 slot, String slotId) {
        super(context, request, position, listener, slot, slotId);
    }
    
    /**
     * Returns once the request is issued; the outcome arrives later through onADLoaded or onNoAD.
     */
    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        NativeUnifiedAD adManager;
        NativeADUnifiedListener nativeListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                long startTime = System.currentTimeMillis();
                // Only the first element is used. A null or empty list is treated as no fill and
                // triggers a reload without calling notifyError.
                if (ads != null && !ads.isEmpty()) {
                    adData = ads.get(0);
                    // The bid state is set from this ad's eCPM and level before the wrapper is
                    // built and before listener.onAdLoaded fires, so the listener already sees the
                    // price.
                    handleBidResult(adData.getECPM(), adData.getECPMLevel());
                    setExtraParams(adData.getExtraInfo());
                    
                    VideoOption videoOption = null;
                    // Mode 0 leaves videoOption null, so the SDK defaults apply. Mode 1 mutes both
                    // autoplay and the detail page. Any other nonzero value, for example 2, builds
                    // an option with both set to unmuted.
                    if (mode != 0) {
                        videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(mode == 1)
                            .setDetailPageMuted(mode == 1)
                            .build();
                    }
                    
                    // The wrapper captures the current appKey, position code, adPosId and
                    // listener. showAd later replaces its callback.
                    interactionHandler = new NativeUnifiedAdItem(
                        adData,
                        videoOption,
                        appKey,
                        getRequest().getPositionCode(),
                        adPosId,
                        listener
                    );
                    // The source is marked loaded before the listener is told, so code run from
                    // onAdLoaded sees it as loaded.
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    retryLoadOnEmpty(GdtNativeAdProvider.this);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519463L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                // Reports a bid with an empty key and a price of 0 before logging the SDK's error
                // code and message.
                sendBidRequest("", 0, 3);
                AppLog.logErrorNoFile(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // The reload is started first, and then the error text, built as the code, a
                // separator and the message, goes to onError through notifyError.
                retryLoad(GdtNativeAdProvider.this);
                notifyError(GdtNativeAdProvider.this, error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519463L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        
        // TextUtils.isEmpty treats both null and "" as empty. Only a non-empty slotKey is passed
        // to the SDK; otherwise the three-argument constructor is used.
        if (!TextUtils.isEmpty(slotKey)) {
            adManager = new NativeUnifiedAD(context, adPosId, nativeListener, slotKey);
        } else {
            adManager = new NativeUnifiedAD(context, adPosId, nativeListener);
        }
        
        // 加载1条广告
        adManager.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called when this source lost the auction. It sends a loss notification carrying the winning
     * price and placementKey, with reason code 1. Nothing is sent if no ad was loaded.
     */
    @Override
    public void onBidResponse(String placementKey, int bidPrice) {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            AppLog.logDebug(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
            adData.sendLossNotification(bidPrice, 1, placementKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true whatever the state of adData, so callers cannot use it to tell a loaded
     * ad from an empty one.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Resumes the parent first, then the SDK ad object if one was loaded.
     */
    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        super.resume();
        if (adData != null) {
            adData.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Destroys the parent, then the SDK ad object. The adData reference itself is left in place.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * showInternal runs even when no wrapper exists. When one does, its callback becomes a
     * CompositeListener around listener, with null as the second argument.
     */
    @Override
    public void showAd(android.app.Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interactionHandler != null) {
            interactionHandler.setCallback(new CompositeListener(listener, null) {
                // Delegates straight to the composite's own onStart.
                @Override
                public void onStart() {
                    long startTime = System.currentTimeMillis();
                    super.onStart();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519463L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        showInternal(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the JSON pulled from inside the SDK ad by getRawJson, and passes on any exception it
     * throws.
     */
    @Override
    public Object getResponseData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject response = getRawJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Called when this source wins. It sends the SDK a win notification at chainPrice, and does
     * nothing if no ad was loaded.
     */
    @Override
    public void onLoadSuccess() {
        long startTime = System.currentTimeMillis();
        IBidding bidding = adData;
        if (bidding != null) {
            bidding.sendWinNotification(chainPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks three levels of non-public fields with FieldReader. It reads a field declared on
     * adData's class, then a field of that result's class, then a field declared on the superclass
     * of the second object's class, and casts the last value to JSONObject. adData must be
     * non-null, and each step needs the previous one to return an object.
     */
    public JSONObject getRawJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData data = adData;
        Object unifiedADData = FieldReader.getFieldValue(data, data.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object parentAdDataWrapper = FieldReader.getFieldValue(unifiedADData, unifiedADData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class wrapperClass = parentAdDataWrapper.getClass();
        JSONObject json = (JSONObject) FieldReader.getFieldValue(parentAdDataWrapper, wrapperClass.getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Entry point used by onNoAD; it only calls reload on the given instance.
     */
    public static void retryLoad(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        instance.reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point used when the SDK returns an empty list; it behaves the same as retryLoad.
     */
    public static void retryLoadOnEmpty(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        instance.reload();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stored, so a call can be used as an expression.
     */
    public static NativeUnifiedADData setAdData(GdtNativeAdProvider instance, NativeUnifiedADData data) {
        long startTime = System.currentTimeMillis();
        instance.adData = data;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public static String getAppKey(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        String appKey = instance.appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    public static String getAdPosId(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        String adPosId = instance.adPosId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    /**
     * Returns the same mode field as getVideoMode.
     */
    public static int getMuteMode(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        int mode = instance.mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mode;
    }

    /**
     * Returns the same mode field as getMuteMode.
     */
    public static int getVideoMode(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        int mode = instance.mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mode;
    }

    /**
     * getListener, getListenerForNotify and getLoadCallback all return the same listener field.
     */
    public static AdListener2 getListener(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the flag it stored.
     */
    public static boolean setLoaded(GdtNativeAdProvider instance, boolean loaded) {
        long startTime = System.currentTimeMillis();
        instance.loaded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public static AdListener2 getListenerForNotify(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadCallback(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = instance.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the handler it stored. Replacing it changes which object showAd sets a callback on.
     */
    public static BaseAd setInteractionHandler(GdtNativeAdProvider instance, BaseAd handler) {
        long startTime = System.currentTimeMillis();
        instance.interactionHandler = handler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static NativeUnifiedADData getAdData(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        NativeUnifiedADData data = instance.adData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    public static String getSlotId(GdtNativeAdProvider instance) {
        long startTime = System.currentTimeMillis();
        String slotId = instance.slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Forwards the text unchanged to the instance's onError.
     */
    public static void notifyError(GdtNativeAdProvider instance, String errorMsg) {
        long startTime = System.currentTimeMillis();
        instance.onError(errorMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519464L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
