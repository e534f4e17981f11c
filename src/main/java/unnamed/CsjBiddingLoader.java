/*
 * Requests an ad from the TTAdSdk either with a server-side bid or without one, and sends the win,
 * loss and impression notice requests that go with a bid. startBidding asks CsjBiddingClient for a
 * bid; an accepted response is handled on the main thread and goes through reportBidResult to
 * applyRitParams, which stores the markup in bidAdm, the win URL list in sourceTag and the loss
 * URL list in bidToken, then starts loading. Every bid failure goes through loadAdAsync and doLoad
 * to load without a bid. buildAdSlot later reads bidAdm, primeRit and adLoadSeq to build the SDK
 * request, and handleWin, handleLose and requestImpressionUrls parse the stored URL lists.
 * Subclasses supply getBiddingPosId and, where their ad type allows, getExtraInfo and getAdObject.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲竞价广告加载器基类
 */
public abstract class CsjBiddingLoader extends CascadeAdLoader {
    /** 竞价广告信息 */
    public String bidAdm;
    /** 是否开启渲染控制 */
    public boolean renderControlEnabled;

    /**
     * 穿山甲竞价广告加载器
     *
     * @param context      上下文对象
     * @param adRequest    广告加载请求
     * @param adConfigItem 广告配置项
     * @param adListener   广告监听器
     * @param adSlot       广告容器
     * @param logTag       标签
     */
    public CsjBiddingLoader(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem adConfigItem, AdListener2 adListener, AdSlot2 adSlot, String logTag) {
        // The parent constructor runs first, and positionId, sceneId, adListener and statRecord
        // are only read after it has returned, when they are copied into the alias fields below.
        super(context, adRequest, adConfigItem, adListener, adSlot, logTag);
        // Every code-id alias (codeId, adSlotId, posId, adUnitId, slotId, primeRit) gets
        // positionId and every scene alias gets sceneId; these are plain assignments, so a later
        // reassignment of positionId or sceneId does not update them.
        this.codeId = positionId;
        this.adId = sceneId;
        this.adSlotId = positionId;
        // A null context leaves both application fields null, and so does an application context
        // that is not an Application instance, because of the instanceof check.
        Context app = context != null ? context.getApplicationContext() : null;
        this.application = app instanceof android.app.Application ? (android.app.Application) app : null;
        this.appContext = application;
        this.posId = positionId;
        this.adUnitId = positionId;
        this.slotId = positionId;
        this.adCode = sceneId;
        this.requestId = sceneId;
        this.mediaId = sceneId;
        // adCallback refers to the same listener object the parent holds, and extraProvider,
        // container and adInfo all refer to the one slot passed in.
        this.adCallback = this.adListener;
        this.extraProvider = adSlot;
        this.container = adSlot;
        this.adInfo = adSlot;
        // sdkAdType holds the ad type as text, so an ad type of 3 becomes "3".
        this.sdkAdType = String.valueOf(getAdType());
        this.adRecord = statRecord;
        this.primeRit = positionId;
        // A missing config leaves appId and appKey null. Otherwise both hold the same app key, and
        // startBidding passes them to the bid client.
        AdConfig config = Bootstrap.getConfig();
        this.appId = config != null ? config.getAppKey() : null;
        this.appKey = this.appId;
    }

