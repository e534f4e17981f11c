/*
 * Gathers device and app details into JSON for requests, and returns per-mode strings chosen by
 * the app component's mode. Most methods look up AppComponent through ComponentRegistry.
 * getDeviceId and collectDeviceInfo share the same fallback for the device ID: the component's
 * value first, then DeviceInfo. attachDeviceInfo builds on collectDeviceInfo and wrapObject, so a
 * request body gets the device block and an outer wrapper in one call. Each method times itself,
 * but that timing only writes to standard output and never changes what is returned.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息收集器
 * 用于收集设备信息和应用信息
 */
public class DeviceInfoCollector {

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    public static final int DEPRECATED_FLAG = 0;

    /**
     * 默认标志位
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * 获取设备ID
     * 优先从应用组件获取，为空时从设备信息中读取
     */
    public static String getDeviceId(Context appContext) {
        // Every method takes a start time like this and ends with an elapsed-time check; the check
        // prints to stdout at most and does not affect the result.
        long startTime = System.currentTimeMillis();
        String deviceId;

        // The device ID held by the registered AppComponent takes priority, because the DeviceInfo
        // lookup below runs only when this value is null or empty.
        String localDeviceId = ComponentRegistry.getInstance(AppComponent.class).getDeviceId();

        // TextUtils.isEmpty treats both null and "" as missing, so an empty ID stored in the
        // component still falls through to DeviceInfo.
        if (TextUtils.isEmpty(localDeviceId)) {
            // Unlike collectDeviceInfo, this path ignores isDeviceIdHidden, so it can return a
            // real ID even when the JSON block would carry the placeholder.
            deviceId = DeviceInfo.getDeviceId(appContext);
        } else {
            deviceId = localDeviceId;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return deviceId;
    }

    /**
     * 获取网络名称
     * 根据应用组件的模式返回对应的值
     */
    public static String getNetworkName() {
        long startTime = System.currentTimeMillis();
        String networkName;

        // The component is looked up once, but getMode is called again for each comparison, up to
        // three times.
        AppComponent appComponent = lookupInfoService();

        // Modes 0, 2 and 3 each pick their own constant, and every other mode, including 1 and
        // negative values, takes the final else branch.
        if (appComponent.getMode() == 0) {
            networkName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            networkName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            networkName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            networkName = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return networkName;
    }

    /**
     * 包装数组为JSONObject
     */
    public static JSONObject wrapArray(JSONArray array) {
        long startTime = System.currentTimeMillis();
        JSONObject wrappedObject = new JSONObject();

        try {
            // If the put throws, the exception is swallowed and the caller gets an empty object. A
            // null array also leaves the object empty, because org.json removes a key whose value
            // is null.
            wrappedObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), array);
        } catch (Exception exception) {
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return wrappedObject;
    }

    /**
     * 获取运营商名称
     */
    public static String getOperatorName() {
        long startTime = System.currentTimeMillis();
        String operatorName;

        // Uses the same four-way mode split as getNetworkName, but returns its own set of
        // constants.
        AppComponent appComponent = lookupInfoService();

        if (appComponent.getMode() == 0) {
            operatorName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            operatorName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            operatorName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            operatorName = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return operatorName;
    }

    /**
     * 拼接字符串并附加当前时间戳
     */
    public static String buildSignature(String appId, String method, String params) {
        long startTime = System.currentTimeMillis();
        // The result is appId, method and params joined with no separator. A null argument is
        // appended as the text "null" by StringBuilder.
        StringBuilder signatureBuilder = new StringBuilder();

        signatureBuilder.append(appId);
        signatureBuilder.append(method);
        signatureBuilder.append(params);

        // The search covers the whole joined text, so a marker that appears in any of the three
        // inputs picks the second suffix.
        if (signatureBuilder.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})) == -1) {
            signatureBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            signatureBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // Appending the current milliseconds makes two calls with identical inputs return
        // different strings. For example, inputs "a", "b" and "c" give "abc", then a suffix, a
        // separator and the clock value.
        signatureBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(System.currentTimeMillis());

        String signature = signatureBuilder.toString();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return signature;
    }

