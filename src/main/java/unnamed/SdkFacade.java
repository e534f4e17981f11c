/*
 * Serves the AppComponent contract by forwarding each call to another component and returning its
 * result unchanged, apart from a few fixed or decoded values. Most calls go to Bootstrap and its
 * config and environment objects; others go to PrivacyManager, AdConfigCache, EventReporter3 and
 * AdIntentHelper. The class keeps no fields of its own, and setApplication stores the application
 * through ApplicationHolder. Every method reads System.currentTimeMillis before and after its work
 * and prints the difference only when it exceeds the large constant held in a local. The two
 * methods that read the ad show record load it from AdConfigCache on each call and log what they
 * found before returning.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class SdkFacade extends ApplicationHolder implements AppComponent {
    /**
     * Builds the log text for getRecentLogs: a decoded prefix, then each element followed by a
     * decoded separator, then a decoded suffix, so the last element also carries a separator. A
     * null or empty list yields just prefix plus suffix, and a null element is appended as the
     * text null by StringBuilder.
     */
    private String joinList(List<?> list) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && !list.isEmpty()) {
            for (Object obj : list) {
                sb.append(obj).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = sb.toString();
        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds are compared against this constant. A call that takes 5 ms gives 5,
        // far below it, so the print is skipped. The same timing block recurs in every method
        // below.
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Bootstrap.getConfig() is dereferenced directly, so it must be non-null before this is
        // called; isConfigMissing reports the null case.
        boolean ready = Bootstrap.getConfig().isReady();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // The superclass alone stores the application; this override only adds the timing around
        // that call.
        super.setApplication(application);
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        // The channel name is decoded on each call rather than read from configuration, so it does
        // not change with the config.
        String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName;
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        long startTime = System.currentTimeMillis();
        // Same non-null config precondition as isReady.
        Class<? extends Activity> activityClass = Bootstrap.getConfig().getMainActivityClass();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activityClass;
    }

    @Override
    public void initWithKey(Context context, String str) {
        long startTime = System.currentTimeMillis();
        // All key handling is left to AdIntentHelper.processAdConfig; context and key pass through
        // unchanged, and nothing is returned or checked here.
        AdIntentHelper.processAdConfig(context, str);
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // Requires a non-null config, as in isReady.
        String appKey = Bootstrap.getConfig().getAppKey();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    @Override
    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        // The result is whatever Bootstrap.isRunningInBackground reports; no separate
        // initialization state is kept in this class.
        boolean initialized = Bootstrap.isRunningInBackground();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return initialized;
    }

    @Override
    public String getServerUrl() {
        long startTime = System.currentTimeMillis();
        // Bootstrap.getEnvironment() is dereferenced directly, so it must be non-null; getBrand
        // and getModel share this precondition.
        String serverUrl = Bootstrap.getEnvironment().getServerUrl();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverUrl;
    }

    @Override
    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // The device id is looked up for the context that Bootstrap holds, not for one supplied by
        // the caller.
        String deviceId = Bootstrap.getDeviceId(Bootstrap.getContext());
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    @Override
    public int getSDKVersionCode() {
        long startTime = System.currentTimeMillis();
        // A fixed code returned as is. It is separate from SdkConstants3.VERSION_NUMBER and from
        // getAppVersionCode.
        int versionCode = 30042;
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    @Override
    public String getExtraInfo() {
        long startTime = System.currentTimeMillis();
        // Requires a non-null config, as in isReady.
        String extraInfo = Bootstrap.getConfig().getExtraInfo();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        // Guards against a missing config and returns null in that case, so callers must handle a
        // null user id.
        String userId = Bootstrap.getConfig() != null ? Bootstrap.getConfig().getUserId() : null;
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        // The region comes straight from Bootstrap, with no config lookup or null guard here.
        String region = Bootstrap.getRegion();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return region;
    }

    @Override
    public void trackEvent(String str, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The event name and payload go straight to EventReporter3.recordEvent, with no validation
        // or copying in this method.
        EventReporter3.recordEvent(str, json);
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPlatformId() {
        long startTime = System.currentTimeMillis();
        int platformId = Bootstrap.getPlatformId();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformId;
    }

    @Override
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        String sessionId = Bootstrap.getSessionId();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    @Override
    public boolean isPrivacyAccepted() {
        long startTime = System.currentTimeMillis();
        // Asks Bootstrap, a different source from isTrackingEnabled, which asks PrivacyManager.
        boolean privacyAccepted = Bootstrap.isPrivacyAccepted();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return privacyAccepted;
    }

    @Override
    public String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String userAgent = Bootstrap.getUserAgent();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    @Override
    public JSONObject getConfigJson() {
        long startTime = System.currentTimeMillis();
        // The JSON object is handed back as Bootstrap returns it, without a copy made here.
        JSONObject configJson = Bootstrap.getConfigJson();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configJson;
    }

    @Override
    public String getBrand() {
        long startTime = System.currentTimeMillis();
        String brand = Bootstrap.getEnvironment().getBrand();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brand;
    }

    @Override
    public String getModel() {
        long startTime = System.currentTimeMillis();
        String model = Bootstrap.getEnvironment().getModel();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    @Override
    public String getCountry() {
        long startTime = System.currentTimeMillis();
        // Same null guard as getUserId: a missing config yields a null country.
        String country = Bootstrap.getConfig() != null ? Bootstrap.getConfig().getCountry() : null;
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    @Override
    public boolean isTrackingEnabled() {
        long startTime = System.currentTimeMillis();
        // Tracking counts as enabled exactly when the PrivacyManager singleton reports privacy as
        // agreed.
        boolean trackingEnabled = PrivacyManager.getInstance().isPrivacyAgreed();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trackingEnabled;
    }

    @Override
    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        // The debug flag read here also decides whether getAppVersionCode looks for an override.
        boolean debug = Bootstrap.isDebug();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debug;
    }

    @Override
    public List<String> getRecentLogs() {
        long startTime = System.currentTimeMillis();
        // Stays null when no ad show record is cached, so null, not an empty list, signals that
        // there is no record.
        List<String> list = null;
        AdConfig5 loadAdShowRecord = AdConfigCache.loadAdShowRecord();
        if (loadAdShowRecord == null) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The record's own list object is returned; no copy is made here.
            list = loadAdShowRecord.filterEventList;
            // joinList only builds the debug text; the caller receives the raw list.
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinList(list));
        }
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public boolean isDevMode() {
        long startTime = System.currentTimeMillis();
        // Defaults to false, so a missing record reads as not in dev mode.
        boolean devMode = false;
        AdConfig5 loadAdShowRecord = AdConfigCache.loadAdShowRecord();
        if (loadAdShowRecord == null) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Chooses which of two decoded texts to log, based on whether uploadMarkStatus is 1;
            // this affects only the log line.
            Object obj = loadAdShowRecord.uploadMarkStatus == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logDebug(null, append.append(obj).toString());
        }
        // The result is decided apart from the logging. It is true only for a non-null record
        // whose uploadMarkStatus equals 1, so a status of 0 or 2 gives false.
        if (loadAdShowRecord != null && loadAdShowRecord.uploadMarkStatus == 1) {
            devMode = true;
        }
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return devMode;
    }

    @Override
    public boolean isConfigMissing() {
        long startTime = System.currentTimeMillis();
        // True when Bootstrap.getConfig() returns null. Callers can check this before using the
        // getters that dereference the config directly.
        boolean configMissing = (null == Bootstrap.getConfig());
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMissing;
    }

    @Override
    public int getAppVersionCode() {
        long startTime = System.currentTimeMillis();
        Context context = Bootstrap.getContext();
        // In debug builds a positive configured value takes precedence over the package version
        if (isDebug()) {
            // The override is a string from ReflectionLauncher and must parse as a decimal int to
            // be used.
            String versionOverride = ReflectionLauncher.loadConfigString();
            if (versionOverride != null) {
                int overrideCode = 0;
                try {
                    overrideCode = Integer.parseInt(versionOverride);
                } catch (NumberFormatException e) {
                    // On a parse failure the stack trace is printed and overrideCode stays 0,
                    // which the check below turns into a fallback to the package version.
                    e.printStackTrace();
                }
                // Only positive values win. "42" returns 42, while "0", "-3" or "abc" fall through
                // to the installed package's version code.
                if (overrideCode > 0) {
                    long endTime = System.currentTimeMillis();
                    long DEBUG_TIMING_THRESHOLD = 1714359519274L;
                    if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return overrideCode;
                }
            }
        }
        // Reads the version code of this app's own package through Bootstrap's context. This runs
        // in non-debug mode and whenever the override is absent or not positive.
        int versionCode = PackageUtils.getVersionCode(context, context.getPackageName());
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    @Override
    public String getAppName() {
        long startTime = System.currentTimeMillis();
        // The app name is taken from Bootstrap as is.
        String appName = Bootstrap.getAppName();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        // Requires a non-null config, as in isReady.
        int retryCount = Bootstrap.getConfig().getRetryCount();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryCount;
    }

    @Override
    public void saveUserInfo(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // Builds a UserInfo4 from a decoded type and two values taken from the JSON, then hands it
        // to EventReporter3.reportBean.
        UserInfo4 userInfo = new UserInfo4();
        userInfo.type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // optString returns an empty string for a missing key, so absent fields are reported as
        // empty rather than null. A null json argument throws here.
        String primaryValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String secondaryValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfo.primaryValue = primaryValue;
        userInfo.secondaryValue = secondaryValue;
        EventReporter3.reportBean(userInfo);
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getDefaultToken() {
        long startTime = System.currentTimeMillis();
        // Nothing is computed between the two readings, and the method always returns an empty
        // string.
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    @Override
    public boolean isDeviceSupported() {
        long startTime = System.currentTimeMillis();
        // Support is decided entirely by Bootstrap.isDeviceSupported.
        boolean deviceSupported = Bootstrap.isDeviceSupported();
        long endTime = System.currentTimeMillis();
        long DEBUG_TIMING_THRESHOLD = 1714359519274L;
        if (endTime - startTime > DEBUG_TIMING_THRESHOLD) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceSupported;
    }
}
