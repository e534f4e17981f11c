/*
 * Base loader for Baidu-backed ads on top of AdLoader. It turns bid strings into prices, labels
 * the bid state, passes errors to the listener, puts cached bid results into the Baidu request
 * parameters and reads ad material fields by reflection for AdInfoReporter. The ratio field is
 * shared state: parseRatio writes it and getStatusName reads it together with isLoaded. Many
 * public fields and methods are alias names for the Baidu loaders. The fields copy inherited
 * values at construction, and the methods forward to a few core calls: failOnce, resetState,
 * showContainer and setEcpm.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Loader 层
 */
public abstract class AdLoaderBase extends AdLoader {
    /**
     * 赢价未设置
     */
    private static final double UNSET_VALUE = -1f;
    /**
     * 赢价错误
     */
    private static final double ERROR_VALUE = -2f;
    /**
     * 最小正数
     */
    private static final double MIN_POSITIVE = Double.MIN_VALUE;


    /**
     * 竞价赢价
     */
    private double ratio = MIN_POSITIVE;

    /**
     * Everything goes to AdLoader; only after super returns do the alias field initializers below
     * run, so they capture what the inherited fields hold at that moment.
     */
    public AdLoaderBase(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdSlot2 slot, String positionId) {
        super(context, request, positionConfigItem, listener, slot, positionId);
    }