    /**
     * 获取访问类型
     */
    public static String getAccessType() {
        long startTime = System.currentTimeMillis();
        String accessType;

        // Uses the same mode-to-constant pattern as the other getters; only the returned constants
        // differ.
        AppComponent appComponent = lookupInfoService();

        if (appComponent.getMode() == 0) {
            accessType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            accessType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            accessType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            accessType = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return accessType;
    }

    /**
     * 包装对象为JSONObject，失败时返回原对象
     */
    public static JSONObject wrapObject(JSONObject object) {
        long startTime = System.currentTimeMillis();
        JSONObject wrappedObject = new JSONObject();

        // The argument is nested under a fixed key, so the caller receives a new outer object
        // rather than the one passed in.
        try {
            wrappedObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), object);
        } catch (Exception exception) {
            // On failure the original object is returned unwrapped, so callers must accept either
            // shape. wrapArray instead returns an empty object when its put fails.
            wrappedObject = object;
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return wrappedObject;
    }

    /**
     * 获取运营商名称
     */
    public static String getCarrierName() {
        long startTime = System.currentTimeMillis();
        String carrierName;

        // Has the same branch structure as getOperatorName; each method keeps its own constants,
        // so changing one leaves the other unchanged.
        AppComponent appComponent = lookupInfoService();

        if (appComponent.getMode() == 0) {
            carrierName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            carrierName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            carrierName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            carrierName = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return carrierName;
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName() {
        long startTime = System.currentTimeMillis();
        String channelName;

        AppComponent appComponent = lookupInfoService();

        // Mode 1 has no branch of its own and shares the fallback constant with every other
        // unlisted mode.
        if (appComponent.getMode() == 0) {
            channelName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            channelName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            channelName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            channelName = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return channelName;
    }

    /**
     * 安全地从JSONObject中获取子对象
     */
    @Nullable
    public static JSONObject optNestedObject(JSONObject sourceObject) {
        long startTime = System.currentTimeMillis();
        JSONObject nestedObject = null;

        // A null source returns null. optJSONObject also returns null when the key is missing or
        // holds a non-object value, so callers must handle null in all three cases.
        if (sourceObject != null) {
            nestedObject = sourceObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return nestedObject;
    }

    /**
     * 将设备信息附加到主对象中
     */
    public static JSONObject attachDeviceInfo(JSONObject sourceObject, Context appContext) {
        long startTime = System.currentTimeMillis();

        try {
            // Mutates sourceObject in place before wrapping it. A null sourceObject throws
            // NullPointerException here, which the JSONException catch does not handle.
            sourceObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), collectDeviceInfo(appContext));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // Must run after the put, so the wrapper holds the object that already contains the device
        // block. If the wrap fails, sourceObject is returned as is.
        JSONObject wrappedObject = wrapObject(sourceObject);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return wrappedObject;
    }

    /**
     * 查找并返回应用信息服务
     */
    private static AppComponent lookupInfoService() {
        long startTime = System.currentTimeMillis();
        // The registry result is passed through without a null check; callers dereference it
        // straight away.
        AppComponent appComponent = ComponentRegistry.getInstance(AppComponent.class);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return appComponent;
    }

    /**
     * 收集设备信息
     */
    public static JSONObject collectDeviceInfo(Context appContext) {
        long startTime = System.currentTimeMillis();
        JSONObject deviceInfo = new JSONObject();
        AppComponent appComponent = ComponentRegistry.getInstance(AppComponent.class);
        // UserInfoService may be absent, which is why it is null-checked below, while appComponent
        // is used directly.
        UserInfoService userInfoService = ComponentRegistry.getInstance(UserInfoService.class);

        // With a null context, nothing is collected and an empty object is returned, not null.
        if (appContext != null) {
            try {
                String uniqueDeviceId;
                // When the component hides the device ID, a fixed constant replaces it and neither
                // the component's ID nor DeviceInfo is read.
                if (appComponent.isDeviceIdHidden()) {
                    uniqueDeviceId = StringDecoder.decode(new byte[] {}, new byte[] {});
                } else {
                    String localDeviceId = appComponent.getDeviceId();
                    if (TextUtils.isEmpty(localDeviceId)) {
                        uniqueDeviceId = DeviceInfo.getDeviceId(appContext);
                    } else {
                        uniqueDeviceId = localDeviceId;
                    }
                }

                try {
                    // The same ID is stored twice, once through TimedTextConverter and once
                    // through Convert. An empty ID stores "" under both keys instead of calling
                    // either encoder.
                    String encodedDeviceId = !TextUtils.isEmpty(uniqueDeviceId) ? TimedTextConverter.encodeText(uniqueDeviceId) : "";
                    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encodedDeviceId);

                    String deviceCode = !TextUtils.isEmpty(uniqueDeviceId) ? Convert.encode(uniqueDeviceId) : "";
                    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), deviceCode);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // The IMEI has its own try, so a failure reading or encoding it skips only this
                // one field.
                try {
                    String phoneIMEI = DeviceInfo.getImei(appContext);
                    String encodedIMEI = !TextUtils.isEmpty(phoneIMEI) ? TimedTextConverter.encodeText(phoneIMEI) : "";
                    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encodedIMEI);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // From here on, the puts share the outer try, so the first exception drops every
                // later field while keeping those already added. A null getter value, such as a
                // null channel, leaves its key absent, because org.json removes keys set to null.
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getProductId());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getChannel());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getSubChannel());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getAppVersionCode());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getSDKVersionCode());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), PackageUtils.getVersionName(appContext, appContext.getPackageName()));
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getSdkVersionName());
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getAppSource());

                try {
                    String macAddress = appComponent.getMacAddress();
                    // The MAC key is added only when a non-empty address exists; it is never
                    // written as "".
                    if (!TextUtils.isEmpty(macAddress)) {
                        String encodedMAC = TimedTextConverter.encodeText(macAddress);
                        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), encodedMAC);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String serialNumber = appComponent.getSerialNumber();
                // The serial number is URL-encoded with a charset named by a decoded string. An
                // UnsupportedEncodingException is caught by the outer handler and drops all
                // remaining fields.
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), TextUtils.isEmpty(serialNumber) ? "" : URLEncoder.encode(serialNumber, StringDecoder.decode(new byte[] {}, new byte[] {})));
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL);
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE);
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appContext.getPackageName());

                // The advertising ID is added only when non-empty, and getAdvertisingId is read a
                // second time for the value itself.
                if (!TextUtils.isEmpty(appComponent.getAdvertisingId())) {
                    deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getAdvertisingId());
                }

                // The user ID is included only when both the service and its UserInfo are
                // non-null, so signed-out users produce no user key.
                if (userInfoService != null) {
                    UserInfo userInfo = userInfoService.getUserInfo();
                    if (userInfo != null) {
                        deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), userInfo.getUserId());
                    }
                }

                // The launch source is the last field, so any earlier failure in the outer try
                // leaves it out.
                deviceInfo.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getLaunchSource());
            } catch (JSONException exception) {
                exception.printStackTrace();
            } catch (UnsupportedEncodingException exception) {
                exception.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return deviceInfo;
    }

    /**
     * 获取连接类型
     */
    public static String getConnectionType() {
        long startTime = System.currentTimeMillis();
        String connectionType;

        // Uses the same mode-based choice as the other getters; adding a mode needs a new branch
        // in each getter, because they share no table.
        AppComponent appComponent = lookupInfoService();

        if (appComponent.getMode() == 0) {
            connectionType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            connectionType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            connectionType = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            connectionType = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519556L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return connectionType;
    }

    /**
     * 获取地区名称
     */
    public static String getRegionName() {
        long startTime = System.currentTimeMillis();
        String regionName;

        // Like every getter of this kind, this one returns a fixed string for the mode and never
        // reads the device or the network.
        AppComponent appComponent = lookupInfoService();

        if (appComponent.getMode() == 0) {
            regionName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 2) {
            regionName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (appComponent.getMode() == 3) {
            regionName = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else {
            regionName = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519557L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return regionName;
    }
}
