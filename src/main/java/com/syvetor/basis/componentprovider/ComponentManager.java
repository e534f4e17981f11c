package com.syvetor.basis.componentprovider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdRequestParams;
import unnamed.RouteParams;

/**
 * The module service hub: each module's service is registered once at start (by the Application) and looked up by
 * its type. Called both as {@code ComponentManager.getInstance()} and, Kotlin style,
 * {@code ComponentManager.Companion.getInstance()}.
 */
public class ComponentManager {

    /** The SDK layer: pre-start before the privacy agreement, full start after it. */
    public interface SdkService {
        void applyConfig(String config);

        void configure(Application application, boolean beforePrivacyAgreement);

        void preInit(Application application, AdRequestParams params);

        void init(Application application, AdRequestParams params);

        int getSDKVersionCode();

        String getSDKVersionName();
    }

    public interface TaskService {
        void init(Application application);

        void refresh();
    }

    public interface BackgroundService {
        void start();
    }

    public interface UserService {
        String getDeviceId();

        String getSessionId();

        void preload();
    }

    public interface LaunchService {
        void onLaunch(Context context);
    }

    public interface AppService {
        void openApp();

        void resumeSession();
    }

    public interface LazyService {
        void init();
    }

    public interface SubscribeService {
        void init(Application application);
    }

    public interface ActivityProvider {
        String getActivityName();
    }

    public interface LifecycleProvider {
        boolean isSuppressed();

        void onForeground();

        void onBackground();
    }

    public interface Provider {
        String getValue();

        Boolean getComplianceOverride();

        String getComponentKey();

        /** The component's own debug-menu section; none unless the component gives one. */
        default com.talratra.guang.debugtools.model.DebugModel getDebugModel() {
            // Null means no debug section, and callers must allow for it.
            return null;
        }
    }

    /** The switches the server config delivers; null while none was delivered. */
    public interface ConfigProvider {
        Boolean getMainSwitch();
    }

    public interface LocationService {
        String getAddress();
    }

    public interface StatProvider {
        void trackEvent(String name, JSONObject params);
    }

    public interface RouteProvider {
        void openMainPage(Activity activity, RouteParams params);

        String getMainRoute(String date);
    }

    public static final class Companion {
        private Companion() {
        }

        public ComponentManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Lets Kotlin-style callers write ComponentManager.Companion.getInstance(). It returns the
     * same INSTANCE as the static getInstance().
     */
    public static final Companion Companion = new Companion();

    private static final ComponentManager INSTANCE = new ComponentManager();

