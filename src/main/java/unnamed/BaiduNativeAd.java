/*
 * Wraps a Baidu feed ad for this ad framework. finishLoad requests ads through the
 * BaiduNativeManager, keeps the first NativeResponse returned, reports its ECPM and picks a video
 * or feed displayer by style type. showAd attaches a listener that reports a bidding win when
 * display starts and then calls renderAd, while onLose reports a bidding loss with the winner's
 * codes. Load failures are recorded as errors and signalled through notifyFailure. The static
 * helpers take the instance and read or write one field, or call one inherited method, and the
 * load callbacks use them to reach that state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAd extends AdLoaderBase {

    /**
     * Built once in the constructor for the ad unit id and reused by every finishLoad call.
     */
    private com.baidu.mobads.sdk.api.BaiduNativeManager nativeManager;
    /** 当前ad对象 */
    private com.baidu.mobads.sdk.api.NativeResponse nativeResponse;

    public BaiduNativeAd(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem policy, AdListener2 listener, AdSlot2 slot, String cacheKey) {
        super(context, request, policy, listener, slot, cacheKey);
        // adUnitId is read only after super has run, so the manager is bound to whatever value the
        // base class holds at that point.
        nativeManager = new com.baidu.mobads.sdk.api.BaiduNativeManager(context, adUnitId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long curTime = System.currentTimeMillis();
        // Always FEED, whether the loaded ad turns out to be video style or feed style.
        AdSourceType result = AdSourceType.FEED;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518603L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onLose(AdLoader loader) {
        long curTime = System.currentTimeMillis();
        // The base handling runs first; the Baidu loss report follows only when a response was
        // actually received.
        super.onLose(loader);
        if (nativeResponse != null) {
            String code = getStatusName();
            // The codes are built from the winning loader passed in, so the loss report carries
            // details of the loader that won, along with this loader's status name.
            HashMap codes = toSourceCodeMap(loader);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPolicy().getPositionCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + codes.toString());
            // The same status name that was logged is sent as the loss reason.
            nativeResponse.biddingFail(code, codes);
        }
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518603L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long curTime = System.currentTimeMillis();
        // No Baidu-specific condition is added; enablement is whatever the base class decides.
        boolean result = super.isEnabled();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518603L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long curTime = System.currentTimeMillis();
        // Reads a field of the current response by reflection, using a decoded field name, so it
        // depends on nativeResponse having been set by a load.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518603L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long curTime = System.currentTimeMillis();
        // With no displayer from a load, no listener is attached, but renderAd below still runs.
        if (displayer != null) {
            // Only the video adapter is given the showing Activity; the feed displayer receives
            // none.
            if (displayer instanceof BaiduNativeAdAdapter) {
                ((BaiduNativeAdAdapter) displayer).setContext(activity);
            }
            // Wraps the shared listener so that other callbacks pass through unchanged and only
            // onStart adds the win report.
            CompositeListener ls = new CompositeListener(listener, null) {
                @Override
                public void onStart() {
                    long startCurTime = System.currentTimeMillis();
                    super.onStart();
                    // The win is reported only when the ad is loaded and a response exists, and
                    // the ECPM level string doubles as the winning price.
                    if (BaiduNativeAd.this.isLoaded() && nativeResponse != null) {
                        AppLog.logDebug(getBidSuccessLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd.this.getPolicy().getPositionCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdUnitId(BaiduNativeAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long startTimeDiff = System.currentTimeMillis() - startCurTime;
                    if (startTimeDiff > 1714359518623L) {
                        System.out.println(startTimeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Replaces whatever callback the displayer had, so the bid report happens only through
            // this wrapper.
            displayer.setCallback(ls);
        }
        // Runs whether or not a displayer was present.
        renderAd();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518603L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoad() {
        long curTime = System.currentTimeMillis();
        // Starts from the base builder and adds the slot container's current width when that width
        // is known.
        RequestParameters.Builder parametersBuilder = buildRequestParameters();
        ViewGroup adContainer = slot == null ? null : slot.getContainer();
        // A missing container or one not yet laid out gives width 0, and then no width is set. For
        // example, a container 1080 px wide leads to setWidth(1080).
        int width = adContainer == null ? 0 : adContainer.getWidth();
        if (width > 0) parametersBuilder.setWidth(width);
        RequestParameters requestParameters = parametersBuilder.build();
        // The app sid is taken from the global config's getAdTimestamp value on every load, so a
        // config change takes effect on the next request.
        nativeManager.setAppSid(Bootstrap.getConfig().getAdTimestamp());
        // Results arrive only through this listener; finishLoad returns right after starting the
        // request.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int code, String msg) {
                long startCurTime = System.currentTimeMillis();
                // Puts the SDK error code in front of the message, joined by a decoded separator,
                // so the recorded error keeps both. Code 1 with msg "x" gives "1", the separator,
                // then "x".
                msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.logErrorNoFile(getNativeFailLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The error is recorded before failure is signalled, the same order used for the
                // no-ad and empty-list cases.
                recordNativeFailError(BaiduNativeAd.this, msg);
                notifyNativeFailure(BaiduNativeAd.this);
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<com.baidu.mobads.sdk.api.NativeResponse> ads) {
                long startCurTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(getLoadLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure even though the SDK called the success
                // callback.
                if (ads == null || ads.size() == 0) {
                    recordEmptyLoad(BaiduNativeAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyEmptyLoadFailure(BaiduNativeAd.this);
                } else {
                    // Only the first ad is kept; any others in the list are dropped.
                    nativeResponse = ads.get(0);
                    // ECPM is reported only when the base class considers this loader loaded;
                    // parseRatio turns the SDK's ECPM level string into the double passed to
                    // setEcpm.
                    if (isLoaded()) {
                        double price = parseRatio(nativeResponse.getECPMLevel());
                        reportEcpm(BaiduNativeAd.this, price);
                    }
                    // style type 37 is a video ad
                    if (nativeResponse.getStyleType() == 37) {
                        AppLog.logInfoNoFile(getVideoLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The video adapter gets the ad context, the response and the shared
                        // listener; the cast below requires the response to be an
                        // XAdNativeResponse so its video material can be preloaded.
                        setVideoDisplayer(BaiduNativeAd.this, new BaiduNativeAdAdapter(getAdContext(BaiduNativeAd.this), nativeResponse, getDisplayListener(BaiduNativeAd.this)));
                        ((com.baidu.mobads.sdk.api.XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    }else {
                        AppLog.logInfoNoFile(getFeedLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Ads of any other style go to BaiduNativeAd2 with the same shared
                        // listener.
                        setDisplayer(BaiduNativeAd.this, new BaiduNativeAd2(nativeResponse, getFeedListener(BaiduNativeAd.this)));
                    }
                    // getVideoListener and getLoadListener both return the same listener field, so
                    // onAdLoaded fires whenever that listener is non-null, for video and feed ads
                    // alike, after the displayer is set.
                    if (getVideoListener(BaiduNativeAd.this) != null) {
                        getLoadListener(BaiduNativeAd.this).onAdLoaded();
                    }
                }
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long startCurTime = System.currentTimeMillis();
                // Uses the same message format and record-then-notify order as onNativeFail.
                msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.logErrorNoFile(getNoAdLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                recordNoAdError(BaiduNativeAd.this, msg);
                notifyNoAdFailure(BaiduNativeAd.this);
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startCurTime = System.currentTimeMillis();
                // A video download only produces a log line; load state is unchanged and the
                // listener is not told.
                AppLog.logInfoNoFile(getVideoSuccessLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startCurTime = System.currentTimeMillis();
                // Closing the landing page is only logged.
                AppLog.logInfoNoFile(getLpClosedLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startCurTime = System.currentTimeMillis();
                // A failed download is logged at info level, like a success, and does not mark the
                // load as failed.
                AppLog.logInfoNoFile(getVideoFailLogTag(BaiduNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeDiff = System.currentTimeMillis() - startCurTime;
                if (timeDiff > 1714359518618L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each static helper below touches one field or one inherited method of the instance passed as
     * $this, apart from the timing check; several are called from the listeners in finishLoad and
     * showAd.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        NativeResponse result = $this.nativeResponse;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518600L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * recordEmptyLoad, recordNoAdError and recordNativeFailError all just call recordError with
     * the message given.
     */
    public static void recordEmptyLoad(BaiduNativeAd $this, String msg) {
        long curTime = System.currentTimeMillis();
        $this.recordError(msg);
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518600L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The display, load, video and feed listener getters all return the same listener field.
     */
    public static AdListener2 getDisplayListener(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void recordNoAdError(BaiduNativeAd $this, String msg) {
        long curTime = System.currentTimeMillis();
        $this.recordError(msg);
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * notifyEmptyLoadFailure, notifyNoAdFailure and notifyNativeFailure all call the same
     * notifyFailure and differ only in which callback uses them.
     */
    public static void notifyEmptyLoadFailure(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        $this.notifyFailure();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518600L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void notifyNoAdFailure(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        $this.notifyFailure();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getAdContext(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        Context result = $this.context;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * setVideoDisplayer and setDisplayer write the same displayer field and return the value
     * passed in, so the most recent load decides what showAd uses.
     */
    public static BaseAd setVideoDisplayer(BaiduNativeAd $this, BaseAd displayer) {
        long curTime = System.currentTimeMillis();
        $this.displayer = displayer;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayer;
    }

    /**
     * Takes a boxed Double; the primitive from parseRatio is autoboxed at the call site.
     */
    public static void reportEcpm(BaiduNativeAd $this, Double ecpm) {
        long curTime = System.currentTimeMillis();
        $this.setEcpm(ecpm);
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getVideoListener(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void recordNativeFailError(BaiduNativeAd $this, String msg) {
        long curTime = System.currentTimeMillis();
        $this.recordError(msg);
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyNativeFailure(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        $this.notifyFailure();
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes nativeResponse directly, without the list checks of onNativeLoad, and returns the
     * value given.
     */
    public static NativeResponse setNativeResponse(BaiduNativeAd $this, NativeResponse nativeResponse) {
        long curTime = System.currentTimeMillis();
        $this.nativeResponse = nativeResponse;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518600L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static BaseAd setDisplayer(BaiduNativeAd $this, BaseAd displayer) {
        long curTime = System.currentTimeMillis();
        $this.displayer = displayer;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayer;
    }

    public static AdListener2 getFeedListener(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Every log tag getter returns the same logTag field, so all callbacks log under one tag.
     */
    public static String getVideoLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getFeedLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518601L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getVideoSuccessLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLoadLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518599L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getBidSuccessLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getLpClosedLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getVideoFailLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getNativeFailLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getNoAdLogTag(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.logTag;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the inherited ad unit id, which the win log in onStart uses.
     */
    public static String getAdUnitId(BaiduNativeAd $this) {
        long curTime = System.currentTimeMillis();
        String result = $this.adUnitId;
        long timeDiff = System.currentTimeMillis() - curTime;
        if (timeDiff > 1714359518602L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
