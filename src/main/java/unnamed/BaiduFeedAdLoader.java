/*
 * Loads a single Baidu native feed ad for one placement, wraps it for display and reports bidding
 * results back to the Baidu SDK. finishLoad sends the request through BaiduNativeManager, and its
 * listener stores the first NativeResponse in adResponse, sets the eCPM and installs a
 * FeedAdHolder as currentAd. showAd attaches the activity and a callback that reports a bidding
 * win when the ad starts. onLose reports a bidding loss on the same stored response. Both bidding
 * reports act only after a successful load, because each one checks adResponse first.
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

public class BaiduFeedAdLoader extends AdLoaderBase {
    /**
     * Built once in the constructor for placementId and reused by every finishLoad call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, so onLose and onStart both check it
     * before reporting.
     */
    private NativeResponse adResponse;

    public BaiduFeedAdLoader(
            Context context,
            AdRequestBase request,
            PositionConfigBean.PositionConfigItem strategyItem,
            AdListener2 listener,
            AdSlot2 slot,
            String sourceCode
    ) {
        super(context, request, strategyItem, listener, slot, sourceCode);
        // Uses placementId as the base constructor left it, so this line must run after super.
        nativeManager = new BaiduNativeManager(context,placementId);
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void onLose(AdLoader adLoader) {
        super.onLose(adLoader);
        // A failed or unfinished load leaves adResponse null, and then no loss is sent to the SDK.
        if (adResponse != null) {
            String statusName = getStatusName();
            HashMap<String, Object> reason = toSourceCodeMap(adLoader);

            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlot().getFormat()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusName
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reason.toString());
            // Sends the status name and a map built from the winning loader, so the SDK learns
            // which source won.
            adResponse.biddingFail(statusName, reason);
        }
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // Reads a named field of the stored response by reflection, and any lookup failure reaches
        // the caller as the declared Throwable.
        Object sourceObject = ReflectUtils.reflect(this.adResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return sourceObject;
    }

    @Override
    public void showAd(Activity activity) {
        if(currentAd != null) {
            // Only a FeedAdHolder gets the showing activity as its context, replacing the context
            // it was created with in onNativeLoad.
            if(currentAd instanceof FeedAdHolder) {
                ((FeedAdHolder)currentAd).setContext(activity);
            }
            // The composite listener forwards events to adListener, and onStart calls super first
            // so the wrapped listener hears of the start before the win is reported.
            currentAd.setCallback(new CompositeListener(adListener, null){
                @Override
                public void onStart() {
                    super.onStart();
                    // A win is reported with the response's own eCPM level only when the loader
                    // counts as loaded and a response exists.
                    if (BaiduFeedAdLoader.this.isLoaded() && getAdResponse() != null) {
                        AppLog.logDebug(getLogTagForBidding(), StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduFeedAdLoader.this.getSlot().getFormat()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + getAdResponse().getECPMLevel());
                        getAdResponse().biddingSuccess(getAdResponse().getECPMLevel());
                    }
                }
            });
        }

        // Runs even when currentAd is null, so a show is signalled whether or not a callback was
        // attached.
        notifyShown();
    }

    @Override
    public void finishLoad() {
        RequestParameters requestParameter = this.buildRequestParameters().build();
        // The app sid is set on the manager before loadFeedAd, so it is in place when the request
        // is sent.
        String adPackageName = Bootstrap.getConfig().getAdTimestamp();
        nativeManager.setAppSid(adPackageName);

        nativeManager.loadFeedAd(requestParameter, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message) {
                // Joins the numeric reason and the SDK message into one string, which is both
                // logged and recorded.
                String statusMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorNoFile(getContextLogTag(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + statusMessage);
                recordNativeError(statusMessage);
                BaiduFeedAdLoader.this.notifyLoadFailed();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                AppLog.logInfoNoFile(getLogTagOnLoad(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, the same as onNoAd.
                if (nativeResponseList != null && nativeResponseList.size() != 0) {
                    // Only the first response is kept, and any further ones are dropped.
                    setAdResponse(nativeResponseList.get(0));
                    if (BaiduFeedAdLoader.this.isLoaded()) {
                        // parseRatio turns the SDK's eCPM level string into the double used for
                        // bidding.
                        double ecpm = parseRatio(getAdResponse().getECPMLevel());
                        setEcpm(ecpm);
                    }
                    setCurrentAd(new FeedAdHolder(BaiduFeedAdLoader.this.getContext(), BaiduFeedAdLoader.this.getAdResponse(), getAdListenerForCallback()));
                    // onAdLoaded is only called when a listener exists.
                    if (getAdListenerForShow() != null) {
                        getAdListener().onAdLoaded();
                    }

                } else {
                    recordLoadError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.notifyLoadFailed();
                }
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNoAd(int reason, String message) {
                String statusMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorNoFile(getLogTagForFail(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + statusMessage);
                recordNoAdError(statusMessage);
                // Goes through notifyLoadFailed to loadFailed, so onNoAd and onNativeFail end in
                // the same state.
                notifyFeedFailed();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download results are only logged and do not change the load state or
                // currentAd.
                AppLog.logErrorNoFile(getLogTagForDownloadFail(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.logInfoNoFile(getLogTagForDownload(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private String getPlacementId() {
        return placementId;
    }

    private Context getContext() {
        return context;
    }

    private String getLogTagForDownload() {
        return logTag;
    }

    private String getLogTagForDownloadFail() {
        return logTag;
    }

    private String getLogTagForFail() {
        return logTag;
    }

    private String getLogTagOnLoad() {
        return logTag;
    }

    /**
     * recordNativeError, recordLoadError and recordNoAdError all reach the same recordError.
     */
    private void recordNativeError(String message) {
        recordError(message);
    }

    private AdListener2 getAdListener() {
        return adListener;
    }

    private String getLogTagForBidding() {
        return logTag;
    }

    /**
     * Returns its argument, and callers here ignore that value.
     */
    private BaseAd setCurrentAd(BaseAd baseAd) {
        this.currentAd = baseAd;
        return baseAd;
    }

    private AdListener2 getAdListenerForCallback() {
        return adListener;
    }

    private void recordLoadError(String message) {
        recordError(message);
    }

    private NativeResponse setAdResponse(NativeResponse nativeResponse) {
        this.adResponse = nativeResponse;
        return nativeResponse;
    }

    private void notifyLoadFailed() {
        loadFailed();
    }

    private AdListener2 getAdListenerForShow() {
        return adListener;
    }

    private void recordNoAdError(String message) {
        recordError(message);
    }

    private NativeResponse getAdResponse() {
        return adResponse;
    }

    private void notifyFeedFailed() {
        notifyLoadFailed();
    }

    private String getContextLogTag() {
        return logTag;
    }
}
