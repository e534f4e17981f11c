/*
 * Wraps the Sensors analytics SDK for the app. initSensors picks a report URL by channel, starts
 * the SDK (with collection disabled until privacy consent), and registers super properties that
 * every later event carries; it then writes the device profile and records the install. All
 * profile writes go through setProfile, which adds the device id and chooses between set-once and
 * overwrite. The other methods act on the shared SDK instance that initSensors starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报工具
 */
public class AnalyticsHelper {

    public static void initSensors(Application application) {
        String channel = DeviceInfoHelper.getChannel(BuildMode.isDebug());
        // The main channel gets one report endpoint and every other channel gets the other. The
        // channel lookup also depends on whether this is a debug build.
        String url = !AppConstants.MAIN_CHANNEL.equals(channel)
                ? StringDecoder.decode(new byte[]{},new byte[]{})
                : StringDecoder.decode(new byte[]{},new byte[]{});
        SAConfigOptions saConfigOptions = new SAConfigOptions(url);
        // The value 3 is passed to the SDK as the auto-track event mask, and SDK logging follows
        // the debug build flag.
        saConfigOptions.setAutoTrackEventType(3)
                .enableLog(BuildMode.isDebug());

        // Without consent the SDK is still started, so later calls have an instance to use, but it
        // does not collect data.
        if (!PrivacyManager.getInstance().isPrivacyAgreed()) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // Five super properties are built: the product id, the channel, the installed version
        // name, the product version and the OS API level. Registration happens inside the try, so
        // a failed put means none of them is registered.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{})
                    , AppConstants.PRODUCT_ID);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{})
                    , ChannelManager.getChannel(application));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{})
                    , PackageUtils.getVersionName(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{})
                    , AppConstants.PRODUCT_VERSION);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{})
                    , Build.VERSION.SDK_INT);

            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception ignored) {
        }
        // These two calls run whether or not consent was given.
        reportDeviceInfo(application);
        trackInstall();
    }

    /**
     * Stores the name as one profile field through the set-once path, so a value already on the
     * profile is kept.
     */
    public static void trackWithProperty(String name) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{},new byte[]{}), name);
            setProfile(profile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * True when the product id matches either of two fixed ids.
     */
    private static boolean isSpecialEnvironment() {
        String productId = AppConstants.PRODUCT_ID;
        return productId.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || productId.equals(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * A null object is ignored. The caller's object is modified in place by adding the device id.
     * isOnce selects profileSetOnce, which keeps existing values, and otherwise profileSet, which
     * overwrites them. On a JSONException nothing is sent.
     */
    public static void setProfile(JSONObject jsonObject, boolean isOnce) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), DeviceInfoHelper.getDeviceId());
            if (isOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null WebView is ignored. Otherwise the view is bridged to the SDK with both flags set to
     * true.
     */
    public static void enableWebViewTracking(WebView v) {
        if (v != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(v, true, true);
        }
    }

    /**
     * The address comes from the location service. When it is null or empty, the channel string is
     * used in its place.
     */
    public static void reportDeviceInfo(Context context) {
        String address = ComponentManager.Companion.getInstance().getLocationService().getAddress();
        String channel = ChannelManager.getChannel(context);
        if (TextUtils.isEmpty(address)) {
            address = channel;
        }

        // Fields that should not change after the first write go through set-once: the product id,
        // the name, the channel, the address and the product version.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants.PRODUCT_ID);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants.PRODUCT_NAME);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), channel);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), address);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppConstants.PRODUCT_VERSION);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The version name and first install time are overwritten on every call, so they follow
        // app upgrades. This block is separate, so a failure in the block above does not skip it.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), PackageUtils.getFirstInstallTime(context));
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String event, JSONObject properties) {
        // The event is sent first, so nothing in the debug branch can stop it.
        SensorsDataAPI.sharedInstance().track(event, properties);
        // In debug builds, the event name and its properties are wrapped in one object and
        // pretty-printed with JsonUtils. A JSONException is ignored.
        if (BuildMode.isDebug()) {
            try {
                JSONObject print = new JSONObject();
                print.put(StringDecoder.decode(new byte[]{},new byte[]{}), event);
                print.put(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
                StringDecoder.decode(new byte[]{},new byte[]{});
                JsonUtils.formatJson(print.toString());
            } catch (JSONException e) {
            }
        }
    }

    public static void placeholder() {}

    /** Adds the remote config's properties to every event sent from now on. */
    public static void update(java.util.Map<String, Object> data) {
        // A null map is ignored. Keys that match earlier super properties, including those set in
        // initSensors, take the new values.
        if (data != null) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(new JSONObject(data));
        }
    }

    /** Drops the properties added to every event. */
    public static void clear() {
        // This also removes the super properties registered in initSensors.
        SensorsDataAPI.sharedInstance().clearSuperProperties();
    }
}
