/*
 * A single shared S2SBidder sends server-to-server bid requests. It gathers app, device and
 * network details into an S2SRequest and posts it as JSON. requestS2SBid fills one impression, the
 * app block and the device block. It serializes the request with fastjson into an org.json
 * JSONObject and sends it through a JsonRequest2 built with the app context. The success listener
 * parses the reply into S2SResultResponse for bidhandler.onSuccess, and the error listener passes
 * the error message to bidhandler.onError. The instance lives in SingletonHolder, so the JVM
 * creates it on first access to that holder class.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SRequest;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class S2SBidder extends NetworkRequestBase {

    /**
     * Delegates to SingletonHolder, so every caller gets the same instance.
     */
    public static S2SBidder getInstance() {
        long startTime = System.currentTimeMillis();

        S2SBidder instance = SingletonHolder.getInstance();

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359518831L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

        return instance;
    }

    /**
     * Builds and sends one bid request for the given app id, placement and sdkToken. The result
     * arrives only through bidhandler, since this method returns nothing.
     */
    public final void requestS2SBid(String id, String placementid, String sdkToken, BidCallback<S2SResultResponse> bidhandler) {
        long startTime = System.currentTimeMillis();

        S2SRequest request = new S2SRequest();
        // The request carries exactly one impression, which holds the placement id and decoded
        // display-manager, version and floor-currency strings.
        S2SRequest.Imp imp = new S2SRequest.Imp();
        imp.placementid = placementid;
        var managerBytes = new byte[0];
        var managerKey = new byte[0];
        imp.displaymanager = StringDecoder.decode(managerBytes, managerKey);
        var versionBytes = new byte[0];
        byte[] versionKey = new byte[0];
        imp.displaymanagerver = StringDecoder.decode(versionBytes, versionKey);
        var currencyBytes = new byte[0];
        byte[] textBytes = new byte[0];
        imp.bidfloorcur = StringDecoder.decode(currencyBytes, textBytes);
        List<S2SRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        request.imp = imps;
        S2SRequest.App app = new S2SRequest.App();
        app.id = id;
        app.ver = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        request.app = app;
        S2SRequest.Device device = new S2SRequest.Device();
        device.ua = DeviceInfo.getUserAgent();
        device.devicetype = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        var osBytes = new byte[0];
        byte[] keyBytes = new byte[0];
        device.os = StringDecoder.decode(osBytes, keyBytes);
        device.osv = Build.VERSION.RELEASE;
        device.h = ScreenUtils.getScreenHeight();
        // h uses getAppScreenWidth's counterpart pair: h is the full screen height but w is the
        // app screen width, while screenheight and scrennwidth below both use full-screen values,
        // so w and scrennwidth can differ.
        device.w = ScreenUtils.getAppScreenWidth();
        textBytes = new byte[0];
        keyBytes = new byte[0];
        device.language = StringDecoder.decode(textBytes, keyBytes);
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        // mccmnc is set only when the operator name matches one of three decoded strings. The hash
        // picks the case and equals confirms the match; any other operator leaves mccmnc unset.
        switch(simOperator.hashCode()) {
            case 618558396:
                if(simOperator.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                    device.mccmnc = StringDecoder.decode(new byte[0], new byte[0]);
                }
                break;
            case 618596989:
                if(simOperator.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                    device.mccmnc = StringDecoder.decode(new byte[0], new byte[0]);
                }
                break;
            case 618663094:
                if(simOperator.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                    device.mccmnc = StringDecoder.decode(new byte[0], new byte[0]);
                }
        }

        // Network type codes: ethernet is 101, Wi-Fi is 100, 2G, 3G and 4G are 2, 3 and 4, and any
        // other type, such as none or unknown, is 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if(networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectiontype = 101;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectiontype = 100;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectiontype = 2;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectiontype = 3;
        } else if(networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectiontype = 4;
        } else {
            device.connectiontype = 0;
        }

        // Each identifier is sent both as is and as an MD5 hash from HashUtils.md5.
        device.imei = DeviceInfo.getImei(Bootstrap.getApplicationContext());
        device.imeimd5 = HashUtils.md5(device.imei);
        device.oaid = Bootstrap.getStore().getOaid();
        device.oaidmd5 = HashUtils.md5(device.oaid);
        device.dpid = DeviceInfo.getDeviceId(Bootstrap.getApplicationContext());
        device.dpidmd5 = HashUtils.md5(device.dpid);
        device.screenheight = ScreenUtils.getScreenHeight();
        device.scrennwidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.sdkToken = sdkToken;
        String baseHost = UrlHelper.getHost();
        String segment = StringDecoder.decode(new byte[0], new byte[0]);
        textBytes = new byte[0];
        osBytes = new byte[0];
        // The URL is built here from UrlHelper's host and two decoded parts, not from getBaseUrl.
        String url = UrlHelper.buildUrl(baseHost, segment, StringDecoder.decode(textBytes, osBytes));

        try {
            // fastjson writes the request to a string, which org.json then parses. A JSONException
            // from that parse skips sending, so bidhandler is never called.
            JSONObject body = new JSONObject(JSON.toJSONString(request));
            // setMethod(1) sets the HTTP method, and the success listener turns the reply's string
            // form back into an S2SResultResponse.
            JsonRequest2.Builder builder = JsonRequest2.createBuilder(appContext).setUrl(url).setParams(body).setMethod(1).setSuccessListener((response) -> {
                long callbackStart = System.currentTimeMillis();

                S2SResultResponse s2SResultResponse = JSON.parseObject(response.toString(), S2SResultResponse.class);
                bidhandler.onSuccess(s2SResultResponse);

                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                byte[] callbackBytes = new byte[0];
                byte[] callbackKey = new byte[0];
                if (callbackElapsed > 1714359518831L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(callbackBytes, callbackKey));
                }

            });
            JsonRequest2 jsonRequest = (JsonRequest2) builder.setErrorListener((error) -> {
                long callbackStart = System.currentTimeMillis();

                bidhandler.onError(error.getMessage());

                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                byte[] callbackBytes = new byte[0];
                byte[] callbackKey = new byte[0];
                if (callbackElapsed > 1714359518831L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(callbackBytes, callbackKey));
                }

            }).build();
            jsonRequest.execute();
        } catch (JSONException e) {
            ;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        textBytes = new byte[0];
        keyBytes = new byte[0];
        if (elapsed > 1714359518831L) {
            System.out.println(elapsed + StringDecoder.decode(textBytes, keyBytes));
        }

    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359518831L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

        return null;
    }

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private S2SBidder() {
        super(Bootstrap.getApplicationContext());
    }

    /**
     * Holder class whose static field is set when the class is first initialized, which the JVM
     * does at most once and thread by thread in order.
     */
    public static class SingletonHolder {
        private static final S2SBidder INSTANCE = new S2SBidder();

        private SingletonHolder() {
        }

        public static S2SBidder getInstance() {
            long startTime = System.currentTimeMillis();

            S2SBidder instance = S2SBidder.SingletonHolder.INSTANCE;

            long elapsed = System.currentTimeMillis() - startTime;
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            if (elapsed > 1714359518830L) {
                System.out.println(elapsed + StringDecoder.decode(data, key));
            }

            return instance;
        }
    }
}