    /**
     * 获取当前状态
     */
    public final String getStatusName() {
        long startTime = System.currentTimeMillis();
        String status;
        // The branch comes from ratio alone. UNSET_VALUE means parseRatio got null or empty text.
        // MIN_POSITIVE is the initial value, meaning no price has been parsed, and that case is
        // split by isLoaded. Any other value takes the last branch, for example a parsed price of
        // 3.5.
        if (ratio == UNSET_VALUE) {
            //未设置
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ratio == MIN_POSITIVE) {
            //未赢(也有可能是加载中)
            if (isLoaded()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            //赢价
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return status;
    }


    /**
     * 通知错误
     */
    public void notifyError(int i, String message) {
        long startTime = System.currentTimeMillis();
        // With no listener nothing is notified. An AdListener4 gets both the code and the message
        // wrapped in a StateRecord; any other listener gets only the message through onAdFailed.
        if (adListener != null) {
            if (adListener instanceof AdListener4) {
                ((AdListener4) adListener).onAdError(new StateRecord(i, message));
            } else {
                adListener.onAdFailed(message);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 获取类对象的所有属性
     */
    public String describeFields(Object o) {
        // Only fields declared on the runtime class itself are listed, static ones included, not
        // inherited ones; a null argument fails at getClass.
        long startTime = System.currentTimeMillis();
        // 获取类对象
        Class<?> clazz = o.getClass();

        // 用于存储字段信息的字符串构建器
        StringBuilder builder = new StringBuilder();

        // 获取一个系统属性，用于字符串连接
        String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 添加类对象的完整类名到字符串构建器
        builder.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(property);

        // 遍历并处理类对象的所有字段
        for (Field field : clazz.getDeclaredFields()) {
            // setAccessible lets private fields be read. If get still throws
            // IllegalAccessException, obj stays null and the text null is written as the value.
            field.setAccessible(true); // 允许通过反射访问私有字段

            builder.append("  ").append(field.getName()) // 添加字段名称
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 获取字段值
            Object obj = null;
            try {
                obj = field.get(o);
            } catch (IllegalAccessException e) {
            }

            builder.append(obj).append(property); // 添加字段值
        }

        // 添加结尾并返回结果
        String result = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    /**
     * 是否已经加载
     */
    public final boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean z = false;
        // Only loadStatus 5 counts as loaded; every other status gives false.
        if (loadStatus == 5) {
            z = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518616L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * 上报广告相关信息
     */
    @Override
    public void reportAdInfo() {
        long startTime = System.currentTimeMillis();
        String source = null;
        String postId = null;
        String title = null;
        String im = null;
        String adFrom = null;

        //获取物料信息
        Object adObj = null;
        try {
            // The base createSourceObject returns null, so only subclasses that override it supply
            // material. A Throwable from it is logged and leaves adObj null, so all five values
            // stay null.
            adObj = createSourceObject();
        } catch (Throwable throwable) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        if (adObj != null) {
            //反射
            ReflectUtils reflect = ReflectUtils.reflect(adObj);
            // Six fields are read by name from the ad object. The pull-time value only goes to the
            // debug log and is never passed to AdInfoReporter.
            Object del_source = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object del_post_id = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object del_title = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object del_im = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object del_adFrom = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object del_pull_time = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            //只取字符串类型的值
            if (del_source instanceof String) {
                source = (String) del_source;
            }
            if (del_post_id instanceof String) {
                postId = (String) del_post_id;
            }
            if (del_title instanceof String) {
                title = (String) del_title;
            }
            if (del_im instanceof String) {
                im = (String) del_im;
            }
            if (del_adFrom instanceof String) {
                adFrom = (String) del_adFrom;
            }
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    postId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    title + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    im + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adFrom + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    del_pull_time);

        }

        //上报
        AdInfoReporter.setTitle(title);
        // The setters run even when nothing was read, so in that case each one is called with
        // null.
        AdInfoReporter.setAdFrom(adFrom);
        AdInfoReporter.setIm(im);
        AdInfoReporter.setPostId(postId);
        AdInfoReporter.setSource(source);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * 构建请求参数
     */
    public RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        //竞赢价格
        ArrayMap<String, String> map = BidRecordCache.getInstance().buildReportMap(getAdPositionType(), isLoaded());
        AppLog.logVerbose(logTag, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isLoaded()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionCode).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(map != null ? map.toString() : "").toString());
        if (map != null) {
            //竞拍比价参数
            String firstExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Four entries are copied from the map into the request as custom extras, one
            // addCustExt per entry, chained on the builder each call returns.
            RequestParameters.Builder extBuilder = builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), firstExt);

            String secondExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extBuilder = extBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), secondExt);

            String thirdExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extBuilder = extBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdExt);

            String fourthExt = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The return value of the last addCustExt is not kept; the method returns the builder
            // created at the start.
            extBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthExt);

            // The whole map, as text, is kept as bid info for reporting.
            AdInfoReporter.setBidInfo(map.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    /**
     * 解析竞拍参数
     */
    public final double parseRatio(@Nullable String bidStr) {
        long startTime = System.currentTimeMillis();
        // With no bid text, ratio becomes UNSET_VALUE (-1) and that value is returned, so
        // getStatusName reports the unset state.
        if (bidStr == null || bidStr.isEmpty()) {
            // 如果bid为空，无法继续进行计算，直接返回
            ratio = UNSET_VALUE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518617L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return UNSET_VALUE;
        }
        try {
            // The number is divided by 100, so "350" becomes 3.5. Text that does not parse, such
            // as "abc", leaves ratio at ERROR_VALUE (-2).
            ratio = Double.parseDouble(bidStr);
            ratio /= 100;
        } catch (Exception e) {
            ratio = ERROR_VALUE;
        }
        double ratio1 = ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ratio1;
    }

    /**
     * 基于loader层的数据查询优势广告源
     *
     */
    public HashMap<String, Object> toSourceCodeMap(AdLoader durationLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> configMap = new HashMap<>();
        if (durationLoader != null) {
            // The price is scaled by 100 and truncated toward zero, so 3.456 gives 345. A null
            // loader yields an empty map.
            Integer ratio100 = Integer.valueOf((int) (durationLoader.getPrice() * 100));
            configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio100);

            //设置adBase参数
            String loaderPositionCode = durationLoader.getAdSource().getPositionCode();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 1;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 2;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 3;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 4;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 5;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loaderPositionCode)) {
                Integer value = 9;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            } else {
                Integer value = 10;
                configMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return configMap;
    }

    /**
     * 判断本广告是否可用
     */
    @Override
    public boolean isEnabled() {
        // The base loader always reports itself as usable; subclasses may override this.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * 获取用于反射读取物料信息的对象，默认没有
     */
    public Object createSourceObject() throws Throwable {
        // Default hook for reportAdInfo: returning null means no material is read by reflection.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518617L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    // ---------------------------------------------------------------- names the Baidu loaders use

    /** The loader's listener under the Baidu loaders' names. */
    public AdListener2 listener = adListener;
    public AdListener2 callback = adListener;
    public String tag = logTag;
    public String logId = logTag;
    /** The Baidu ad place id (the position's code id) under the loaders' names. */
    public String posId = positionId;
    public String codeId = positionId;
    public String slotId = positionId;
    public String placementId = positionId;
    public String adUnitId = positionId;
    public String appId = positionId;
    public AdSlot2 slot = adSlot;
    public Context hostContext = context;
    /** 2 once the ad was put on screen. */
    public int showState;
    /** The loaded self-render ad for the ad views, under the loaders' names. */
    public BaseAd feedContainer;
    public BaseAd displayAd;
    public BaseAd currentAd;
    public BaseAd baseAd;
    public BaseAd displayer;

    /**
     * Order of preference: feedContainer, displayAd, currentAd, baseAd, then displayer. The result
     * is null when all five are null.
     */
    public BaseAd getNativeAd() {
        if (feedContainer != null) {
            return feedContainer;
        }
        if (displayAd != null) {
            return displayAd;
        }
        if (currentAd != null) {
            return currentAd;
        }
        return baseAd != null ? baseAd : displayer;
    }

    /**
     * getSlot, getPolicy, isBiddingMode and getRequest only forward to the inherited getters;
     * getPolicy and getRequest return the same request.
     */
    public AdSlot2 getSlot() {
        return getAdSlot();
    }

    public AdRequestBase getPolicy() {
        return getAdRequest();
    }

    public boolean isBiddingMode() {
        return isBidding();
    }

    /**
     * Both setters pass the value to setEcpm unchanged.
     */
    public void applyEcpm(Double ecpm) {
        setEcpm(ecpm);
    }

    public void setEcpmPrice(Double ecpm) {
        setEcpm(ecpm);
    }

    // load failure: the first call with the load still open ends it (the chain moves on); later ones only note the text

    public void failOnce(String message) {
        // A non-null message replaces errorMessage and is also given to statistics; a null message
        // keeps the earlier text, which is then used for the failure call.
        if (message != null) {
            errorMessage = message;
            statistics.setErrorMessage(message);
        }
        // onLoadFailed runs only while loadFinished is false. This class never sets loadFinished
        // itself, so whether later calls still fail the load depends on the inherited code.
        if (!loadFinished) {
            onLoadFailed(errorMessage);
        }
    }

    /**
     * These five methods pass their message to failOnce.
     */
    public void setMessage(String message) {
        failOnce(message);
    }

    public void setError(String message) {
        failOnce(message);
    }

    public void recordFailure(String message) {
        failOnce(message);
    }

    public void recordError(String message) {
        failOnce(message);
    }

    public void reportNoAd(String message) {
        failOnce(message);
    }

    /**
     * These four methods call failOnce with no text, so any message stored earlier is reused.
     */
    public void finishFailedLoad() {
        failOnce(null);
    }

    public void loadFailed() {
        failOnce(null);
    }

    public void notifyFailure() {
        failOnce(null);
    }

    public void finish() {
        failOnce(null);
    }

    // the SDK answer had no ad: forget the previous one (a failure call follows)

    public void resetState() {
        // Only the ready and adAvailable flags are cleared; load status, the stored ad fields and
        // showState are left as they were.
        ready = false;
        adAvailable = false;
    }

    /**
     * reset, releaseLoader and retry all do only resetState.
     */
    public void reset() {
        resetState();
    }

    public void releaseLoader() {
        resetState();
    }

    public void retry() {
        resetState();
    }

    // show

    /** Puts the loaded self-render ad on screen in the slot's container (the show step). */
    public void showContainer() {
        // showState is set before the view call, and the ad passed on is whatever getNativeAd
        // finds, which may be null.
        showState = 2;
        showNativeView(getNativeAd());
    }

    /**
     * notifyShown and finishShow both run the full show step.
     */
    public void notifyShown() {
        showContainer();
    }

    public void finishShow() {
        showContainer();
    }

    /** The price level the Baidu SDK gives (fen per thousand) as yuan. */
    public double parseEcpm(String ecpmLevel) {
        // Same parsing as parseRatio, so it also updates ratio; for example "250" gives 2.5, and
        // empty or unparsable text gives -1 or -2.
        return parseRatio(ecpmLevel);
    }

    /** The user id given to the reward video (server-side reward check): this device's id. */
    public String getUserId() {
        // The id comes from DeviceInfoCollector for the loader's context, so it is the same for
        // every loader on this device.
        return DeviceInfoCollector.getDeviceId(context);
    }

    /** The loaded native ad is to be drawn now (in the slot's container). */
    public void renderAd() {
        // Drawing is the same show step, so showState also becomes 2.
        showContainer();
    }

    /** The extra info a reward video carries back to the server: the position and (when asked) the user id. */
    public String buildExtraInfo(boolean withUser) {
        // The result is JSON text with a positionId entry and, when withUser is true, a userId
        // entry; a JSONException is ignored and whatever was put before it is still returned.
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("positionId", positionId);
            if (withUser) {
                extra.put("userId", getUserId());
            }
        } catch (org.json.JSONException ignored) {
        }
        return extra.toString();
    }

    public AdRequestBase getRequest() {
        return getAdRequest();
    }

    /** Notes what happened (a show that could not happen). */
    public void recordEvent(String message) {
        // Unlike failOnce, this only stores the message and never fails the load.
        setErrorMessage(message);
    }

    public void notifyFailure(String message) {
        failOnce(message);
    }

    /**
     * Unlike failOnce, the code is passed on and the message is not stored in errorMessage or
     * statistics here; the call is skipped once loadFinished is true.
     */
    public void notifyFailed(int code, String message) {
        if (!loadFinished) {
            onLoadFailed(code, message);
        }
    }

    /**
     * reportEcpm and reportEcpmInternal pass the value to setEcpm unchanged, with no division by
     * 100 as in parseEcpm.
     */
    public void reportEcpm(double ecpm) {
        setEcpm(ecpm);
    }

    public void reportEcpmInternal(double ecpm) {
        setEcpm(ecpm);
    }
}
