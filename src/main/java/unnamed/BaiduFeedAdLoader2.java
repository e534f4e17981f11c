/*
 * Loads one native feed ad through BaiduNativeManager, wraps it in a FeedAdHolder and reports the
 * outcome to the shared AdListener2. finishLoad starts the request, and its anonymous
 * FeedAdListener either stores the first NativeResponse, prices it and builds the container, or
 * records an error and calls finish(). The stored response is shared state: onLose reports a
 * bidding loss on it, showAd's start callback reports a bidding win on it, and createSourceObject
 * reads a field from it reflectively. The many static accessors give the anonymous listeners
 * access to the loader's fields and methods, and several of them read or call the same member.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader on top of AdLoaderBase, which supplies appId, logTag, listener, feedContainer,
 * showState, setError, finish, setEcpmPrice and the bidding helpers used here. The Baidu manager
 * lives for the whole loader, while the response is filled in by a load callback.
 */
public class BaiduFeedAdLoader2 extends AdLoaderBase {

    /**
     * Built once in the constructor and reused by every finishLoad call, so a second load replaces
     * the stored response through the same manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and a later successful load
     * overwrites it. onLose, the showAd start callback and createSourceObject all read it, so
     * before any load only the two null-checking callers skip their work.
     */
    private NativeResponse response;
    
    /**
     * Static bridge so the anonymous load listener can pass the host context into the FeedAdHolder
     * it builds. As in every static helper below, the elapsed time since entry is compared with a
     * fixed threshold and a line is printed only when it is exceeded.
     */
    public static Context getContext(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = feedLoader.hostContext;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return context;
    }
    
    /**
     * Returns logTag; getLoadLogTag, getCloseLogTag, getVideoFailLogTag, getVideoSuccessLogTag,
     * getClickLogTag and getFailLogTag return the same field, so every log line from this loader
     * carries one tag.
     */
    public static String getNoAdLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    public static String getLoadLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    /**
     * Returns the shared listener field. getFeedListener, getLoadListener, getShowListener and
     * getCloseListener read the same field, so the null check done through one of them guards the
     * call made through another.
     */
    public static AdListener2 getAdLoadedListener(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = feedLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }
    
    /**
     * Stores the message through setError; recordNoAdError and recordLoadError do the same, and
     * each failure path calls one of them before finishing.
     */
    public static void recordError(BaiduFeedAdLoader2 feedLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.setError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public static AdListener2 getFeedListener(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = feedLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }
    
    public static AdListener2 getLoadListener(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = feedLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }
    
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = feedLoader.response;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return response;
    }
    
    public static String getAppId(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = feedLoader.appId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return appId;
    }
    
