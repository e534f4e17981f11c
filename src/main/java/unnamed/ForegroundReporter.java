package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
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
    private static final ForegroundReporter instance = SingletonHolder.getInstance();
    private static boolean initialized = false;
    private AdRequestParams launchConfig;

    private void initAppConfig() {
        AdRequestBuilder config = AdRequestBuilder.create().setSilent(false).setMode(0).setLevel(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
        FileLogger4.register(new RequestCallback(config) {
            @Override
            public boolean shouldRetry(int responseCode, @Nullable String result) {
                return FeatureFlags.isEnabled();
            }
        });
    }

    private void initUmeng() {

        String channel = String.valueOf(ChannelManager.getChannel(ApkInstaller.getApplication()));
        String versionCode = Integer.toString(PackageRecords.getVersionCode(ApkInstaller.getApplication(), ApkInstaller.getApplication().getPackageName()));
        String versionName = PackageRecords.getVersionName(ApkInstaller.getApplication(), ApkInstaller.getApplication().getPackageName());
        String sdkFlag = Integer.toString(FeatureFlags.isEnabled() ? AppConfig.getInstance().getSavedMode(): AppConstants.DEFAULT_MODE);
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(ApkInstaller.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.PUSH_SECRET);
        UMCrash.setAppVersion(versionName, sdkFlag, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(sdkFlag);
                return builder.toString();
            }
        });

        FileLogger logger = FileLogger.getInstance();
        logger.uploadLog(channel, versionName, sdkFlag);

    }

    private void setupRoutes() {
        if (FeatureFlags.isEnabled()) {
            String orders = ValueFormatter.getStoredValue();
            if (!TextUtils.isEmpty(orders)) {
                ComponentManager.Companion.getInstance().getSdkService().applyConfig(orders);
            }
        }
        ComponentManager.Companion.getInstance().getSdkService().configure(application, true);
        new Flags().enableAll();
        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().preInit(application, launchConfig);
        ComponentManager.Companion.getInstance().getTaskService().init(application);
    }

    private ForegroundReporter() {
        application = ApkInstaller.getApplication();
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
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ChannelManager.getChannel(ApkInstaller.getApplication());
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ComponentManager.Companion.getInstance().getSdkService().configure(application, false);

        launchConfig.mainActivityClass = MainActivity.class;
        ComponentManager.Companion.getInstance().getSdkService().init(application, launchConfig);
        ComponentManager.Companion.getInstance().getLaunchService().onLaunch(ApkInstaller.getApplication());

        refreshComponents();

    }


    private void finishInit() {

        reportLogin();
        initUmeng();

        String sessionid = ComponentManager.Companion.getInstance().getUserService().getSessionId();
        if (!TextUtils.isEmpty(sessionid) && !AppConfig.getInstance().isSessionHandled()) {
            ComponentManager.Companion.getInstance().getAppService().resumeSession();
        }

        ComponentManager.Companion.getInstance().getAppService().openApp();
        ComponentManager.Companion.getInstance().getLazyService().init();

        String oaid =  ValueFormatter.getCachedOaid(ApkInstaller.getApplication());
        SensorsDataAPI.sharedInstance().identify(AppConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);

        try {
            JSONObject profileProps = new JSONObject();
            if (!TextUtils.isEmpty(oaid)) {
                char ch = oaid.charAt(oaid.length() - 1);
                ch = Character.toLowerCase(ch);
                int checkBit = TokenValidator.charToCheckDigit(ch);
                int progress = TokenValidator.getPageIndex(oaid);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ch);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkBit);
                profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
            }
            profileProps.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            AnalyticsHelper.setProfileOnce(profileProps, true);
        } catch (Exception e) {
        }

        ComponentManager.Companion.getInstance().getSubscribeService().init(application);

        // Created only for its side effects; the instance is not kept
        new OverScroller(ApkInstaller.getApplication());
    }

    private void preInitUmeng() {
        UMConfigure.setLogEnabled(FeatureFlags.isEnabled());

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String channel = String.valueOf(ChannelManager.getChannel(application));

        UMConfigure.preInit(application, appKey, channel);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void start() {
        MmkvManager.getInstance().init();
        preInitUmeng();
        initAppConfig();
        AppForegroundMonitor.getInstance().registerLifecycleCallbacks(application);
    }

    public void refreshComponents() {
        ComponentManager.Companion.getInstance().getTaskService().refresh();
    }


    /**
     * Runs the remaining initialization once; later calls do nothing.
     */
    public void onPrivacyAgreed() {

        if (initialized) {
            return;
        }

        initialized = true;

        AppConfig.getInstance().markAgreed();
        finishInit();

        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConstants.ID_PREFIX + StringDecoder.decode(new byte[]{}, new byte[]{}) +  ValueFormatter.getCachedOaid(ApkInstaller.getApplication()));
    }

    /**
     * Initializes the components with the given launch parameters.
     */
    public void initWithConfig(AdRequestParams config) {

        this.launchConfig = config;

        ComponentManager.Companion.getInstance().getAppService().openApp();

        DisplayUtils.initIfNeeded(application);
        AnalyticsHelper.init(application);

        MainHandler.runAsync(new Runnable() {
            @Override
            public void run() {
                MainHandler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ComponentManager.Companion.getInstance().getUserService().preload();
                    }
                });
                PreferenceStore.clearAllPrefs();
            }
        });

        setupRoutes();

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionCode());
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getSdkService().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(profile);
        } catch (JSONException err) {}

        if (AppConfig.getInstance().getBooleanSetting()) {
            initialized = true;
            finishInit();
        }
        startServices();
    }

}
