/*
 * Adapts GDT reward-video ads to the cascade loader and picks one of three load paths from adType
 * and sourceMode. With adType TYPE_BIDDING and sourceMode 1, requestBuyerBid gets a buyer id from
 * the GDT SDK and asks GdtS2SBiddingSource for a server bid. The callback moves to the main thread
 * and either stores the first bid through setupRequest or fails the load and reports a loss. In
 * every other case the stored bid is cleared and startLoad runs at once. Win and loss results are
 * sent by filling placeholders in the sourceTag or bidToken URLs and firing JsonApiRequest calls,
 * and createRewardVideoAD turns muteMode and the token into the SDK ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频广告源基类
 * 处理竞价和常规两种加载模式
 */
public abstract class GdtRewardVideoAdSource extends CascadeAdLoader {
    /**
     * The three placeholders are swapped out of the report URLs. indexPlaceholder takes the price,
     * sourcePlaceholder the winning source code, and pagePlaceholder the bid type. handleLose uses
     * only the first of them.
     */
    private static final String indexPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourcePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pagePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 当前 Activity 引用，用于弱引用持有
    public WeakReference<Activity> activityRef;
    /**
     * Read once from AdConfigManager2 when the source is built. The value 1 selects server-side
     * bidding in requestBuyerBid, handleBidResult, handleLose, sendBidRequest and isLoadable. Any
     * other value loads straight from the SDK.
     */
    public final int sourceMode; // 广告源模式

    /**
     * 构造函数
     */
    public GdtRewardVideoAdSource(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdSlot2 adSlot, String str) {
        // Java requires super to run first, and the assignments below read inherited fields
        // (statRecord, priority, adListener, positionId, sourceName, sceneId) instead of the
        // constructor arguments.
        super(context, adRequestBase, item, listener, adSlot, str);
        this.sourceMode = AdConfigManager2.getInstance().getBidType();
        this.sessionRecord = statRecord;
        this.adType = priority;
        this.listener = adListener;
        // A null config item gives muteMode 0 (the SDK's own sound default) and a null nUUID, so
        // the server bid is then requested without a device ip.
        this.muteMode = item != null ? item.getMuted() : 0;
        this.nUUID = item != null ? item.getIp() : null;
        // The same placement id is copied into every alias field, so loaders read one value
        // whichever name they use. getPosId reads positionId directly instead.
        this.GDTTAG_ID = positionId;
        this.appId = positionId;
        this.adKind = sourceName;
        this.posId = positionId;
        this.placementId = positionId;
        this.adPosId = positionId;
        this.slotId = positionId;
        this.adUnitId = positionId;
        this.adSlotId = positionId;
        this.adName = sourceName;
        this.positionName = sourceName;
        this.videoMuteMode = muteMode;
        this.mode = muteMode;
        this.viewHost = adSlot;
        this.slot = adSlot;
        // appContext stays null when context is null or its application context is not an
        // Application instance.
        Context app = context != null ? context.getApplicationContext() : null;
        this.appContext = app instanceof android.app.Application ? (android.app.Application) app : null;
        this.requestInfo = sceneId;
        // appKey is set only when the request base is a GdtSdkPlugin; otherwise it stays null.
        this.appKey = adRequestBase instanceof GdtSdkPlugin ? ((GdtSdkPlugin) adRequestBase).getAppId() : null;
        // 初始化当前 Activity
        getActivity();
    }

    /**
     * 广告类型定义
     */
    public interface AdType {
        /**
         * Only TYPE_BIDDING (5) is compared against adType in this class. Any other tier takes the
         * direct-load branch of requestBuyerBid and the text-price branch of handleBidResult.
         */
        int TYPE_NORMAL = 1;
        int TYPE_NONE = -1;
        int TYPE_THIRD = 3;
        int TYPE_FOURTH = 4;
        int TYPE_SECOND = 2;
        int TYPE_BIDDING = 5;
    }

