/*
 * Drives the app's startup in stages around a privacy consent gate. start prepares storage,
 * pre-initializes UMConfigure, installs the logger and registers the foreground monitor.
 * initWithConfig stores the launch parameters, sets up the SDK services and analytics super
 * properties, and runs finishInit at once only when the saved boolean setting is true; otherwise
 * onPrivacyAgreed runs it later. The static initialized flag lets finishInit run at most once
 * across both paths. launchConfig is set only by initWithConfig, and it must be assigned before
 * setupRoutes or reportLogin read it.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that runs the app's startup initialization in stages.
 */
public class ForegroundReporter {

    private final Application application;
    /**
     * Filled when the class is initialized, which constructs the holder's instance and reads
     * AppHelper.getApplication, so the application must already be available there.
     */
    private static final ForegroundReporter instance = SingletonHolder.getInstance();
    /**
     * Static and shared by onPrivacyAgreed and initWithConfig; once it is true, onPrivacyAgreed
     * returns without doing anything.
     */
    private static boolean initialized = false;
    /**
     * setupRoutes and reportLogin write mainActivityClass into this object, so it has to be
     * assigned first.
     */
    private AdRequestParams launchConfig;

    private void initAppConfig() {
        FormatStrategy config = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        // Every log call is dropped while FeatureFlags is disabled, whatever its priority or tag.
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int responseCode, @Nullable String result) {
                return FeatureFlags.isEnabled();
            }
        });
    }

    private void initUmeng() {

        String channel = String.valueOf(ChannelManager.getChannel(AppHelper.getApplication()));
        String versionCode = Integer.toString(PackageUtils.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String versionName = PackageUtils.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // The crash report carries the saved mode only when FeatureFlags is enabled, and otherwise
        // the default mode constant.
        String sdkFlag = Integer.toString(FeatureFlags.isEnabled() ? AppConfig.getInstance().getSavedMode(): AppConstants.DEFAULT_MODE);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppHelper.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.PUSH_SECRET);
        UMCrash.setAppVersion(versionName, sdkFlag, versionCode);
        // The callback appends sdkFlag to each crash report, using the value captured when this
        // method ran.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(sdkFlag);
                return builder.toString();
            }
        });

        // The file log upload is tagged with the same channel, version name and mode flag computed
        // above.
        FileLogger logger = FileLogger.getInstance();
        logger.uploadLog(channel, versionName, sdkFlag);

    }

    private void setupRoutes() {
        // Stored configuration is applied only when FeatureFlags is enabled and the stored string
        // is non-empty; configure runs in both cases.
        if (FeatureFlags.isEnabled()) {
            String orders = DeviceInfoHelper.getStoredString();
            if (!TextUtils.isEmpty(orders)) {
                ComponentManager.Companion.getInstance().getSdkService().applyConfig(orders);
            }
        }
        ComponentManager.Companion.getInstance().getSdkService().configure(application, true);
        new Flags().enableAll();
        // preInit receives launchConfig with MainActivity already set, so it must follow this
        // assignment.
        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().preInit(application, launchConfig);
        ComponentManager.Companion.getInstance().getTaskService().init(application);
    }

    private ForegroundReporter() {
        application = AppHelper.getApplication();
    }


    public static class SingletonHolder {
        private static final ForegroundReporter INSTANCE = new ForegroundReporter();

        private SingletonHolder() {}

        public static ForegroundReporter getInstance() {
            return INSTANCE;
        }
    }

    public static ForegroundReporter getInstance() {
        return instance;
    }


    private void startServices() {
        ComponentManager.Companion.getInstance().getBackgroundService().start();
    }

    private void reportLogin() {

        String deviceId = ComponentManager.Companion.getInstance().getUserService().getDeviceId();
        // When the user service has no device id, the event is sent with the channel value instead
        // of an empty id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ChannelManager.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // configure is called with false here, while setupRoutes passes true before preInit; init
        // then runs with launchConfig.
        ComponentManager.Companion.getInstance().getSdkService().configure(application, false);

        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().init(application, launchConfig);
        ComponentManager.Companion.getInstance().getLaunchService().onLaunch(AppHelper.getApplication());

        refreshComponents();

    }


    private void finishInit() {

        // reportLogin runs first, so the SDK service is initialized before UMConfigure.init and
        // before the session checks below.
        reportLogin();
        initUmeng();

        String sessionid = ComponentManager.Companion.getInstance().getUserService().getSessionId();
        // A session is resumed only if a session id exists and AppConfig has not already marked it
        // as handled.
        if (!TextUtils.isEmpty(sessionid) && !AppConfig.getInstance().isSessionHandled()) {
            ComponentManager.Companion.getInstance().getAppService().resumeSession();
        }

        ComponentManager.Companion.getInstance().getAppService().openApp();
        ComponentManager.Companion.getInstance().getLazyService().init();

        String oaid =  DeviceInfoHelper.getCachedOaid(AppHelper.getApplication());
        SensorsDataAPI.sharedInstance().identify(AppConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);

        try {
            JSONObject profileProps = new JSONObject();
            if (!TextUtils.isEmpty(oaid)) {
                // Example: an oaid ending in 'F' yields ch 'f', which is passed to
                // charToCheckDigit; getPageIndex takes the whole oaid.
                char ch = oaid.charAt(oaid.length() - 1);
                ch = Character.toLowerCase(ch);
                int checkBit = TokenValidator.charToCheckDigit(ch);
                int progress = TokenValidator.getPageIndex(oaid);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ch);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkBit);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
            }
            // The manufacturer is added even when the oaid is empty; any exception from building
            // or sending the profile is swallowed.
            profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            AnalyticsHelper.setProfile(profileProps, true);
        } catch (Exception e) {
        }

        ComponentManager.Companion.getInstance().getSubscribeService().init(application);

        // Created only for its side effects; the instance is not kept
        new OverScroller(AppHelper.getApplication());
    }

    private void preInitUmeng() {
        UMConfigure.setLogEnabled(FeatureFlags.isEnabled());

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String channel = String.valueOf(ChannelManager.getChannel(application));

        UMConfigure.preInit(application, appKey, channel);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * First startup stage; it does not read launchConfig, so it can run before initWithConfig.
     */
    public void start() {
        MmkvFactory.getInstance().init();
        preInitUmeng();
        initAppConfig();
        AppForegroundMonitor.getInstance().registerLifecycleCallbacks(application);
    }

    /**
     * Also called at the end of reportLogin, so the task service refreshes after each finishInit.
     */
    public void refreshComponents() {
        ComponentManager.Companion.getInstance().getTaskService().refresh();
    }


    /**
     * Runs the remaining initialization once; later calls do nothing.
     */
    public void onPrivacyAgreed() {

        // initWithConfig sets the same flag when it runs finishInit itself, so consent that
        // arrives afterwards does not repeat the work.
        if (initialized) {
            return;
        }

        initialized = true;

        AppConfig.getInstance().markAgreed();
        PrivacyManager.getInstance().setPrivacyAgreed(true, false);
        finishInit();

        // Data collection is enabled only after finishInit completes, and the identity is set
        // again with the cached oaid.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) +  DeviceInfoHelper.getCachedOaid(AppHelper.getApplication()));
    }

    /**
     * Initializes the components with the given launch parameters.
     */
    public void initWithConfig(AdRequestParams config) {

        this.launchConfig = config;

        ComponentManager.Companion.getInstance().getAppService().openApp();

        DisplayUtils.initIfNeeded(application);
        // When the saved setting is true, privacy is marked as agreed before the sensors are
        // initialized.
        if (AppConfig.getInstance().getBooleanSetting()) PrivacyManager.getInstance().setPrivacyAgreed(true, false);
        AnalyticsHelper.initSensors(application);

        // The outer task is handed to dispatchAsync; inside it, preload is passed to runOnMain and
        // clearCachedId runs directly in the outer task.
        ThreadHelper.dispatchAsync(new Runnable() {
            @Override
            public void run() {
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ComponentManager.Companion.getInstance().getUserService().preload();
                    }
                });
                DeviceInfoHelper.clearCachedId();
            }
        });

        setupRoutes();

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionCode());
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(profile);
        } catch (JSONException err) {}

        // This is the same saved setting as above; when it is true, consent is already recorded,
        // so finishInit runs now and the flag blocks a second run from onPrivacyAgreed.
        if (AppConfig.getInstance().getBooleanSetting()) {
            initialized = true;
            finishInit();
        }
        // Background services start whether or not finishInit ran.
        startServices();
    }

}
