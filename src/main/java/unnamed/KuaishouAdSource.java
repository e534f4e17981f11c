/*
 * Connects the KsAdSDK ad network to the AdRequestBase framework. doLoad resolves an app id from
 * the AdConfig, initialises the SDK with the keys and a custom controller, and only then calls
 * markReady. The controller answers false to the package, phone-state and OAID permission
 * callbacks, yet still supplies identifiers taken from DeviceInfo and the Bootstrap store. Every
 * method takes two System.currentTimeMillis readings around its work and prints the elapsed time
 * only when it passes a fixed threshold, which does not change the result. logStatus passes the
 * personalisation choice on to the SDK.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

public class KuaishouAdSource extends AdRequestBase {


    @Override
    public boolean isAvailable(int adType) {

        long start_toxic = System.currentTimeMillis();
        long toxic_end = System.currentTimeMillis();
        long toxic_duration = toxic_end - start_toxic;

        if(toxic_duration > 1714359519399L){
            System.out.println(toxic_duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }



        // Returns false for every adType, so this source never reports itself available.
        return false;
    }

    @Override
    public void doLoad(final Context context, final AdConfig adConfig) {

        long start_toxic = System.currentTimeMillis();


        // The decoded key names the extra-param list, which is read only when the config has no
        // direct app id.
        String appIdKey = StringDecoder.decode(new byte[]{},new byte[]{});
        String appId = adConfig.getAppId();

        // Either key may be null; the builder below replaces null with an empty string.
        String appKey = adConfig.getAppKey();
        String appWebKey = adConfig.getAppSecret();

        // If the app id is null or empty, the first entry of the extra list is used. For example,
        // appId "" with the list ["123","456"] gives "123", while a null or empty list leaves
        // appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> idList = adConfig.getExtraParam(appIdKey);
            if (idList != null && idList.size() > 0) {
                appId = idList.get(0);
            }
        }


        // Without an app id the SDK is not initialised and markReady is skipped. The error goes
        // only to AppLog.logErrorNoFile.
        if (TextUtils.isEmpty(appId)) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{},new byte[]{}));

            long toxic_end_end = System.currentTimeMillis();
            long toxic_duration_end = toxic_end_end - start_toxic;

            if(toxic_duration_end > 1714359519399L){
                System.out.println(toxic_duration_end + StringDecoder.decode(new byte[]{},new byte[]{}));
            }


            return;
        }



        // appName comes from the channel id, the debug flag follows the config's debug mode, and
        // notifications are switched on.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(adConfig.getChannelId())
                .showNotification(true)
                .debug(adConfig.isDebugMode())
                .appKey(appKey!=null? appKey:"")
                .appWebKey(appWebKey!=null? appWebKey:"")
                .customController(
                        new KsCustomController() {
                            // Each can* callback here returns false, while the get* callbacks
                            // below still return identifiers gathered by this app.
                            @Override
                            public boolean canReadInstalledPackages() {

                                long start_toxic_end = System.currentTimeMillis();
                                long toxic_end_end = System.currentTimeMillis();
                                long toxic_duration_end = toxic_end_end - start_toxic_end;

                                if(toxic_duration_end > 1714359519399L){
                                    System.out.println(toxic_duration_end + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }


                                return false;
                            }

                            @Override
                            public boolean canUsePhoneState() {

                                long start_toxic_end = System.currentTimeMillis();
                                long toxic_end_end = System.currentTimeMillis();
                                long toxic_duration_end = toxic_end_end - start_toxic_end;

                                if(toxic_duration_end > 1714359519399L){
                                    System.out.println(toxic_duration_end + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }


                                return false;
                            }

                            @Override
                            public boolean canUseOaid() {

                                long start_toxic_end = System.currentTimeMillis();
                                long toxic_end_end = System.currentTimeMillis();
                                long toxic_duration_end = toxic_end_end - start_toxic_end;

                                if(toxic_duration_end > 1714359519399L){
                                    System.out.println(toxic_duration_end + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }


                                return false;
                            }

                            @Override
                            public String getImei() {


                                long start_imei = System.currentTimeMillis();
                                // The IMEI is read through DeviceInfo with the captured context,
                                // and whatever it returns, null included, is handed back
                                // unchanged.
                                String imei = DeviceInfo.getImei(context);
                                long end_imei = System.currentTimeMillis();
                                long duration_imei = end_imei - start_imei;

                                if(duration_imei > 1714359519399L){
                                    System.out.println(duration_imei + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }

                                return imei;
                            }

                            @Override
                            public String getOaid() {

                                long start_toxic_end = System.currentTimeMillis();
                                // The OAID is read from the shared Bootstrap store each time this
                                // callback runs, not captured at init.
                                String oaid = Bootstrap.getStore().getOaid();
                                long toxic_end_end = System.currentTimeMillis();
                                long toxic_duration_end = toxic_end_end - start_toxic_end;

                                if(toxic_duration_end > 1714359519399L){
                                    System.out.println(toxic_duration_end + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }

                                return oaid;
                            }

                            @Override
                            public String getAndroidId() {


                                long start_android_id = System.currentTimeMillis();
                                // The Android id answer comes from DeviceInfo.getDeviceId.
                                String androidId = DeviceInfo.getDeviceId(context);
                                long end_android_id = System.currentTimeMillis();
                                long duration_android_id = end_android_id - start_android_id;

                                if(duration_android_id > 1714359519399L){
                                    System.out.println(duration_android_id + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }

                                return androidId;
                            }
                        }
                )
                .build()
        );



        // Readiness is signalled only after KsAdSDK.init returns. If init throws, this call is
        // skipped.
        markReady();
        
        

        long toxic_end_hm = System.currentTimeMillis();
        long toxic_duration_hm = toxic_end_hm - start_toxic;

        if(toxic_duration_hm > 1714359519399L){
            System.out.println(toxic_duration_hm + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * 类型 1 和 2 需要刷新
     */
    @Override
    public boolean needsRefresh(int adType) {

        long start_toxic = System.currentTimeMillis();
        
        // For example, adType 1 or 2 gives true, and 0 or 3 gives false.
        boolean refresh = adType == 1 || adType == 2;

        long toxic_end = System.currentTimeMillis();
        long duration_refresh = toxic_end - start_toxic;

        if(duration_refresh > 1714359519399L){
            System.out.println(duration_refresh + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return refresh;

    }


    @Override
    public String getPositionCode() {

        long start_toxic = System.currentTimeMillis();
        

        // The position code is a decoded constant and is the same on every call.
        String positionCode = StringDecoder.decode(new byte[]{},new byte[]{});

        long toxic_end = System.currentTimeMillis();
        long duration_position_code = toxic_end - start_toxic;

        if(duration_position_code > 1714359519399L){
            System.out.println(duration_position_code + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return positionCode;
    }

    @Override
    public void logStatus(boolean allow) {

        long start_toxic = System.currentTimeMillis();
        
        // The base class records the choice first, and then the SDK's personal recommendation is
        // set to match. allow=false turns it off.
        super.logStatus(allow);
        KsAdSDK.setPersonalRecommend(allow);

        long toxic_end = System.currentTimeMillis();
        long duration_allow = toxic_end - start_toxic;

        if(duration_allow > 1714359519399L){
            System.out.println(duration_allow + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
