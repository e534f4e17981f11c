package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The SDK facade that other modules look up in {@link ComponentRegistry} (implemented by {@link SdkFacade}).
 */
public interface AppComponent extends BaseApi {

    boolean isReady();

    String getChannelName();

    Class<? extends Activity> getMainActivityClass();

    void initWithKey(Context context, String str);

    String getAppKey();

    boolean isInitialized();

    String getServerUrl();

    String getDeviceId();

    int getSDKVersionCode();

    String getExtraInfo();

    String getUserId();

    String getRegion();

    void trackEvent(String str, JSONObject json);

    int getPlatformId();

    String getSessionId();

    boolean isPrivacyAccepted();

    String getUserAgent();

    JSONObject getConfigJson();

    String getBrand();

    String getModel();

    String getCountry();

    boolean isTrackingEnabled();

    boolean isDebug();

    List<String> getRecentLogs();

    boolean isDevMode();

    boolean isConfigMissing();

    int getAppVersionCode();

    String getAppName();

    int getRetryCount();

    void saveUserInfo(JSONObject json);

    String getDefaultToken();

    boolean isDeviceSupported();

    // Device-report fields the device classes read; the facade answers them from the SDK state it already has.

    /** The ad manager class the host set in the start config (AdManagerHolder), or null. */
    default Class<? extends AdManager2> getAdManagerClass() {
        // Null while no start config is set.
        return Bootstrap.getConfig() == null ? null : Bootstrap.getConfig().getManagerClass();
    }

    /** The SDK's own ad manager is used while no start config is set. */
    default boolean useDefaultAdManager() {
        return Bootstrap.getConfig() == null;
    }

    /** Stats are uploaded only once the user agreed to the privacy policy (as the start records it). */
    default boolean shouldSkipUpload() {
        return !AppConfig.getInstance().getBooleanSetting();
    }

    /** Analytics events wait in EventTracker3's queue until tracking is allowed (the privacy agreement). */
    default boolean shouldDeferEvents() {
        return !isTrackingEnabled();
    }

    /** The ad platform the SDK runs, reported with the analytics device info. */
    default int getAdType() {
        return getPlatformId();
    }

    /** The server environment: 2 in the test environment, else 0 (production). */
    default int getMode() {
        return AppEnv.isTestEnv() ? 2 : 0;
    }

    default String getChannel() {
        return getChannelName();
    }

    default String getSubChannel() {
        // The sub-channel comes from the application's channel data, not from getChannelName.
        return ChannelManager.getChannel(AppHelper.getApplication());
    }

    default String getProductId() {
        return Bootstrap.getAppId();
    }

    default String getSdkVersionName() {
        // The version code as text, e.g. code 312 gives "312".
        return String.valueOf(getSDKVersionCode());
    }

    default String getAppSource() {
        return getChannelName();
    }

    default String getLaunchSource() {
        // Empty, never null, when no main activity class is known.
        return getMainActivityClass() == null ? "" : getMainActivityClass().getName();
    }

    default String getAdvertisingId() {
        // Empty when no store is set.
        return Bootstrap.getStore() == null ? "" : Bootstrap.getStore().getOaid();
    }

    default String getMacAddress() {
        // Always empty, so no MAC address is reported.
        return "";
    }

    default String getSerialNumber() {
        // Always Build.UNKNOWN, so no serial is read.
        return android.os.Build.UNKNOWN;
    }

    /** The device id set in debug builds instead of the real one; none by default. */
    default String getDeviceIdOverride() {
        // Null outside debug builds.
        return isDebug() ? Bootstrap.getDeviceId() : null;
    }

    /** The key the device id is kept under in the clipboard/provider cache. */
    default String getPropertyKey() {
        return AppHelper.getApplication().getPackageName();
    }

    /** Reading ANDROID_ID from the settings is skipped before the privacy consent. */
    default boolean shouldSkipSettingsLookup() {
        return !isPrivacyAccepted();
    }

    /** The IMEI is not read before the privacy consent. */
    default boolean isImeiBlocked() {
        return !isPrivacyAccepted();
    }

    /**
     * Follows the same rule as the IMEI and ANDROID_ID: hidden until privacy consent.
     */
    default boolean isDeviceIdHidden() {
        return !isPrivacyAccepted();
    }

    /** 0 once the SDK is initialized, 1 before. */
    default int getRunningState() {
        return isInitialized() ? 0 : 1;
    }
}