    /**
     * 竞败且非竞价加载模式时回调
     */
    public abstract void onLoadSuccess();

    /**
     * 竞胜且非竞价加载模式时回调
     */
    public abstract void onBidResponse(String token, int price);

    /**
     * 获取当前 Activity
     */
    public Activity getActivity() {
        // Every method here starts with the same timing wrapper. It takes the start time, computes
        // the elapsed milliseconds at each exit, and prints them only when they pass a fixed
        // threshold. The wrapper never changes what the method returns.
        long currentTimeMillis = System.currentTimeMillis();
        // 优先使用已缓存的Activity
        if (activityRef != null && activityRef.get() != null) {
            // A live cached Activity is returned without another lookup.
            Activity cached = activityRef.get();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519461L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        // 通过上下文获取Activity
        Activity activity = ActivityUtils.getActivityByContext(context);
        // The context may not belong to an Activity (for example an application context), so the
        // top Activity becomes the fallback.
        if (activity == null) {
            // 使用当前栈顶Activity作为备选
            activity = ActivityUtils.getTopActivity();
        }
        // 缓存获取到的Activity
        activityRef = new WeakReference<>(activity);
        // The result can still be null if both lookups failed. A wrapper around null fails the
        // cache check above, so the next call looks the Activity up again.
        Activity result = activityRef.get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否有可用的 Activity
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // getActivity also fills the cache as a side effect, so a true result here means later
        // getActivity calls return the same Activity while it is alive.
        boolean z = getActivity() != null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * 获取广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The type comes from AdSourceTypeMapping for this instance, not from a field.
        AdSourceType type = AdSourceTypeMapping.getSourceType(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * 当广告源竞价失败时的处理
     */
    @Override
    public void handleLose() {
        long currentTimeMillis = System.currentTimeMillis();
        // 报告竞价失败结果给后台
        if (bidToken != null && adType == AdType.TYPE_BIDDING && sourceMode == 1) {
            // The loss URL is sent only for a server-bid source that has a token. chainPrice fills
            // the price placeholder, and 0 becomes an empty string (for example 350 gives "350").
            // bidToken is overwritten in place, so a second call finds the placeholder already
            // replaced.
            bidToken = bidToken.replace(indexPlaceholder, chainPrice == 0 ? "" : String.valueOf(chainPrice));
            // Both listeners only write debug logs, so the report's outcome changes no state in
            // this source.
            final JsonApiRequest jsonObjectRequest = (JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext())
                    .setUrl(bidToken)
                    .setSuccessListener(response -> logBidError(response))
                    .setErrorListener(error -> logLoadError(error))
                    .build();
            jsonObjectRequest.execute();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败上报成功回调, 日志
     */
    private void logBidError(String response) {
        long currentTimeMillis = System.currentTimeMillis();
        // This only logs the success of the loss report; the response body is not read.
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败上报失败回调, 日志
     */
    private void logLoadError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理广告源成功
     */
    @Override
    public void handleWin() {
        long currentTimeMillis = System.currentTimeMillis();
        // A win is reported with the MD5 of the winning loader's source name, winPrice and bid
        // type 1. The bid-failure path in requestBuyerBid instead passes an empty code, price 0
        // and type 4.
        sendBidRequest(HashUtils.md5(winLoader.getSourceName()), winPrice, 1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送竞价结果通知
     *
     * @param sourceCode 广告源码
     * @param price      价格
     * @param bidType    竞价类型
     */
    public void sendBidRequest(String sourceCode, int price, int bidType) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same gate as handleLose: a sourceTag URL must exist, and the source must be
        // TYPE_BIDDING in sourceMode 1. Otherwise nothing is sent.
        if (sourceTag != null && adType == AdType.TYPE_BIDDING && sourceMode == 1) {
            // The placeholders are filled in a chain. For example, price 1200, code "ab12" and
            // type 1 give "1200", "ab12" and "1", while price 0 leaves the price empty. sourceTag
            // is rewritten in place, so a second report reuses the already filled URL.
            sourceTag = sourceTag.replace(indexPlaceholder, price == 0 ? "" : String.valueOf(price))
                    .replace(sourcePlaceholder, sourceCode)
                    .replace(pagePlaceholder, String.valueOf(bidType));
            // The final filled URL is logged before it is sent.
            AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag);
            final JsonApiRequest jsonObjectRequest = (JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext())
                    .setUrl(sourceTag)
                    .setSuccessListener(response -> logBidSuccessError(response))
                    .setErrorListener(error -> handleLoadError(error))
                    .build();
            jsonObjectRequest.execute();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价结果上报成功回调, 日志
     */
    private void logBidSuccessError(String response) {
        // This only logs that the result report succeeded; the response is not read.
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(
                logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞价结果上报失败回调, 日志
     */
    private void handleLoadError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 包装广告回调
     * @param delegate 原始回调
     * @return 包装后的回调
     */
    @Override
    public AdView2 wrapCallback(AdView2 delegate) {
        long currentTimeMillis = System.currentTimeMillis();
        // The delegate is returned inside a NativeAdWrapper, so ad view callbacks pass through it
        // before reaching the caller.
        NativeAdWrapper wrapper = new NativeAdWrapper(delegate);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * 包装曝光点击上报
     * @param delegate 原始回调
     * @return 包装后的回调
     */
    @Override
    public BannerListener wrapReporter(BannerListener delegate) {
        long currentTimeMillis = System.currentTimeMillis();
        // Exposure and click callbacks are routed through a TimedTextViewWrapper around the
        // delegate.
        TimedTextViewWrapper wrapper = new TimedTextViewWrapper(delegate);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    /**
     * 当广告源竞胜时的处理
     *
     * @param loader 加载器
     */
    @Override
    public void onWin(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base handling runs first, and winPrice is read only after it returns.
        super.onWin(loader);
        // The subclass hook runs only for a bidding source outside sourceMode 1, where no server
        // URL reports the result. The token passed depends on whether the winner's source name
        // equals a fixed constant.
        if (this.isBidding() && !this.isLoadable()) {
            onBidResponse(loader.getSourceName()
                    .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), this.winPrice);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当广告源竞败时的处理
     *
     * @param loader 加载器
     */
    @Override
    public void onLose(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs first. Then, under the same condition as onWin, the
        // subclass's onLoadSuccess hook is called instead of onBidResponse.
        super.onLose(loader);
        if (this.isBidding() && !this.isLoadable()) {
            onLoadSuccess();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告加载出错处理
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public void dispatchError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no listener the error is dropped. An AdListener4 receives the code and message in a
        // StateRecord, and any other listener receives only the message.
        if (listener != null) {
            if (listener instanceof AdListener4) {
                ((AdListener4) listener).onAdError(new StateRecord(code, message));
            } else {
                listener.onAdFailed(message);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否支持广告加载
     *
     * @return 是否支持
     */
    @Override
    public boolean isSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This source reports itself as supported whatever its config.
        return true;
    }

    /**
     * 设置额外参数
     *
     * @param paras 参数映射
     */
    public void setExtraParams(Map<String, Object> paras) {
        long currentTimeMillis = System.currentTimeMillis();
        if (paras != null) {
            // Only a String stored under the fixed key is copied to the session record. A null
            // map, a missing key or a non-String value leaves the record unchanged.
            Object value = paras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value instanceof String) {
                this.sessionRecord.setEndpoint2((String) value);
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 发送竞价请求
     */
    @Override
    public void requestBuyerBid() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the bidding tier in sourceMode 1 asks for a server bid. Both other branches clear
        // the old token and price and call startLoad directly.
        if (adType == AdType.TYPE_BIDDING) {
            if (sourceMode == 1) {
                // The buyer id comes from the GDT SDK, called with an empty option map.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                // Without a buyer id no bid can be requested, so the error is reported, the load
                // is failed and the method returns before any bid call.
                if (TextUtils.isEmpty(buyerId)) {
                    reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadFailed();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519461L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The request id is the GDT app id of the plugin (see getRequestId), the placement
                // is GDTTAG_ID, and nUUID is the config's device ip.
                GdtS2SBiddingSource.getInstance().requestBid(getRequestId(), GDTTAG_ID, buyerId, nUUID, new BidCallback() {
                    /**
                     * 处理竞价失败信息
                     */
                    private void handleFailure(String errorCode, String errorText) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // On failure, the load is marked failed first, then the code and text are
                        // reported, and then a loss report is sent with an empty code, price 0
                        // (left empty in the URL) and bid type 4.
                        GdtRewardVideoAdSource.invokeLoadFailed(GdtRewardVideoAdSource.this);
                        GdtRewardVideoAdSource.invokeReportError(GdtRewardVideoAdSource.this,
                                errorCode + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + errorText);
                        GdtRewardVideoAdSource.this.sendBidRequest("", 0, 4);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1714359519461L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 在主线程处理竞价失败信息
                     *
                     * @param errorCode 竞价错误码
                     * @param errorText 竞价错误描述
                     */
                    private void dispatchFailure(String errorCode, String errorText) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        // The failure is handled on the main thread, whichever thread the bid
                        // callback came on.
                        ThreadHelper.runOnMain(() -> handleFailure(errorCode, errorText));
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1714359519461L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 处理竞价结果
                     */
                    private void handleResponse(GDTS2SBiddingBean.Resp response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String token = response.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbidList = response.getSeatbidList();
                        bidCheck: {
                            // Only the first bid of the first seat is used, and any further bids
                            // are ignored. Empty lists fall through to the failure code below.
                            if (!seatbidList.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                                if (!bidList.isEmpty()) {
                                    GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            // The bid price is divided by 100 before it is stored;
                                            // for example 1234 becomes 12.34. An exception while
                                            // storing it jumps out of the block to the failure
                                            // path.
                                            Double bidPrice = bid.getPrice() / 100.0;
                                            // The token, price and settlement URLs are handed to
                                            // setupRequest through the static helper, and the
                                            // method returns without reporting any failure.
                                            GdtRewardVideoAdSource.reportBidPrice(GdtRewardVideoAdSource.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                        } catch (Exception e) {
                                            break bidCheck;
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if (l > 1714359519461L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // 512 is the default code when no usable bid was found. A non-empty nbr
                        // from the response replaces it, and for known nbr values a fixed text is
                        // appended to the message.
                        String errorCode = String.valueOf(512);
                        String errorText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(response.getNbr())) {
                            errorCode = response.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)) {
                                errorText = errorText + StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        // The failure path is the same as the one onError uses, but with code 512
                        // or the response's nbr.
                        dispatchFailure(errorCode, errorText);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1714359519461L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A transport error from the bid service is reported under code 510 with
                        // its message.
                        dispatchFailure(String.valueOf(510), msg);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1714359519461L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 在主线程处理竞价结果
                     *
                     * @param response 竞价响应
                     */
                    public void dispatchResponse(GDTS2SBiddingBean.Resp response) {
                        long currentTimeMillis1 = System.currentTimeMillis();
                        ThreadHelper.runOnMain(() -> handleResponse(response));
                        long l1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (l1 > 1714359519461L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The response is cast to GDTS2SBiddingBean.Resp; any other type would
                        // throw here before the main-thread hop.
                        dispatchResponse((GDTS2SBiddingBean.Resp) response);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1714359519461L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // A bidding source outside sourceMode 1 skips the server bid; the cleared price
                // makes handleBidResult use the SDK's ecpm.
                bidToken = null;
                bidPrice = null;
                startLoad();
            }
        } else {
            // A non-bidding tier clears any old bid state and loads at once.
            bidToken = null;
            bidPrice = null;
            startLoad();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据竞价模式设置广告价格
     *
     * @param ecpm     以分为单位的价格，-1 表示无价格
     * @param ecpmText 文本形式的价格
     */
    public void handleBidResult(int ecpm, String ecpmText) {
        long currentTimeMillis = System.currentTimeMillis();
        // In sourceMode 1 the stored server bid price is used, and without one no ecpm is set. In
        // other bidding modes the SDK's ecpm is divided by 100 (2500 gives 25.0), and -1 means no
        // price. Non-bidding tiers parse ecpmText; unparsable text leaves the ecpm unset.
        if (adType == AdType.TYPE_BIDDING) {
            if (sourceMode == 1) {
                Double price = this.bidPrice;
                if (price != null) {
                    setEcpm(price);
                }
            } else if (ecpm != -1) {
                setEcpm(ecpm / 100.0);
            }
        } else {
            try {
                setEcpm(Double.valueOf(ecpmText));
            } catch (Exception e) {}
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建激励视频广告，muteMode 为 0 时不指定声音设置，为 1 时静音
     */
    public RewardVideoAD createRewardVideoAD(Context context, String posId, RewardVideoADListener listener, String token) {
        long currentTimeMillis = System.currentTimeMillis();
        // Sound mode mapping: 0 gives null (no sound flag passed to the SDK), 1 gives false
        // (muted), and any other value such as 2 gives true.
        int muteMode = this.muteMode;
        Boolean volumeOn;
        if (muteMode != 0) {
            volumeOn = !(muteMode == 1);
        } else {
            volumeOn = null;
        }
        RewardVideoAD ad;
        // Without a token the SDK constructor without a token is used. With a token but no sound
        // flag, true is passed, because that constructor takes the flag.
        if (TextUtils.isEmpty(token)) {
            if (volumeOn == null) {
                ad = new RewardVideoAD(context, posId, listener);
            } else {
                ad = new RewardVideoAD(context, posId, listener, volumeOn.booleanValue());
            }
        } else if (volumeOn != null) {
            ad = new RewardVideoAD(context, posId, listener, volumeOn.booleanValue(), token);
        } else {
            ad = new RewardVideoAD(context, posId, listener, true, token);
        }
        // The user id and the slot's extras go with the SDK's server-side reward verification.
        ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId())
                .setCustomData(getCustomData()).build());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * 开始处理竞价结果
     *
     * @param token     竞价token
     * @param bidPrice  竞价价格
     * @param nurl      结算nurl
     * @param lurl      结算lurl
     */
    public static void reportBidPrice(GdtRewardVideoAdSource gdtRewardVideoAdSource, String token, Double bidPrice, String nurl, String lurl) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to setupRequest so the anonymous bid callback can store the result.
        gdtRewardVideoAdSource.setupRequest(token, bidPrice, nurl, lurl);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        // getPlugin must return a GdtSdkPlugin, or the cast throws. The "request id" here is that
        // plugin's app id.
        String appId = ((GdtSdkPlugin) getPlugin()).getAppId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * 通知加载失败
     *
     * @param gdtRewardVideoAdSource  激励视频广告
     */
    public static void invokeLoadFailed(GdtRewardVideoAdSource gdtRewardVideoAdSource) {
        long currentTimeMillis = System.currentTimeMillis();
        // Static entry used by the bid callback to fail the load.
        gdtRewardVideoAdSource.notifyLoadFailed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 错误上报
     * @param gdtRewardVideoAdSource 激励视频广告
     * @param errorTxt  错误描述
     */
    public static void invokeReportError(GdtRewardVideoAdSource gdtRewardVideoAdSource, String errorTxt) {
        long currentTimeMillis = System.currentTimeMillis();
        // Static entry used by the bid callback to report the error text.
        gdtRewardVideoAdSource.reportError(errorTxt);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否为竞价模式
     */
    @Override
    public boolean isLoadable() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only in sourceMode 1. onWin and onLose then skip their subclass hooks, because the
        // result is reported by URL.
        boolean z = sourceMode == 1;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519461L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * 从上报数据中提取广告信息并写入会话记录
     */
    @Override
    public void uploadAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a JSON object from the SDK payload: three top-level strings, plus two strings
        // from a nested JSON string that is parsed separately.
        JSONObject jSONObject = null;
        try {
            // getResponseData returns null unless a subclass overrides it, and then nothing is
            // extracted.
            JSONObject extraPayload = (JSONObject) getReportPayload();
            if (extraPayload != null) {
                jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraPayload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraPayload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraPayload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                JSONObject jsonObject = new JSONObject(extraPayload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            // The extracted data is written to the log file only when logging is enabled.
            if (Bootstrap.isLogEnabled()) {
                AppLog.setAdImageFileName(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (jSONObject != null ? jSONObject.toString() : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (Throwable th2) {
            // A parse failure is logged and swallowed, so uploadAdInfo never throws to its caller.
            th2.printStackTrace();
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // This runs even after an exception, so fields put before the failure still reach the
            // session record. Keys that were not found store null.
            if (jSONObject != null) {
                sessionRecord.setSubtitle(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionRecord.setToken(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionRecord.setPayload(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionRecord.setAddress(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                sessionRecord.setTag3(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519462L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---------------------------------------------------------------- names the GDT loaders use

    /** What the loaded ad showed and what happened to it. */
    public AdStatRecord sessionRecord;
    /** The source's tier in the position (AdType: normal ... bidding), from its config priority. */
    public int adType;
    /**
     * The load listener that dispatchError reports to.
     */
    public AdListener2 listener;
    /** Video sound: 0 the SDK's default, 1 muted, else with sound. */
    public int muteMode;
    /** The GDT placement id of this source. */
    public String GDTTAG_ID;
    /** The device ip sent with server bids (from the source's config). */
    public String nUUID;
    /** The GDT placement id (as the loaders name it) and the network's name. */
    public String appId;
    /**
     * The network's name, copied from sourceName.
     */
    public String adKind;

    /** More names of the placement id, of the network, of the sound mode and of the slot. */
    public String posId;
    /**
     * Aliases of the placement id, the network name, the sound mode and the slot, all filled once
     * by the constructor.
     */
    public String placementId;
    public String adPosId;
    public String slotId;
    public String adUnitId;
    public String adSlotId;
    public String adName;
    public String positionName;
    public int videoMuteMode;
    public int mode;
    public AdSlot2 viewHost;
    public AdSlot2 slot;
    public android.app.Application appContext;
    /** The scene this source loads for (logs). */
    public String requestInfo;

    /**
     * Reads the inherited positionId, not the posId alias.
     */
    public String getPosId() {
        return positionId;
    }
    /** The server bid's token the SDK loads with (the request's slotKey), under the loaders' names. */
    public String extraKey;
    /**
     * Aliases of slotKey, filled in onAdRequest before the base request starts.
     */
    public String extraParam;
    public String extraInfo;
    public String biddingToken;
    public String routeParam;
    /** The loaded self-render ad for the ad views (GdtNativeAdProvider keeps it as interactionHandler). */
    public BaseAd interactionHandler;
    /**
     * Second holder of the self-render ad, used only when interactionHandler is null.
     */
    public BaseAd adPresenter;

    public BaseAd getNativeAd() {
        // interactionHandler takes priority over adPresenter, and the result is null when neither
        // is set.
        return interactionHandler != null ? interactionHandler : adPresenter;
    }

    /** The GDT app id (the old self-render API names it). */
    public String appKey;

    /** The SDK's answer carried no ad (an error call with the text follows). */
    public void reload() {
        // Same as startRequest: both only reset the base state.
        resetState();
    }

    public void startRequest() {
        // Resets the base load state before a new request.
        resetState();
    }

    public void onError(String message) {
        // failOnce is given the message.
        failOnce(message);
    }

    /** Self-render ads are drawn by the ad views in the slot's container (showNativeView with getNativeAd()). */
    public android.app.Activity showActivity;

    public void showInternal(android.app.Activity activity) {
        // The caller's Activity is stored before the view is drawn, so the view code can read
        // showActivity.
        showActivity = activity;
        showNativeView(getNativeAd());
    }

    public void showAdView() {
        // Uses the cached or looked-up Activity, which may be null if none is found.
        showActivity = getActivity();
        showNativeView(getNativeAd());
    }

    /** The host page came back to the front / the ad should resume its video. */
    public void onResume() {
    }

    public void resume() {
        // Only forwards to onResume, which does nothing unless a subclass overrides it.
        onResume();
    }

    /** Load state the loaders keep. */
    public boolean loaded;
    /**
     * Aliases of the load state; nothing in this class sets or reads them.
     */
    public boolean adLoaded;
    public boolean adReady;
    public boolean failed;

    /** The load starts: the server bid's token (if any) is known now. */
    @Override
    public void onAdRequest() {
        // Every alias gets slotKey before super.onAdRequest runs, so anything it triggers already
        // sees the server bid token.
        extraKey = slotKey;
        extraParam = slotKey;
        extraInfo = slotKey;
        biddingToken = slotKey;
        routeParam = slotKey;
        super.onAdRequest();
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is released, then destroy2 runs; both hooks
        // do nothing unless a subclass overrides them.
        super.destroy();
        destroyAd();
        destroy2();
    }

    /** Releases the SDK's ad object (the loaders that hold one override this). */
    public void destroyAd() {
    }

    /**
     * Second teardown hook, called after destroyAd.
     */
    public void destroy2() {
    }

    public AdSlot2 getSlot() {
        // Returns the inherited adSlot.
        return adSlot;
    }

    public AdRequestBase getRequest() {
        // Returns the inherited adRequest, the same object as getRequestBase and getPlugin.
        return adRequest;
    }

    public AdRequestBase getRequestBase() {
        // Alias of getRequest.
        return adRequest;
    }

    /** Notes why the loaded ad could not be shown. */
    public void handleShowError(String message) {
        // The show error goes to the statistics record, not to the listener.
        statistics.setErrorMessage(message);
    }

    /** Notes why the ad did not load. */
    public void handleLoadError(String message) {
        // A String overload, separate from the private Volley error handler of the same name.
        reportError(message);
    }

    /** Ends a load that got no ad. */
    public void finishLoadFailure() {
        // Alias of notifyLoadFailed.
        notifyLoadFailed();
    }

    /** GDT sources bid through requestBuyerBid. */
    @Override
    public void startBidding() {
        // Bidding always starts through requestBuyerBid, which also picks the direct load when no
        // server bid applies.
        requestBuyerBid();
    }

    public boolean supportsBidding() {
        // Forwards to the base isSupportBidding.
        return isSupportBidding();
    }

    /** The loaded ad has been shown. */
    public boolean hasShown() {
        // Forwards to the base isUsed.
        return isUsed();
    }

    /** The GDT SDK init of this source. */
    public AdRequestBase getPlugin() {
        // getRequestId casts this result to GdtSdkPlugin.
        return adRequest;
    }

    /** Extra data of the request (the slot's extras) passed with the reward check. */
    public String getCustomData() {
        // The extras are sent as their toString text; null when there is no slot or no extras.
        return adSlot != null && adSlot.getExtras() != null ? adSlot.getExtras().toString() : null;
    }

    /** The loaded ad's own data as the SDK keeps it (uploadAdInfo reads it). */
    public Object getReportPayload() throws Throwable {
        // Forwards to getResponseData; uploadAdInfo casts the result to a JSONObject.
        return getResponseData();
    }

    /** The ad types that can read their SDK data override this. */
    public Object getResponseData() throws Throwable {
        // Returns null by default, so uploadAdInfo extracts nothing.
        return null;
    }
}