    /**
     * Keyed by the exact interface class passed to register. ConcurrentHashMap lets modules
     * register and look up from any thread, and it refuses a null type or a null service (put
     * throws).
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registering a type again replaces the earlier service, so the last registration wins.
     */
    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /**
     * Never returns null. An unregistered type fails with IllegalStateException naming the type,
     * so every getter below throws if called before its module registered.
     */
    private <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException("service not registered: " + type.getSimpleName());
        }
        // The cast cannot fail for services stored through the typed register. Only a raw-typed
        // call could store a mismatch, which would throw ClassCastException here.
        return type.cast(service);
    }

    /**
     * Each getter is a plain lookup with no caching, so a re-registered service is seen on the
     * next call.
     */
    public SdkService getSdkService() {
        return get(SdkService.class);
    }

    public TaskService getTaskService() {
        return get(TaskService.class);
    }

    public BackgroundService getBackgroundService() {
        return get(BackgroundService.class);
    }

    public UserService getUserService() {
        return get(UserService.class);
    }

    public LaunchService getLaunchService() {
        return get(LaunchService.class);
    }

    public AppService getAppService() {
        return get(AppService.class);
    }

    public LazyService getLazyService() {
        return get(LazyService.class);
    }

    public SubscribeService getSubscribeService() {
        return get(SubscribeService.class);
    }

    public ActivityProvider getActivityProvider() {
        return get(ActivityProvider.class);
    }

    public LifecycleProvider getLifecycleProvider() {
        return get(LifecycleProvider.class);
    }

    public Provider getProvider() {
        return get(Provider.class);
    }

    public RouteProvider getRouteProvider() {
        return get(RouteProvider.class);
    }

    /** The device's MSA ids (OAID/CDID) and the device id made from an OAID. */
    public interface MdidProvider {
        com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean getMdidInfo();

        String toDeviceId(String oaid);
    }

    /** The device id and the union id the backend knows this device by. */
    public interface DeviceProvider {
        String getDeviceId();

        String getUnionId();
    }

    public MdidProvider getMdidProvider() {
        return get(MdidProvider.class);
    }

    public DeviceProvider getDeviceProvider() {
        return get(DeviceProvider.class);
    }

    /** The signed-in user's info (registration and last-active times) for the ad frequency and usage rules. */
    public interface UserProvider {
        unnamed.UserInfo2 getUserInfo();

        /** The user's channel: a non-empty one keeps the reward video from showing (RewardVideoController). */
        String getChannel();
    }

    /** The host's account session (read by the Alipay account calls). */
    public interface AccountProvider {
        String getSessionInfo();
    }

    public AccountProvider getAccountProvider() {
        return get(AccountProvider.class);
    }

    public UserProvider getUserProvider() {
        return get(UserProvider.class);
    }

    /** Called under this name too (UsageTimer). */
    public UserProvider getBaseProvider() {
        // Uses the same key as getUserProvider, so both return the same object.
        return get(UserProvider.class);
    }

    /** Whether the server config switches this app's checks on. */
    public interface ConfigService {
        boolean isEnabled();
    }

    /** The app's identity as the host app gives it. */
    public interface AppInfoProvider {
        String getChannelId();
    }

    public ConfigService getConfigService() {
        return get(ConfigService.class);
    }

    public AppInfoProvider getAppInfoProvider() {
        return get(AppInfoProvider.class);
    }

    public StatProvider getStatProvider() {
        return get(StatProvider.class);
    }

    public LocationService getLocationService() {
        return get(LocationService.class);
    }

    public ConfigProvider getConfigProvider() {
        return get(ConfigProvider.class);
    }

    /** The host app's start state: runs a task once the app has finished its start. */
    public interface AppProvider {
        void runAfterInit(android.content.Context context, Runnable task);
    }

    public AppProvider getAppProvider() {
        return get(AppProvider.class);
    }

    public com.syvetor.basis.componentprovider.push.IPushService getPushService() {
        return get(com.syvetor.basis.componentprovider.push.IPushService.class);
    }

    /** The host's resources (texts, images) fetched from the server: refreshed when the remote config changes. */
    public interface ResService {
        void refresh();
    }

    public ResService getResService() {
        return get(ResService.class);
    }

    /** The host's signed-in account. */
    public interface AccountService {
        String getUserId();
    }

    public AccountService getAccountService() {
        return get(AccountService.class);
    }

    /** The ad layer's show counts by ad position id (SplashConfig's per-id show limit). */
    public interface AdService {
        int getAdShowCount(String adPositionId);
    }

    /**
     * Looks up AdService.class only. An AdProvider registered under AdProvider.class is not found
     * here even though it extends AdService. To serve both getters it must also be registered
     * under AdService.class.
     */
    public AdService getAdService() {
        return get(AdService.class);
    }

    /**
     * The ad service the host's pages make their ads with (AdRequest, run by AdController2): reward videos, feed
     * ads, sized ads, a main ad with a fallback (AdLoadManager2). It counts shows as {@link AdService} does.
     */
    public interface AdProvider extends AdService {
        unnamed.AdRequest createRewardAd(unnamed.AdRequest2 request);

        unnamed.AdRequest createAd(unnamed.AdParams params, unnamed.AdCallbackAdapter callback);

        unnamed.AdRequest createAdRequest(unnamed.AdParams params);

        unnamed.AdRequest loadAd(unnamed.AdParams params, unnamed.AdCallbackAdapter callback);

        unnamed.AdRequest loadSizedAd(Activity activity, unnamed.AdParams params, unnamed.AdCallbackAdapter callback);

        void showAd(Activity activity, JSONObject json, unnamed.AdRequest ad);

        /** Whether the ad of this network ad id may count (the global ad config does not block it). */
        boolean isEligibleAd(String adId);

        /** Whether the global ad config blocks this ad position. */
        boolean isBlocked(String adPositionId);
    }

    /**
     * The reverse holds too: a service registered only as AdService is not returned here.
     */
    public AdProvider getAdProvider() {
        return get(AdProvider.class);
    }

    /** The error codes of the ad service the host's pages act on. */
    public interface ErrorCodes {
        /** The code of a show that found no ad ready: the page runs its pending action instead. */
        int getPendingCode();
    }

    public ErrorCodes getErrorCodes() {
        return get(ErrorCodes.class);
    }

    /** The host's reward flow: told whether a reward video was valid and its revenue reported, or timed out. */
    public interface RewardProvider {
        void onRewardResult(boolean adIsValid, boolean isReportSuccess);

        void onRewardTimeout();
    }

    public RewardProvider getRewardProvider() {
        return get(RewardProvider.class);
    }

    /** The host's views that show ad state (refreshed when a reward ad's state changes). */
    public interface ViewProvider {
        void refresh();
    }

    public ViewProvider getViewProvider() {
        return get(ViewProvider.class);
    }
}
