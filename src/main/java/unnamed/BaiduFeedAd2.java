/*
 * Loads one feed ad from the Baidu native SDK and plugs it into the shared loader base for bidding
 * and display. finishLoad requests an ad sized to the screen width at 16:9. Its callback keeps the
 * first NativeResponse, sets eCPM from it, wraps it in a BaiduNativeAdAdapter stored as baseAd,
 * preloads video and tells the listener. showAd needs a slot with a container; it attaches a
 * callback that reports a bidding win when the ad starts, then renders. onLose reports a bidding
 * loss on the stored response, so finishLoad must succeed before showAd or onLose can use it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Extends AdLoaderBase and uses its fields context, appId, tag, listener, slot and baseAd. The
 * static helpers near the end give the anonymous SDK callbacks access to those fields through
 * BaiduFeedAd2.this.
 */
public class BaiduFeedAd2 extends AdLoaderBase {
    /**
     * One manager is made per loader in the constructor, and every call to finishLoad reuses it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad stores the first returned ad. onLose and the onStart callback
     * check for null before they use it, but createSourceObject reads it directly, so it assumes a
     * load has succeeded.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, AdRequestBase posBean, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 container, String source) {
        super(context, posBean, positionConfigItem, adListener, container, source);
        // appId is read from the base class, whose constructor has already run at this point, so
        // the manager is bound to the configured app.
        nativeManager = new BaiduNativeManager(context, appId, true);
    }

    public boolean isNativeAd() {
        // Each method here reads the clock on entry and prints the elapsed time only when it
        // exceeds a fixed threshold. That block never changes what the method returns.
        long enterTime = System.currentTimeMillis();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This loader always reports itself as native, whatever its state.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long enterTime = System.currentTimeMillis();
        // The base class sees this loader as the FEED source type.
        AdSourceType type = AdSourceType.FEED;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void onLose(AdLoader adLoader) {
        long enterTime = System.currentTimeMillis();
        super.onLose(adLoader);
        // Without this check, a loss reported before any successful load would dereference a null
        // response.
        if (nativeResponse != null) {
            String adn = getStatusName();
            // The winner's details come from toSourceCodeMap(adLoader) and the status name comes
            // from getStatusName. Both are logged and then passed unchanged to biddingFail.
            HashMap sourceCode = toSourceCodeMap(adLoader);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adn + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode.toString());
            nativeResponse.biddingFail(adn, sourceCode);
        }
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long enterTime = System.currentTimeMillis();
        boolean enabled = super.isEnabled();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long enterTime = System.currentTimeMillis();
        // The SDK's inner response object, read by reflection
        Object sourceObject = ReflectUtils.reflect(this.nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceObject;
    }

    @Override
    public void showAd(Activity activity) {
        long enterTime = System.currentTimeMillis();
        // With no slot or no container there is nowhere to draw the ad. The method records a
        // failure, releases the loader and returns without calling renderAd.
        if (slot == null || slot.getContainer() == null) {
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            releaseLoader();
            long executeTime = System.currentTimeMillis() - enterTime;
            if (executeTime > 1714359518628L) {
                System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // baseAd is set only by a successful onNativeLoad. If it is null, no start callback is
        // attached, but renderAd below still runs.
        if (baseAd != null) {
            // The adapter was built with the load-time context; here it is switched to the
            // Activity that is showing the ad.
            if (baseAd instanceof BaiduNativeAdAdapter) {
                ((BaiduNativeAdAdapter) baseAd).setContext(activity);
            }
            // The wrapper forwards events to the original listener. Only onStart is overridden, to
            // add the win report.
            baseAd.setCallback(new CompositeListener(listener, null) {
                @Override
                public void onStart() {
                    long enterTime = System.currentTimeMillis();
                    // The listener's own onStart is notified first; the SDK win report comes after
                    // it.
                    super.onStart();
                    // Report the winning bid once the ad starts
                    if (BaiduFeedAd2.this.isLoaded() && getNativeResponse(BaiduFeedAd2.this) != null) {
                        AppLog.logDebug(getBidTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getAdSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppId(BaiduFeedAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAd2.this).biddingSuccess(getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long executeTime = System.currentTimeMillis() - enterTime;
                    if (executeTime > 1714359518623L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens for every slot that has a container, whether or not a callback was
        // attached above.
        renderAd();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518628L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoad() {
        long enterTime = System.currentTimeMillis();
        // The height is the width divided by 16/9. For example, a width of 1080 gives 1080 /
        // 1.7778 = 607.5, which the int cast truncates to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / (16 / 9f)))
                .build();
        // The app SID comes from the global config and is set on the manager before every request.
        nativeManager.setAppSid(Bootstrap.getConfig().getAdTimestamp());
        // The request is asynchronous and finishLoad returns right after making it. The results
        // arrive later in the callbacks below, which change this loader's state.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long enterTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(getLoadTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result counts as a load failure. The loader is released and no
                // response or baseAd is stored, so showAd would later find baseAd null.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    reportFailure(BaiduFeedAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    releaseAfterLoadFail(BaiduFeedAd2.this);
                    long executeTime = System.currentTimeMillis() - enterTime;
                    if (executeTime > 1714359518613L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any others in the list are dropped.
                setNativeResponse(BaiduFeedAd2.this, nativeResponses.get(0));
                // eCPM is set only when isLoaded() is true. The SDK's ECPM level goes through
                // parseRatio and then into applyEcpm.
                if (isLoaded()) {
                    setEcpm(BaiduFeedAd2.this, parseRatio(getNativeResponse(BaiduFeedAd2.this).getECPMLevel()));
                }
                // The adapter gets the constructor's context, which showAd later replaces. It also
                // gets the same listener field that getFeedListener returns. The response is then
                // cast to XAdNativeResponse to preload its video, so another implementation type
                // would throw ClassCastException here.
                setAdContainer(BaiduFeedAd2.this, new BaiduNativeAdAdapter(getContext(BaiduFeedAd2.this), getNativeResponse(BaiduFeedAd2.this), getBidListener(BaiduFeedAd2.this)));
                ((XAdNativeResponse) getNativeResponse(BaiduFeedAd2.this)).preloadVideoMaterial();
                // getAdListener and getFeedListener both return the listener field, so this null
                // check protects the onAdLoaded call.
                if (getAdListener(BaiduFeedAd2.this) != null) {
                    getFeedListener(BaiduFeedAd2.this).onAdLoaded();
                }
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long enterTime = System.currentTimeMillis();
                // The message joins the SDK's error code and text, and is used both for the log
                // and for the recorded failure.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorNoFile(getNoAdTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // As with an empty result, the failure is recorded before the loader is released.
                reportNoAd(BaiduFeedAd2.this, msg);
                releaseAfterNoAd(BaiduFeedAd2.this);
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long enterTime = System.currentTimeMillis();
                // Video download results are only logged; they never change the loader's state or
                // fail the load.
                AppLog.logInfoNoFile(getVideoSuccessTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long enterTime = System.currentTimeMillis();
                // A closed landing page is only logged here.
                AppLog.logInfoNoFile(getLpClosedTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long enterTime = System.currentTimeMillis();
                // This failure path has the same steps as onNoAd: log, record the failure, then
                // release the loader.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logErrorNoFile(getFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                reportNativeFailure(BaiduFeedAd2.this, msg);
                releaseAd(BaiduFeedAd2.this);
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long enterTime = System.currentTimeMillis();
                // A failed video download is only logged, so the ad stays usable.
                AppLog.logInfoNoFile(getVideoFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long executeTime = System.currentTimeMillis() - enterTime;
                if (executeTime > 1714359518613L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static pass-through accessors start here. The callbacks above call them with
     * BaiduFeedAd2.this to read and write this loader's fields.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        NativeResponse returnValue = baiduFeedAd2.nativeResponse;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * getBidTag and all the other tag getters below return the same tag field.
     */
    public static String getBidTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getAppId(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String appId = baiduFeedAd2.appId;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * releaseAd, releaseAfterLoadFail and releaseAfterNoAd all call releaseLoader; only the
     * callback path that uses them differs.
     */
    public static void releaseAd(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.releaseLoader();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getFailTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void releaseAfterLoadFail(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.releaseLoader();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it stored, which is the same object later read back through
     * getNativeResponse.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 baiduFeedAd2, NativeResponse nativeResponse) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.nativeResponse = nativeResponse;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * getFeedListener, getBidListener and getAdListener all return the one listener field.
     */
    public static AdListener2 getFeedListener(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        AdListener2 listener = baiduFeedAd2.listener;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * reportFailure, reportNativeFailure and reportNoAd all pass their message straight to
     * recordFailure.
     */
    public static void reportFailure(BaiduFeedAd2 baiduFeedAd2, String aDefault) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.recordFailure(aDefault);
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value arrives already converted by parseRatio; applyEcpm is given it unchanged.
     */
    public static void setEcpm(BaiduFeedAd2 baiduFeedAd2, Double v) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.applyEcpm(v);
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportNativeFailure(BaiduFeedAd2 baiduFeedAd2, String aDefault) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.recordFailure(aDefault);
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportNoAd(BaiduFeedAd2 baiduFeedAd2, String aDefault) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.recordFailure(aDefault);
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getBidListener(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        AdListener2 listener = baiduFeedAd2.listener;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoFailTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void releaseAfterNoAd(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.releaseLoader();
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This writes baseAd, which showAd reads to attach its start callback; the argument is
     * returned as given.
     */
    public static BaseAd setAdContainer(BaiduFeedAd2 baiduFeedAd2, BaseAd baseAd) {
        long enterTime = System.currentTimeMillis();
        baiduFeedAd2.baseAd = baseAd;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAd;
    }

    public static String getLpClosedTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getVideoSuccessTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getLoadTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getAdListener(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        AdListener2 returnValue = baiduFeedAd2.listener;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static String getNoAdTag(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        String tag = baiduFeedAd2.tag;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the context given to the constructor, not the Activity later passed to showAd.
     */
    public static Context getContext(BaiduFeedAd2 baiduFeedAd2) {
        long enterTime = System.currentTimeMillis();
        Context context = baiduFeedAd2.context;
        long executeTime = System.currentTimeMillis() - enterTime;
        if (executeTime > 1714359518627L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }
}
