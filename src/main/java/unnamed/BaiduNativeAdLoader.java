/*
 * Loads one native feed ad through the Baidu mobads SDK and wraps it for display and bidding.
 * finishLoad builds request parameters, sets the app sid from the bootstrap config and asks the
 * BaiduNativeManager for feed ads. The load listener keeps the first NativeResponse, sets an eCPM
 * from its level when isLoaded holds, and picks a display wrapper by style type before signalling
 * onAdLoaded. showAd and onLose then read that stored response to report a bidding success or
 * failure, so both rely on a load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAdLoader extends AdLoaderBase {
    /**
     * Created once in the constructor and reused by every finishLoad call on this loader.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad gets a non-empty list; onLose and onStart check for null, so
     * calls made before a load report nothing there.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String str) {
        super(context, adRequestBase, positionConfigItem, adListener, adSlot, str);
        // Reads positionId only after the superclass constructor has run, so that field must hold
        // its value by then.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = super.isEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the held response by reflection; the method declares Throwable, so a
        // null response or a failed lookup reaches the caller instead of being handled here.
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports the feed source type for both wrapper kinds that onNativeLoad may build.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // displayAd is assigned only in onNativeLoad; when it is null no callback is attached, yet
        // the show state below is still set.
        BaseAd baseAd = this.displayAd;
        if (baseAd != null) {
            // The video adapter was built with the loader's context, and this swaps in the
            // Activity that is showing it.
            if (baseAd instanceof BaiduNativeAdAdapter) {
                ((BaiduNativeAdAdapter) baseAd).setContext(activity);
            }
            // The callback wraps the loader's listener, and its onStart hook adds the
            // bidding-success report.
            this.displayAd.setCallback(new CompositeListener(this.listener, null) {
                @Override
                public void onStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onStart();
                    // Uses the same condition under which onNativeLoad set the eCPM, so success is
                    // reported with the ECPM level the bid was priced from.
                    if (BaiduNativeAdLoader.this.isLoaded() && BaiduNativeAdLoader.this.nativeResponse != null) {
                        AppLog.logDebug(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.this.getAdSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.this.nativeResponse.getECPMLevel());
                        BaiduNativeAdLoader.this.nativeResponse.biddingSuccess(BaiduNativeAdLoader.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1714359518628L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Set and followed by finishShow on every call, whether or not an ad was available.
        this.showState = 2;
        finishShow();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLose(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base handling runs first, and the SDK report follows only when a response was
        // loaded.
        super.onLose(adLoader);
        if (this.nativeResponse != null) {
            String statusName = getStatusName();
            // The winning loader is turned into a map that goes, together with this loader's
            // status name, into the log line and into biddingFail.
            HashMap sourceCodeMap = toSourceCodeMap(adLoader);
            AppLog.logDebug(this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCodeMap.toString());
            this.nativeResponse.biddingFail(statusName, sourceCodeMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parameters come from the base builder, so request settings are shared with other loaders
        // built on it.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set again before each request from the current bootstrap config.
        this.nativeManager.setAppSid(Bootstrap.getConfig().getAdTimestamp());
        // The results arrive later through these callbacks, so this method returns before the ad
        // is known.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Error code and message are joined into one reason string, which serves both the
                // log and reportNoAd.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLog.logErrorNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduNativeAdLoader.this.reportNoAd(str2);
                // Reporting comes before finishFailedLoad, so the reason is recorded before the
                // loader is marked failed.
                BaiduNativeAdLoader.this.finishFailedLoad();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNoAd: same reason string, report and failed finish.
            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLog.logErrorNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduNativeAdLoader.this.reportNoAd(str2);
                BaiduNativeAdLoader.this.finishFailedLoad();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as no ad; returning here leaves nativeResponse and
                // displayAd as they were.
                if (list == null || list.size() == 0) {
                    BaiduNativeAdLoader.this.reportNoAd(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAdLoader.this.finishFailedLoad();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1714359518611L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further responses in the list are ignored.
                BaiduNativeAdLoader.this.nativeResponse = list.get(0);
                // isLoaded is checked before displayAd is replaced below, so any state it reads
                // still reflects the previous load.
                if (BaiduNativeAdLoader.this.isLoaded()) {
                    BaiduNativeAdLoader baiduNativeAdLoader = BaiduNativeAdLoader.this;
                    // The SDK gives the ECPM level as a string, and parseRatio turns it into the
                    // double stored by setEcpm; when isLoaded is false the eCPM is left unchanged.
                    double parseRatio = baiduNativeAdLoader.parseRatio(baiduNativeAdLoader.nativeResponse.getECPMLevel());
                    BaiduNativeAdLoader.this.setEcpm(parseRatio);
                }
                // style type 37 is a video feed ad
                if (BaiduNativeAdLoader.this.nativeResponse.getStyleType() == 37) {
                    AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper gets the loader context here, and showAd later replaces it
                    // with the showing Activity.
                    BaiduNativeAdLoader.this.displayAd = new BaiduNativeAdAdapter(BaiduNativeAdLoader.this.context, BaiduNativeAdLoader.this.nativeResponse, BaiduNativeAdLoader.this.listener);
                    ((XAdNativeResponse) BaiduNativeAdLoader.this.nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Other styles use the plain wrapper and get no material preload.
                    BaiduNativeAdLoader.this.displayAd = new BaiduNativeAd2(BaiduNativeAdLoader.this.nativeResponse, BaiduNativeAdLoader.this.listener);
                }
                // onAdLoaded fires only after displayAd is set, so a showAd call triggered from it
                // finds the wrapper.
                if (BaiduNativeAdLoader.this.listener != null) {
                    BaiduNativeAdLoader.this.listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(BaiduNativeAdLoader.this.logId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359518611L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518624L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
