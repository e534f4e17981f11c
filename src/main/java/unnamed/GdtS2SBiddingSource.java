/*
 * Builds a bid request for one ad placement from app, screen, network and device-identifier data,
 * sends it by HTTP POST, and hands the caller a GDTS2SBiddingBean.Resp through a BidCallback.
 * requestBid reads getAllowFallback from AdConfigManager2 and picks one of two paths.
 * loadProtobufBid fills protobuf builders and sends them through ProtobufRequestFactory.
 * loadJsonBid fills BidRequest fields, serializes them with fastjson, posts them as a Volley
 * JsonObjectRequest, and copies the JSON reply field by field back into a Resp. Both paths compute
 * the same connection-type code and report failures as a message string through onError, and the
 * single instance is created lazily by SingletonHolder.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GDT S2S竞价源管理器，单例模式
 *
 * 职责:
 * 1. 封装广点通(GDT)竞价请求的构建
 * 2. 支持Protobuf和JSON两种请求格式
 * 3. 管理竞价请求的发送和响应处理
 * 4. 收集并填充竞价请求所需的设备和应用信息
 *
 * <p>单例获取方式：
 * <pre>{@code
 * GdtS2SBiddingSource.getInstance()
 * }</pre>
 */
public final class GdtS2SBiddingSource extends NetworkRequestBase {
    /**
     * Private, so instances come only from SingletonHolder; the application context is read from
     * Bootstrap once, when the holder class is first initialized, and handed to the base class, so
     * Bootstrap must be able to supply it by then.
     */
    private GdtS2SBiddingSource() {
        super(Bootstrap.getApplicationContext());
    }