    /**
     * Ends the load through finish(); finishAfterNoAd and finishAfterLoadFail are identical, so
     * every failure path reaches the same finish step after its error is recorded.
     */
    public static void callFailedHandler(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.finish();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Stores the container that showAd later configures and shows, and returns the argument
     * unchanged.
     */
    public static BaseAd setFeedContainer(BaiduFeedAdLoader2 feedLoader, BaseAd feedContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.feedContainer = feedContainer;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return feedContainer;
    }
    
    public static void finishAfterNoAd(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.finish();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public static AdListener2 getShowListener(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = feedLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }
    
    public static AdListener2 getCloseListener(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = feedLoader.listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return listener;
    }
    
    public static void finishAfterLoadFail(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.finish();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Passes the parsed ECPM value to setEcpmPrice; onNativeLoad calls it only when the loader
     * reports itself loaded.
     */
    public static void applyEcpmPrice(BaiduFeedAdLoader2 feedLoader, Double price) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.setEcpmPrice(price);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public static String getCloseLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    /**
     * Stores the response and returns it unchanged. onNativeLoad calls this before isLoaded and
     * before building the container, and both of those steps read the response back through
     * getNativeResponse.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader2 feedLoader, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.response = response;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return response;
    }
    
    public static void recordNoAdError(BaiduFeedAdLoader2 feedLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.setError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public static String getVideoFailLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    public static String getClickLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    public static String getFailLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    
    public static void recordLoadError(BaiduFeedAdLoader2 feedLoader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        feedLoader.setError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518606L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public static String getVideoSuccessLogTag(BaiduFeedAdLoader2 feedLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = feedLoader.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }
    /**
     * Always reports FEED, whatever the load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        
        AdSourceType adSourceType = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSourceType;
    }
    /**
     * The superclass handles the loss first. The SDK is told about it only when a response was
     * actually received; with no response there is nothing to report.
     */
    @Override
    public void onLose(AdLoader winLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        
        super.onLose(winLoader);
        if (response != null) {
            // The status name and the map built from the winning loader are computed once, so the
            // debug log shows exactly what is passed to biddingFail.
            String statusDesc = getStatusName();
            HashMap info = toSourceCodeMap(winLoader);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + getAdRequest().getPositionCode()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + appId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + statusDesc
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + info.toString());
            response.biddingFail(statusDesc, info);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Adds no rule of its own and returns whatever the superclass decides.
     */
    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        
        boolean enabled = super.isEnabled();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return enabled;
    }
    
    /**
     * The superclass constructor must run first because the native manager is built from the appId
     * field that super stores, not from the raw parameter.
     */
    public BaiduFeedAdLoader2(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener,
            AdSlot2 adSlot, String appId) {

        super(context, adRequest, configItem, listener, adSlot, appId);
        nativeManager = new BaiduNativeManager(context, this.appId);
    }
    /**
     * Reads one named field of the stored response by reflection and returns it as the source
     * object. Any reflection failure propagates to the caller through the declared Throwable.
     */
    @Override
    public Object createSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        
        Object source = ReflectUtils.reflect(response).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return source;
    }

    /**
     * Wires the stored container to the given activity and a start callback, then marks the show
     * state and shows. The show state and showContainer run even when no container was built.
     */
    @Override
    public void showAd(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        
        if (feedContainer != null) {
            // Only a FeedAdHolder receives the activity; other BaseAd containers keep the context
            // they already hold.
            if (feedContainer instanceof FeedAdHolder) {
                ((FeedAdHolder) feedContainer).setContext(activity);
            }
            // The CompositeListener forwards events to the shared listener; passing null as its
            // second argument adds no second target.
            feedContainer.setCallback(new CompositeListener(listener, null) {
                // When display starts, a loaded ad with a stored response reports a bidding win at
                // its own ECPM level. If the loader is not loaded or no response exists, only the
                // superclass start handling runs.
                @Override
                public void onStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    
                    super.onStart();
                    if (BaiduFeedAdLoader2.this.isLoaded()) {
                        NativeResponse nativeResponse = getNativeResponse(BaiduFeedAdLoader2.this);
                        if (nativeResponse != null) {
                            AppLog.logDebug(getClickLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + BaiduFeedAdLoader2.this.getAdRequest().getPositionCode() + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + getAppId(BaiduFeedAdLoader2.this) + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + nativeResponse.getECPMLevel());
                            // The response's own ECPM level is used as the winning price; no
                            // external price is substituted.
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359518619L) {
                        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // Show state is set before showContainer runs, so anything showContainer reads already
        // sees state 2.
        showState = 2;
        showContainer();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * Starts an asynchronous feed request, and all results arrive through the listener below. The
     * app sid is set on the shared manager just before each request, so a change in the config
     * value applies to the next load.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        
        // Parameters come from the superclass builder, and build() freezes them for this single
        // request.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(Bootstrap.getConfig().getAdTimestamp());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfoNoFile(getLoadLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list is treated as a failure: the error is recorded and finish()
                // runs, the same way a failed request ends, and no container or response is set.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    recordError(BaiduFeedAdLoader2.this, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    finishAfterLoadFail(BaiduFeedAdLoader2.this);

                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359518609L) {
                        System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first response is kept; for a list of three ads, items 1 and 2 are
                // dropped.
                setNativeResponse(BaiduFeedAdLoader2.this, nativeResponseList.get(0));
                // Pricing is applied only when the loader reports itself loaded; otherwise
                // setEcpmPrice is not called for this response.
                if (BaiduFeedAdLoader2.this.isLoaded()) {
                    // parseRatio converts the SDK's ECPM level into the double passed to
                    // setEcpmPrice.
                    double ecpmPrice = parseRatio(getNativeResponse(BaiduFeedAdLoader2.this).getECPMLevel());
                    applyEcpmPrice(BaiduFeedAdLoader2.this, ecpmPrice);
                }

                // The container is built from the host context, the response just stored and the
                // shared listener, and it replaces any container from an earlier load.
                setFeedContainer(BaiduFeedAdLoader2.this, new FeedAdHolder(getContext(BaiduFeedAdLoader2.this),
                        getNativeResponse(BaiduFeedAdLoader2.this), getFeedListener(BaiduFeedAdLoader2.this)));
                // The check and the call read the same listener field, so onAdLoaded runs only
                // when a listener exists.
                if (getLoadListener(BaiduFeedAdLoader2.this) != null) {
                    getAdLoadedListener(BaiduFeedAdLoader2.this).onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onNativeFail(int errCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();

                String errDesc = errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLog.logErrorNoFile(getFailLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errDesc);
                recordLoadError(BaiduFeedAdLoader2.this, errDesc);
                callFailedHandler(BaiduFeedAdLoader2.this);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onNoAd(int errCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();

                String errDesc = errCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + message;
                AppLog.logErrorNoFile(getNoAdLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errDesc);
                recordNoAdError(BaiduFeedAdLoader2.this, errDesc);
                finishAfterNoAd(BaiduFeedAdLoader2.this);

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logErrorNoFile(getVideoFailLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfoNoFile(getVideoSuccessLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.logInfoNoFile(getCloseLogTag(BaiduFeedAdLoader2.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (getCloseListener(BaiduFeedAdLoader2.this) != null) {
                    getShowListener(BaiduFeedAdLoader2.this).onAdClosed();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359518609L) {
                    System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518607L) {
            System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