    /**
     * The parent's impression work runs first. Then every URL in the JSON list held in sourceTag
     * (the win list stored by applyRitParams) gets one text replacement and is sent as its own
     * request. If parsing yields null, nothing is sent.
     */
    @Override
    public void requestImpressionUrls() {
        long start = System.currentTimeMillis();
        super.requestImpressionUrls();
        List<String> urlArray = JSON.parseArray(sourceTag, String.class);
        if (urlArray != null) {
            for (String impressionUrl : urlArray) {
                impressionUrl = impressionUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionUrl);
                // Each request is fire-and-forget: its success and error callbacks only write a
                // debug line and pass nothing back to the loader.
                JsonApiRequest.create(Bootstrap.getApplicationContext())
                        .setUrl(impressionUrl)
                        .setSuccessListener(response -> logImpressionSent(response))
                        .setErrorListener(error -> logFetchError(error))
                        .build()
                        .execute();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报成功回调
     *
     * @param response 响应内容
     */
    private void logImpressionSent(String response) {
        long start = System.currentTimeMillis();
        // The response text is not read; only a fixed debug line is written.
        AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报失败回调
     *
     * @param error 错误信息
     */
    private void logFetchError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜上报成功回调
     *
     * @param responseStr 返回的字符串
     */
    private void logStatus2(String responseStr) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜上报失败回调
     *
     * @param error 失败原因
     */
    private void logFetchError2(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败上报成功回调
     *
     * @param response 响应内容
     */
    private void logBidResponse(String response) {
        long start = System.currentTimeMillis();
        // Unlike the impression and win callbacks, this one logs under the bare tag, without an
        // appended suffix.
        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞败上报失败回调
     *
     * @param error 错误信息
     */
    private void logBidError(VolleyError error) {
        long start = System.currentTimeMillis();
        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the loss notices. bidToken holds the JSON list of loss URLs that applyRitParams
     * stored. Unlike the win path, each URL is sent unchanged, with no macro replacement.
     */
    @Override
    public void handleLose() {
        long start = System.currentTimeMillis();
        // A null bidToken (no loss list stored) or inactive bidding sends nothing.
        if (bidToken != null && isActive()) {
            List<String> urlArray = JSON.parseArray(bidToken, String.class);
            if (urlArray != null) {
                for (String lossUrl : urlArray) {
                    JsonApiRequest.create(Bootstrap.getApplicationContext())
                            .setUrl(lossUrl)
                            .setSuccessListener(response -> logBidResponse(response))
                            .setErrorListener(error -> logBidError(error))
                            .build()
                            .execute();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the win notices listed in sourceTag. Three macros are filled in each URL: one fixed
     * replacement, the winning price winPrice, and recordTag. recordTag names the source of the
     * loader that won (winLoader) when it matches one of five known source names, and is empty
     * otherwise.
     */
    @Override
    public void handleWin() {
        long start = System.currentTimeMillis();
        if (sourceTag != null && isActive()) {
            // 广告SDK来源标识
            String recordTag = "";
            if (winLoader != null) {
                // The source name is compared in order against five decoded names. The first match
                // picks the tag; a name that matches none, or a null winLoader, leaves recordTag
                // empty.
                String sourceName = winLoader.getSourceName();
                if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    recordTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    recordTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    recordTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    recordTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    recordTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // 第一步，Json字符串列表转成字符串Url列表
            List<String> urlArray = JSON.parseArray(sourceTag, String.class);
            // Each URL gets its own request. For an integer price of 150, the price macro becomes
            // "150", because String.valueOf turns winPrice into text.
            if (urlArray != null) {
                // 第二步，组装参数
                for (String winUrl : urlArray) {
                    // 宏替换
                    winUrl = winUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winPrice))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), recordTag);
                    // The debug line shows the price and the record tag, not the final URL.
                    AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordTag);
                    // 第三步，发送上报网络请求
                    JsonApiRequest.create(Bootstrap.getApplicationContext())
                            .setUrl(winUrl)
                            .setSuccessListener(response -> logStatus2(response))
                            .setErrorListener(error -> logFetchError2(error))
                            .build()
                            .execute();
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理广告等追踪上报参数
     *
     * @param params 上报参数
     */
    public void handleTrackingParams(Map<String, Object> params) {
        long start = System.currentTimeMillis();
        // 处理竞胜、竞败上报地址
        if (params != null) {
            // The win and loss URLs come from two fixed keys of the media extra map. Only String
            // values reach AdInfoReporter, so a missing key, a null value or a non-string value
            // such as a list is logged but not reported.
            Object winUrl = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object lossUrl = params.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl);
            AppLog.logDebug(tag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossUrl);

            if (winUrl instanceof String) {
                AdInfoReporter.reportWinNotice((String) winUrl);
            }
            if (lossUrl instanceof String) {
                AdInfoReporter.reportLossNotice((String) lossUrl);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call creates a new TTAdNative from the SDK's ad manager, bound to the loader's context;
     * createAdNative2 returns the same thing.
     */
    public TTAdNative createAdNative() {
        long start = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }

    /**
     * Builds the SDK request for one ad: code id positionId, deep links allowed, ad count 1, the
     * app screen size in pixels for images and in dp for express views, the user id and media
     * extra, and orientation 1. It then adds the cascade parameters, render control when
     * renderControlEnabled is set, and the bid markup when bidAdm is non-empty. Splash ads finally
     * replace the sizes with those of their container.
     */
    public AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(appScreenWidth, appScreenHeight);
        float screenWidth = appScreenWidth;
        // px2dp divides by the screen density: a 1080 px wide screen at density 3.0 gives 360 dp.
        float widthDp = SizeUtils.px2dp(screenWidth);
        float screenHeight = appScreenHeight;
        AdSlot.Builder slotBuilder = builder.setExpressViewAcceptedSize(widthDp, SizeUtils.px2dp(screenHeight)).setUserID(getUserId())
                .setMediaExtra(getMediaExtra()).setOrientation(1);
        // Cascade parameters are added before the bid markup and before the splash size override;
        // later setter calls on the builder replace earlier ones.
        setCascadeParams(slotBuilder);
        if (renderControlEnabled) {
            slotBuilder.supportRenderControl();
        }
        // The markup comes from applyRitParams, possibly rewritten by prepareLoad. An empty string
        // is treated like null, so a loader without markup requests an ordinary ad.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // 开屏广告优先按容器尺寸请求
        if (getAdSourceType() == AdSourceType.SPLASH) {
            // Splash case: a container with both sides positive, e.g. 1080x1920 px, is used in
            // pixels and as 360x640 dp at density 3. A container not yet laid out (width or height
            // 0) falls back to the screen size. A missing slot or container view keeps the screen
            // sizes already set.
            AdSlot2 container = this.adSlot;
            if (container != null) {
                ViewGroup group = container.getContainer();
                if (group != null) {
                    int width = group.getWidth();
                    int height = group.getHeight();
                    if (width > 0 && height > 0) {
                        slotBuilder.setImageAcceptedSize(width, height);
                        slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height));
                    } else {
                        slotBuilder.setImageAcceptedSize(appScreenWidth, appScreenHeight);
                        slotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                    }
                }
            }
        }
        AdSlot slot = slotBuilder.build();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * When the prime-rit switch is on in AdConfigManager2, the builder gets primeRit (a copy of
     * positionId made in the constructor) and adLoadSeq (the index last passed to setIndex).
     * Otherwise the builder is left unchanged and only an info line is written.
     */
    public void setCascadeParams(AdSlot.Builder builder) {
        long start = System.currentTimeMillis();
        if (AdConfigManager2.getInstance().isPrimeRitEnabled()) {
            AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + primeRit + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoadSeq);
            builder.setPrimeRit(primeRit).setAdloadSeq(adLoadSeq);
        } else {
            AppLog.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's title, description, app name, package name and landing URL from the info
     * object of getExtraInfo and hands them to AdInfoReporter. The info is JSON text stored under
     * one key of that object, and two values are copied in from other keys. A failure in the inner
     * try is logged; if getAdObject is non-null, the ad's class name is reported instead. With the
     * default getExtraInfo returning null, nothing is reported.
     */
    @Override
    public void parseAdInfo() {
        long start = System.currentTimeMillis();
        JSONObject adInfo = null;
        try {
            try {
                // The result of getExtraInfo is cast to org.json JSONObject; any other type throws
                // ClassCastException, which the inner catch handles.
                JSONObject extraInfo = (JSONObject) getExtraInfo();
                if (extraInfo != null && extraInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The value under the key is itself parsed as a JSON object; text that is not
                    // a JSON object makes the constructor throw, which leaves adInfo null.
                    adInfo = new JSONObject(extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // With org.json, put with a null value removes the key instead of storing it,
                    // so a missing outer value leaves the field absent in adInfo.
                    adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                    adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            extraInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                }
            } catch (Throwable e) {
                AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The default getAdObject returns null, so this class name is only reported when a
                // subclass returns its SDK ad object.
                if (getAdObject() != null) {
                    AdInfoReporter.setAdClassName(getAdObject().getClass().getName());
                }
            }
        } catch (Throwable e) {
            // 异常时仍上报已解析的信息
            if (adInfo != null) {
                // The outer catch only sees what escapes the inner catch. The fields parsed so far
                // are still reported before the error is rethrown.
                AdInfoReporter.setAdTitle(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.setAdDescription(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.setAdAppName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.setAdPackageName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoReporter.setAdLandingUrl(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359518731L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // Normal path: each of the five fields is read with a null fallback, so a missing key
        // reports null rather than an empty string.
        if (adInfo != null) {
            AdInfoReporter.setAdTitle(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            AdInfoReporter.setAdDescription(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            AdInfoReporter.setAdAppName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            AdInfoReporter.setAdPackageName(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            AdInfoReporter.setAdLandingUrl(adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ================================================================================================================
    // 自定义过程触发
    // ================================================================================================================

    @Override
    public void prepareLoad() {
        // chainPrice is divided by 1000 and then by 100 to give the price written into the markup:
        // 150000 becomes 1.5. The substitution only happens when preloading is switched off in
        // AdConfigManager2 and markup exists. super.prepareLoad runs after the markup has been
        // updated, in both cases.
        long start = System.currentTimeMillis();
        // 处理竞价参数
        double floatBidPrice = (double) chainPrice / 1000d / 100d;
        // 未开启预加载时替换竞价价格
        if (!AdConfigManager2.getInstance().isPreloadEnabled() && bidAdm != null) {
            // String.replace swaps every occurrence of the first decoded constant, and the result
            // overwrites bidAdm for the later buildAdSlot.
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(floatBidPrice));
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floatBidPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.prepareLoad();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the server-side bid when bidding is active. A missing bidding position id ends the
     * bid at once with code 504. Otherwise the bid client is asked, and its callback either
     * applies the bid or falls back to loading without one. With bidding inactive, finishLoad is
     * called and no request is made.
     */
    @Override
    public void startBidding() {
        long start = System.currentTimeMillis();
        if (isActive()) {
            if (TextUtils.isEmpty(getBiddingPosId())) {
                loadAdAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1714359518731L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 发起竞价请求
            CsjBiddingClient csjBiddingClient = CsjBiddingClient.Holder.INSTANCE;
            String bidPosId = getBiddingPosId();
            // onSuccess casts the response and onBidResponse posts handleBidResponse to the main
            // thread, so applying the bid runs there. onError calls loadAdAsync directly with code
            // 510, and loadAdAsync posts to the main thread itself.
            BidCallback callback = new BidCallback() {
                /**
                 * 处理竞价响应
                 *
                 * @param resp 响应内容
                 */
                private void handleBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long start = System.currentTimeMillis();
                    // The status code as text; if that text is empty, 512 is used instead.
                    String errorCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = String.valueOf(512);
                    }
                    // bidAdm takes the response markup before the status check, so whatever the
                    // outcome, it holds this markup for the load that follows.
                    CsjBiddingLoader.this.bidAdm = resp.getAdm();
                    // A bid is accepted only when the status text equals one decoded constant and
                    // the markup is non-empty. Anything else falls through to loadAdAsync with the
                    // status code.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorCode)
                            && !TextUtils.isEmpty(CsjBiddingLoader.this.bidAdm)) {
                        try {
                            // The price goes through its text form into a Double, so 12.5 stays
                            // 12.5. A parse failure, or any Exception thrown while reporting and
                            // loading, switches the code to 512 and continues to the no-bid load
                            // below.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winUrlList = resp.getWinNoticeUrlList();
                            ProtocolStringList lossUrlList = resp.getLossNoticeUrlList();
                            // The win and loss URL lists are stored as JSON array text, e.g. two
                            // URLs become a two-element array string. handleWin, handleLose and
                            // requestImpressionUrls parse it back with JSON.parseArray.
                            reportBidResult(CsjBiddingLoader.this, CsjBiddingLoader.this.bidAdm, price, JSON.toJSONString(winUrlList), JSON.toJSONString(lossUrlList));
                            long cost = System.currentTimeMillis() - start;
                            if (cost > 1714359518693L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Returning here skips the no-bid load, so an accepted bid loads only
                            // once, through applyRitParams.
                            return;
                        } catch (Exception e) {
                            errorCode = String.valueOf(512);
                        }
                    }
                    // An empty description is replaced by a decoded default message before
                    // loading.
                    String desc = resp.getDesc();
                    CsjBiddingLoader.this.loadAdAsync(errorCode,
                            TextUtils.isEmpty(desc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : desc);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1714359518693L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 竞价失败
                 *
                 * @param errorMessage 竞价失败信息
                 */
                @Override
                public void onError(String errorMessage) {
                    long start = System.currentTimeMillis();
                    String errorMsg = TextUtils.isEmpty(errorMessage) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorMessage;
                    // Errors reported by the bid client use code 510, separate from 504 (no
                    // bidding position id) and 512 (empty status text or a failed price or
                    // report).
                    CsjBiddingLoader.this.loadAdAsync(String.valueOf(510), errorMsg);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1714359518693L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 切换到主线程处理竞价响应
                 *
                 * @param resp 响应内容
                 */
                public void onBidResponse(CSJS2SBiddingBean.Resp resp) {
                    long start = System.currentTimeMillis();
                    ThreadHelper.runOnMain(() -> handleBidResponse(resp));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1714359518693L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                /**
                 * 竞价成功
                 *
                 * @param resp 响应内容
                 */
                @Override
                public void onSuccess(Object resp) {
                    long start = System.currentTimeMillis();
                    // A response of another type throws ClassCastException in the caller's thread,
                    // before anything is posted.
                    onBidResponse((CSJS2SBiddingBean.Resp) resp);
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1714359518693L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // The extended switch in AdConfigManager2 picks requestCustomBid, which also sends
            // appKey. Both requests send the bidding position id, appId and positionCode and
            // report through the same callback.
            if (AdConfigManager2.getInstance().isExtendedBiddingEnabled()) {
                csjBiddingClient.requestCustomBid(bidPosId, appId, positionCode, appKey, callback);
            } else {
                csjBiddingClient.requestBid(bidPosId, appId, positionCode, callback);
            }
        } else {
            // Bidding is off for this source, so finishLoad is called and nothing is loaded from
            // here.
            finishLoad();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步加载广告，回调监听
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    public final void loadAdAsync(String errorCode, String errorMessage) {
        // Posts doLoad to the main thread and returns at once. The final modifier stops subclasses
        // from overriding this hand-off, which every bid failure in startBidding uses.
        long start = System.currentTimeMillis();
        ThreadHelper.runOnMain(() -> {
            doLoad(errorCode, errorMessage);
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    private void doLoad(String errorCode, String errorMessage) {
        // A stopped request ends inside doLoad without loading, recording or sending notices.
        long start = System.currentTimeMillis();
        // 如果请求已被关闭则不继续
        if (isStopped()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359518730L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loads without applying a bid. The code and message are joined with a decoded separator,
        // e.g. "510", separator, then the message, and stored as the statistics error message.
        // handleWin then sends notices only if sourceTag already holds a win list and bidding is
        // active.
        beginLoad();
        recordLoad(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        handleWin();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ================================================================================================================
    // 其他
    // ================================================================================================================

    public abstract String getBiddingPosId();

    /**
     * No check is made; every loader of this class reports itself valid.
     */
    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns null here, so parseAdInfo's fallback reports no class name unless a subclass returns
     * its SDK ad object.
     */
    public Object getAdObject() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always true for this class. prepareLoad reads AdConfigManager2's preload switch instead.
     */
    @Override
    public boolean isPreloadEnabled() {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518731L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 上报竞价结果
     *
     * @param obj    加载器
     * @param adm    竞价广告信息
     * @param price  竞价价格
     * @param winUrl 赢的Url
     * @param lossUr 输的Url
     */
    public static void reportBidResult(CsjBiddingLoader obj, String adm, Double price, String winUrl, String lossUr) {
        long start = System.currentTimeMillis();
        // Static entry used by the bid callback. It only forwards to the instance's
        // applyRitParams, so obj must be non-null.
        obj.applyRitParams(adm, price, winUrl, lossUr);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359518730L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---------------------------------------------------------------- names the CSJ loaders use

    /** The CSJ code id of this source. */
    public String codeId;
    /** The scene this source loads for, and the CSJ code id (as the logs name them). */
    public String adId;
    public String adSlotId;
    public android.app.Application appContext;
    public android.app.Application application;
    /** More names of the CSJ code id, of the scene, of the listener and of the slot. */
    public String posId;
    public String adUnitId;
    public String slotId;
    public String adCode;
    public String requestId;
    public String mediaId;
    public AdListener2 adCallback;
    public AdSlot2 extraProvider;
    public AdSlot2 container;
    public AdSlot2 adInfo;
    /** The ad type of this source (its config's), as text. */
    public String sdkAdType;
    /** Banner state (TtExpressBannerAd): the banner is on screen, and it is the one in use. */
    public boolean adVisible;
    public boolean adActive;
    /** What the loaded ad showed and what happened to it. */
    public AdStatRecord adRecord;
    /** The CSJ app id (also sent with server bids) and its key. */
    public String appId;
    public String appKey;
    /** CSJ cascade: the position's first code id and this source's place in the load order. */
    public String primeRit;
    public int adLoadSeq;

    /**
     * The parent stores the index first, then adLoadSeq follows it; setIndex(2) makes
     * setCascadeParams send a load sequence of 2.
     */
    @Override
    public void setIndex(int index) {
        super.setIndex(index);
        adLoadSeq = index;
    }

    /** Server bidding is on for this source. */
    public boolean isActive() {
        // Delegates to the parent's bidding-mode flag. startBidding, handleWin and handleLose all
        // check it before sending anything.
        return isBiddingMode();
    }

    /**
     * For tag "Banner" and positionId "9001", the result is "Banner 9001".
     */
    public String getLoadTag() {
        return tag + " " + positionId;
    }

    public TTAdNative createAdNative2() {
        return createAdNative();
    }

    /** Extra data of the request (the slot's extras) passed to the SDK as media extra. */
    public String getMediaExtra() {
        // Null when there is no slot or the slot has no extras. Otherwise it is the extras
        // object's toString text, which buildAdSlot sends as media extra.
        return adSlot != null && adSlot.getExtras() != null ? adSlot.getExtras().toString() : null;
    }

    /** The ad's own info (title, app...) as the SDK keeps it; the ad types that can read it override this. */
    public Object getExtraInfo() throws Throwable {
        // The default null makes parseAdInfo report nothing. An override must return an org.json
        // JSONObject, because parseAdInfo casts the result to that type.
        return null;
    }

    /**
     * This overload only applies the cascade parameters to an SDK builder. It shares its name with
     * the bid overload below but starts no load.
     */
    public void applyRitParams(AdSlot.Builder builder) {
        setCascadeParams(builder);
    }

    /**
     * Applies a server bid: the markup to load with, its price and its win/loss notice URLs (JSON lists), then loads.
     */
    public void applyRitParams(String adm, Double price, String winUrls, String lossUrls) {
        // The fields are set before startLoad because the load reads them: buildAdSlot sends
        // bidAdm through withBid, and later handleWin and handleLose parse sourceTag and bidToken.
        // The price is both stored in bidPrice and passed to setBidPrice, and updateAdSource runs
        // before the load starts.
        bidAdm = adm;
        bidPrice = price;
        setBidPrice(price);
        sourceTag = winUrls;
        bidToken = lossUrls;
        updateAdSource();
        startLoad();
    }

    /** Loads without a server bid. */
    public void beginLoad() {
        // Starts the same load as applyRitParams but leaves bidAdm, sourceTag and bidToken as they
        // are.
        startLoad();
    }

    /** The SDK failed to load: the chain moves on. */
    public void storeFailure(String message) {
        // Passes the message to the parent's onLoadFailed.
        onLoadFailed(message);
    }

    /** Reads the win/loss notice URLs from the loaded ad's media extra info. */
    public void hashMap2BundleV2(Map<String, Object> mediaExtraInfo) {
        // Same as applyExtraInfo: the map goes to handleTrackingParams, which reads only the two
        // notice keys.
        handleTrackingParams(mediaExtraInfo);
    }

    /** Notes a show problem of this source. */
    public void recordMessage(String message) {
        // recordMessage and recordLoad write the same statistics field, so the later call's
        // message replaces the earlier one.
        statistics.setErrorMessage(message);
    }

    /** Reads the win/loss notice URLs from the loaded ad's media extra info. */
    public void applyExtraInfo(Map<String, Object> mediaExtraInfo) {
        handleTrackingParams(mediaExtraInfo);
    }

    // ---- show: native (self-render) ads are drawn by the ad views in the slot's container (showNativeView)

    /** The loaded self-render ad for the ad views (native, feed; draw ads keep theirs as adRenderer). */
    public BaseAd adWrapper;
    public BaseAd adRenderer;

    /**
     * adWrapper comes first. adRenderer is used only when adWrapper is null, and null is returned
     * when neither is set; showNativeView then receives that null.
     */
    public BaseAd getNativeAd() {
        return adWrapper != null ? adWrapper : adRenderer;
    }

    /** The activity the ad is shown in. */
    public android.app.Activity showActivity;

    /**
     * Stores the activity through attachActivity and onResume but does not draw the ad. Drawing
     * happens in handleShow, which the resume and attach variants below call.
     */
    @Override
    public void showAd(android.app.Activity activity) {
        attachActivity(activity);
        onResume(activity);
    }

    public void attachActivity(android.app.Activity activity) {
        showActivity = activity;
    }

    /**
     * Only updates showActivity, unlike handleResume, which also shows the ad.
     */
    public void onResume(android.app.Activity activity) {
        showActivity = activity;
    }

    /** The activity is set (draw ads): the ad is shown in the slot's container. */
    public void onActivityAttached() {
        // Draws at once with whatever activity showActivity already holds.
        handleShow();
    }

    /** Shows the loaded self-render ad in the slot's container. */
    public void handleShow() {
        // getNativeAd is read at every call, so a later assignment to adWrapper or adRenderer
        // changes what the next show draws.
        showNativeView(getNativeAd());
    }

    public void handleResume(android.app.Activity activity) {
        // The activity is stored before showing, so showNativeView runs with it in place;
        // attachToActivityInternal follows the same order.
        showActivity = activity;
        handleShow();
    }

    public void attachToActivityInternal(android.app.Activity activity) {
        showActivity = activity;
        handleShow();
    }

    public void resumeAd() {
        handleShow();
    }

    /** Notes why the load goes on without a server bid. */
    public void recordLoad(String message) {
        // Called from doLoad with the code and message that caused the load without a bid.
        statistics.setErrorMessage(message);
    }
}