    /**
     * 获取GdtS2SBiddingSource的单例实例
     *
     * @return GdtS2SBiddingSource的唯一实例
     */
    public static GdtS2SBiddingSource getInstance() {
        // Delegates to SingletonHolder, so the first call anywhere in the process is the one that
        // constructs the instance.
        long now4CallMethod = System.currentTimeMillis();
        GdtS2SBiddingSource result = SingletonHolder.getInstance();
        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
        // Elapsed milliseconds are printed only when they exceed the constant in this comparison;
        // the same check closes every method and listener in this class and never changes a return
        // value or callback.
        if (spend4CallMethod > 1714359519457L) {
            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 请求GDT竞价
     * 根据配置决定使用JSON协议或Protobuf协议发送请求
     *
     * @param appId 应用ID
     * @param placementId 广告位ID (tagid)
     * @param buyerId 买家ID
     * @param ip 用户IP地址
     * @param callback 竞价结果回调
     */
    public void requestBid(String appId, String placementId, String buyerId, String ip,
                           BidCallback<GDTS2SBiddingBean.Resp> callback) {
        // The span timed here ends when the chosen load method returns; for the JSON path that is
        // once the Volley request is queued, before any reply arrives, so it covers request
        // building rather than the network round trip.
        long now4CallMethod = System.currentTimeMillis();
        // 根据配置选择使用JSON或Protobuf协议
        boolean useJson = AdConfigManager2.getInstance().getAllowFallback();
        // A true flag selects the JSON path, the only one that receives ip; the protobuf request
        // has no IP field, so ip is dropped when the flag is false. Either way the callback gets a
        // GDTS2SBiddingBean.Resp, so callers need not know which wire format was used.
        if (useJson) {
            // 使用JSON协议发送请求
            loadJsonBid(appId, placementId, buyerId, ip, callback);
        } else {
            // 使用Protobuf协议发送请求
            loadProtobufBid(appId, placementId, buyerId, callback);
        }
        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
        if (spend4CallMethod > 1714359519457L) {
            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用Protobuf协议发送竞价请求
     *
     * @param appId 应用ID
     * @param placementId 广告位ID
     * @param buyerId 买家ID
     * @param callback 竞价结果回调
     */
    private void loadProtobufBid(String appId, String placementId, String buyerId,
                                 final BidCallback<GDTS2SBiddingBean.Resp> callback) {
        // Every helper value below passes through StringUtil2.nullToEmpty because
        // protobuf-generated setters throw NullPointerException on null, which would abort
        // building the whole request; the JSON path assigns the same values without that guard.
        long now4CallMethod = System.currentTimeMillis();
        // 获取网络类型
        NetworkType networkType = NetworkUtils.getNetworkType();
        // 连接类型映射
        int connectionType;
        // Maps the NetworkUtils type to an integer code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6,
        // and any other type, such as no connection or an unknown one, 0. A device on Wi-Fi
        // therefore sends connectiontype 2. loadJsonBid repeats this table, so a change here must
        // be made there too.
        if (networkType == NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkType.NETWORK_4G) {
            connectionType = 6;
        } else {
            connectionType = 0;
        }

        // 构建请求对象
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(GDTS2SBiddingBean.Ext.newBuilder()
                        .setBuyerId(StringUtil2.nullToEmpty(buyerId))
                        .build())
                .setApp(GDTS2SBiddingBean.App.newBuilder()
                        .setId(StringUtil2.nullToEmpty(appId))
                        // 应用包名
                        .setBundle(StringUtil2.nullToEmpty(AppUtils.getAppPackageName()))
                        // 应用名称
                        .setName(StringUtil2.nullToEmpty(AppUtils.getAppName()))
                        .build())
                .addImp(GDTS2SBiddingBean.Imp.newBuilder()
                        .setBidfloorcur(StringDecoder.decode(new byte[]{},
                                                              new byte[]{})
                        )
                        // 广告位ID
                        .setTagid(StringUtil2.nullToEmpty(placementId))
                        .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                                .setH(ScreenUtils.getAppScreenHeight())
                                .setW(ScreenUtils.getAppScreenWidth())
                                .build())
                        .build())
                .setDevice(GDTS2SBiddingBean.Device.newBuilder()
                        .setUa(StringUtil2.nullToEmpty(DeviceInfo.getUserAgent()))
                        .setH(ScreenUtils.getScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .setConnectiontype(connectionType)
                        .setIfa(StringUtil2.nullToEmpty(DeviceInfo.getImei(Bootstrap.getApplicationContext())))
                        .setMake(StringUtil2.nullToEmpty(Build.MANUFACTURER))
                        .setModel(StringUtil2.nullToEmpty(Build.MODEL))
                        .setOsv(StringUtil2.nullToEmpty(Build.VERSION.RELEASE))
                        .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                                .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .build())
                        .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                                .setOaid(StringUtil2.nullToEmpty(Bootstrap.getStore().getOaid()))
                                .setAndroidId(StringUtil2.nullToEmpty(DeviceInfoCollector.getDeviceId(Bootstrap.getApplicationContext())))
                                .build())
                        .build())
                .build();

        // 创建Protobuf请求
        ProtobufRequestFactory request = (ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(appContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setPayload(req)
                .setUrl(DeviceInfoCollector.buildSignature(DeviceInfoCollector.getCarrierName(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                // 成功回调
                .setSuccessListener(new Response.Listener<GDTS2SBiddingBean.Resp>() {
                    // Receives the already parsed Resp; the JsonFormat text dump is built only
                    // when AppLog.isEnabled() is true, so the cost of printing the whole message
                    // is paid only while logging is on.
                    @Override
                    public void onResponse(GDTS2SBiddingBean.Resp res) {
                        long now4CallMethod = System.currentTimeMillis();
                        if (AppLog.isEnabled()) {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(res));
                        }
                        // The response is forwarded unchanged with no check on its seatbid list,
                        // so the callback has to cope with a successful reply that holds no bids.
                        callback.onSuccess(res);
                        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
                        if (spend4CallMethod > 1714359519457L) {
                            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                })
                // 错误回调
                .setErrorListener(new Response.ErrorListener() {
                    // Runs when the protobuf request fails; it only forwards the message and,
                    // unlike the JSON error listener, logs nothing.
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        long now4CallMethod = System.currentTimeMillis();
                        // VolleyError.getMessage() returns null when the error was created without
                        // a message, so onError can receive null on this path, whereas the JSON
                        // path starts from a default string.
                        callback.onError(e.getMessage());
                        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
                        if (spend4CallMethod > 1714359519457L) {
                            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                })
                .build();
        // 执行请求
        request.execute();
        // The result is not returned here; it arrives later through the success or error listener
        // attached above.
        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
        if (spend4CallMethod > 1714359519457L) {
            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 使用JSON协议发送竞价请求
     *
     * @param appId 应用ID
     * @param placementId 广告位ID
     * @param buyerId 买家ID
     * @param ip 用户IP
     * @param callback 竞价结果回调
     */
    private void loadJsonBid(String appId, String placementId, String buyerId, String ip,
                             final BidCallback<GDTS2SBiddingBean.Resp> callback) {
        // Fields are assigned straight from the helpers without null guards; fastjson's
        // JSON.toJSONString leaves null fields out by default, so a missing value such as an
        // absent OAID is simply not sent, instead of being sent as an empty string as in the
        // protobuf path.
        long now4CallMethod = System.currentTimeMillis();
        // 构建JSON格式的请求对象
        BidRequest bidRequest = new BidRequest();
        // 生成请求ID
        bidRequest.id = EventReporter3.getSdkString();

        // 构建展示机会信息
        BidRequest.Impression impression = new BidRequest.Impression();
        // Both the request id and the impression id are taken from EventReporter3.getSdkString(),
        // in separate calls.
        impression.id = EventReporter3.getSdkString();
        // 设置竞价底价币种
        impression.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 设置视频广告信息
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        // Video dimensions come from the app's visible screen area in pixels, the same calls used
        // for the protobuf Video builder.
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();
        impression.video = video;

        // 设置广告位ID
        impression.tagId = placementId;

        // 设置展示机会列表
        List<BidRequest.Impression> impressions = new ArrayList<>();
        // Exactly one impression is built, so each call bids on a single placement.
        impressions.add(impression);
        bidRequest.imp = impressions;

        // 构建应用发布者信息
        BidRequest.Publisher publisher = new BidRequest.Publisher();
        // appId is the caller's value, while bundle and name are read from the running app through
        // AppUtils, so they always describe the host application.
        publisher.id = appId;
        publisher.bundle = AppUtils.getAppPackageName();
        publisher.name = AppUtils.getAppName();
        bidRequest.app = publisher;

        // 构建设备信息
        BidRequest.Device device = new BidRequest.Device();
        device.ua = DeviceInfo.getUserAgent();
        device.h = ScreenUtils.getScreenHeight();
        device.w = ScreenUtils.getAppScreenWidth();

        // 设置网络连接类型
        NetworkType networkType = NetworkUtils.getNetworkType();
        // Same table as in loadProtobufBid: a 4G connection yields 6 and an unrecognized type
        // yields 0.
        if (networkType == NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }

        // 设置设备标识符
        device.ifa = DeviceInfo.getImei(Bootstrap.getApplicationContext());
        // Must follow the ifa assignment because it is derived from that value, so didMd5 and ifa
        // always describe the same identifier.
        device.didMd5 = HashUtils.md5(device.ifa);

        // Only the JSON request carries the caller-supplied IP; it is sent as given, and a null ip
        // is left out by fastjson.
        device.ip = ip;
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        // Make, model and OS release come from android.os.Build, the same values the protobuf path
        // sends.
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        // OAID comes from the Bootstrap store and the android id from DeviceInfoCollector, the
        // same sources as the protobuf DeviceExt, so both paths send the same identifiers apart
        // from null handling.
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = Bootstrap.getStore().getOaid();
        deviceExt.androidId = DeviceInfoCollector.getDeviceId(Bootstrap.getApplicationContext());
        device.ext = deviceExt;

        bidRequest.device = device;

        // 设置App扩展信息
        BidRequest.App app = new BidRequest.App();
        // buyerId travels in the request's ext object, mirroring Ext.buyerId in the protobuf
        // request.
        app.buyerId = buyerId;
        bidRequest.ext = app;

        // 广点通竞价请求地址
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Covers what can fail before sending, namely reparsing the fastjson output into an
        // org.json JSONObject and queuing the request; a failure here calls onError from inside
        // requestBid, on the caller's thread, before requestBid returns.
        try {
            // 将请求对象转换为JSON格式发送
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            // Unlike the protobuf success listener, these log calls are not wrapped in
            // AppLog.isEnabled(), so the concatenations and jsonObject.toString() are evaluated on
            // every request.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + url);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + jsonObject.toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}));

            // 添加请求到队列
            QueueManager.getDefaultQueue(Bootstrap.getApplicationContext())
                    .add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                // Volley has already parsed the body into a JSONObject; after
                                // logging, the reply is copied field by field into a Resp.Builder
                                // so that callers get the same type as from the protobuf path.
                                @Override
                                public void onResponse(JSONObject response) {
                                    long now4CallMethod = System.currentTimeMillis();
                                    AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + url);
                                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                                                new byte[]{}) + response.toString());
                                    AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The whole conversion sits in this try so that any runtime
                                    // failure, notably a price that is not a number, ends in
                                    // callback.onError instead of escaping the listener; no
                                    // partial Resp is delivered in that case.
                                    try {
                                        // 手动构建Protobuf响应对象
                                        GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder();

                                        // Top-level string fields use optString with an empty
                                        // default, so a missing key yields "" instead of an
                                        // exception and the protobuf setter is never handed null.
                                        builder.setId(response.optString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}), ""));
                                        builder.setBidid(response.optString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}), ""));
                                        builder.setCur(response.optString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}), ""));
                                        builder.setToken(response.optString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}), ""));
                                        builder.setNbr(response.optString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}), ""));

                                        // 解析席位列表
                                        JSONArray seatBidsArray = response.optJSONArray(StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                        // A missing or empty seatbid array leaves the Resp without
                                        // seats, and it still goes to onSuccess, so the caller
                                        // sees a success with zero bids rather than an error.
                                        if (seatBidsArray != null && seatBidsArray.length() > 0) {
                                            for (int i = 0; i < seatBidsArray.length(); i++) {
                                                // optJSONObject returns null for entries that are
                                                // not JSON objects; those entries are skipped and
                                                // the rest are still read.
                                                JSONObject seatBidObject = seatBidsArray.optJSONObject(i);
                                                if (seatBidObject != null) {
                                                    GDTS2SBiddingBean.SeatBid.Builder seatBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                                    // The seat name uses the same empty-string default
                                                    // as the top-level fields.
                                                    seatBuilder.setSeat(seatBidObject.optString(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}), ""));

                                                    // 解析出价列表
                                                    JSONArray bidArray = seatBidObject.optJSONArray(StringDecoder.decode(new byte[]{},
                                                            new byte[]{}));
                                                    // Bids are read with the same null-or-empty guard as
                                                    // the seats, so a seat without a bid array is kept
                                                    // with no bids.
                                                    if (bidArray != null && bidArray.length() > 0) {
                                                        for (int j = 0; j < bidArray.length(); j++) {
                                                            JSONObject bidObject = bidArray.optJSONObject(j);
                                                            if (bidObject != null) {
                                                                GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder();

                                                                // 价格在JSON中为字符串，Protobuf中为double
                                                                String priceStr = bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), StringDecoder.decode(new byte[]{},
                                                                                new byte[]{}));
                                                                // The price arrives as a string and
                                                                // Double.parseDouble converts it, so "12.5" becomes
                                                                // 12.5; a value that is not a number throws
                                                                // NumberFormatException, which the catch below turns
                                                                // into onError for the whole reply, discarding every
                                                                // other bid.
                                                                bidBuilder.setPrice(Double.parseDouble(priceStr));

                                                                // The URL, id and creative fields all fall back to
                                                                // "" when absent, like the top-level fields.
                                                                bidBuilder.setLurl(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setNurl(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setId(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setImpid(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setCid(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setCrid(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));
                                                                bidBuilder.setBundle(bidObject.optString(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), ""));

                                                                // Height and width fall back to the device size sent
                                                                // in this same request, which the listener captures
                                                                // through bidRequest; a bid without h gets the value
                                                                // that came from ScreenUtils.getScreenHeight().
                                                                bidBuilder.setH(bidObject.optInt(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), bidRequest.device.h));
                                                                bidBuilder.setW(bidObject.optInt(StringDecoder.decode(new byte[]{},
                                                                        new byte[]{}), bidRequest.device.w));

                                                                // Bids are appended in array order, so their order
                                                                // in the Resp follows the reply with non-object
                                                                // entries removed.
                                                                seatBuilder.addBid(bidBuilder.build());
                                                            }
                                                        }
                                                    }

                                                    // The seat is added even when none of its bids were
                                                    // usable, so a seat can appear with an empty bid
                                                    // list.
                                                    builder.addSeatbid(seatBuilder.build());
                                                }
                                            }
                                        }

                                        // 构建Protobuf对象并回调
                                        GDTS2SBiddingBean.Resp _response = builder.build();
                                        // onSuccess runs inside the try, so an exception thrown by
                                        // the callback itself is also caught and then reported
                                        // through onError after onSuccess has already been
                                        // entered.
                                        callback.onSuccess(_response);
                                    } catch (Exception e) {
                                        // The exception message is passed on as it is and may be
                                        // null for exceptions created without one.
                                        callback.onError(e.getMessage());
                                    }

                                    long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
                                    if (spend4CallMethod > 1714359519457L) {
                                        System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    long now4CallMethod = System.currentTimeMillis();
                                    // errorCode starts from a decoded default and is replaced by
                                    // the Volley message whenever an error object is present; that
                                    // message can itself be null, and then null is logged and
                                    // passed on.
                                    String errorCode = StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    if (error != null) {
                                        errorCode = error.getMessage();
                                    }
                                    AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + url);
                                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + errorCode);
                                    AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The caller receives the same string that was just logged, so
                                    // log lines and callback errors can be matched.
                                    callback.onError(errorCode);
                                    long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
                                    if (spend4CallMethod > 1714359519457L) {
                                        System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }
                            }));

        } catch (Exception e) {
            // Reached only for failures before the request is queued, such as fastjson output that
            // org.json cannot parse; no request is sent in that case.
            callback.onError(e.getMessage());
        }

        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
        if (spend4CallMethod > 1714359519457L) {
            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; neither bid path reads a base URL, because the protobuf request sets its URL
     * through setUrl and the JSON request posts to its own url string.
     */
    @Override
    public String getBaseUrl() {
        long now4CallMethod = System.currentTimeMillis();
        long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
        if (spend4CallMethod > 1714359519457L) {
            System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 单例模式实现
     * 使用内部类持有唯一实例，确保线程安全
     */
    public static class SingletonHolder {
        /**
         * 唯一实例
         */
        private static final GdtS2SBiddingSource INSTANCE =
                new GdtS2SBiddingSource();

        /**
         * The private constructor prevents creating holders. The holder class, and with it
         * INSTANCE, is initialized on the first call to its getInstance, and the JVM's
         * class-initialization locking makes that happen exactly once even with concurrent
         * callers.
         */
        private SingletonHolder() {}

        /**
         * 获取单例实例
         *
         * @return GdtS2SBiddingSource的唯一实例
         */
        public static GdtS2SBiddingSource getInstance() {
            long now4CallMethod = System.currentTimeMillis();
            // Returns the field without any check, because class initialization has already built
            // INSTANCE before this line can run.
            GdtS2SBiddingSource result = INSTANCE;
            long spend4CallMethod = System.currentTimeMillis() - now4CallMethod;
            if (spend4CallMethod > 1714359519457L) {
                System.out.println(spend4CallMethod + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
