package com.syvetor.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdClassRegistrar;
import unnamed.AdConfigManager;
import unnamed.AdRequestParams;
import unnamed.AnalyticsHelper;
import unnamed.AppComponent;
import unnamed.AppConfig;
import unnamed.AppStateManager;
import unnamed.Bootstrap;
import unnamed.ChannelManager;
import unnamed.ComponentRegistry;
import unnamed.DeviceInitializer;
import unnamed.EventTracker3;
import unnamed.RouteParams;

/**
 * The module services the start calls through {@link ComponentManager}, each joined to the program's classes.
 * {@link #registerAll(ComponentManager)} is called by the Application before the start chain runs.
 */
public final class StartServices {

    private StartServices() {
    }

    public static void registerAll(ComponentManager manager) {
        // One instance keeps the privacy flag and the started state across configure and init.
        SdkServiceImpl sdk = new SdkServiceImpl();
        manager.register(ComponentManager.SdkService.class, sdk);
        manager.register(ComponentManager.UserService.class, new UserServiceImpl());
        manager.register(ComponentManager.AppService.class, new AppServiceImpl());
        // One ModuleStates serves six interfaces, so every start lands in one list in call order.
        ModuleStates modules = new ModuleStates();
        manager.register(ComponentManager.TaskService.class, modules);
        manager.register(ComponentManager.BackgroundService.class, modules);
        manager.register(ComponentManager.LaunchService.class, modules);
        manager.register(ComponentManager.LazyService.class, modules);
        manager.register(ComponentManager.SubscribeService.class, modules);
        // The host's server-delivered resources and its push module are not in this layer: a refresh is recorded.
        manager.register(ComponentManager.ResService.class, modules);
        manager.register(com.syvetor.basis.componentprovider.push.IPushService.class,
                new com.syvetor.basis.componentprovider.push.IPushService() { });
        // No activity of this layer is kept out of the activity stack.
        manager.register(ComponentManager.ActivityProvider.class, () -> null);
        manager.register(ComponentManager.LifecycleProvider.class, new LifecycleState());
        manager.register(ComponentManager.Provider.class, new ComponentProvider());
        manager.register(ComponentManager.RouteProvider.class, new MainRoutes());
        manager.register(ComponentManager.StatProvider.class, AnalyticsHelper::trackEvent);
        manager.register(ComponentManager.DeviceProvider.class, new DeviceIds());
        // The channel is read from the application context on every call.
        manager.register(ComponentManager.AppInfoProvider.class,
                () -> ChannelManager.getChannel(Bootstrap.getApplicationContext()));
        // No server switch delivered at start: the callers decide by the channel.
        manager.register(ComponentManager.ConfigProvider.class, () -> null);
        // No location module in this layer: the address is unknown and the callers fall back to the channel.
        manager.register(ComponentManager.LocationService.class, () -> "");
        // The app's start is done for a caller once the device id is known (DeviceIdManager runs the task then).
        manager.register(ComponentManager.AppProvider.class,
                (context, task) -> unnamed.DeviceIdManager.getInstance(context).fetchId(context, task));
        // Shows are counted per ad position id by the daily TypeShowCounter.
        manager.register(ComponentManager.AdService.class,
                id -> unnamed.TypeShowCounter.getInstance().getTodayShowCount(id));
        // The ad service the host's pages make their ads with (AdController2 over the position's session).
        manager.register(ComponentManager.AdProvider.class, new unnamed.AdProviderService());
        // A show that finds no ad ready fails with 701 (AdPositionLoader): the page then runs its pending action.
        manager.register(ComponentManager.ErrorCodes.class, () -> unnamed.Constants3.CODE_701);
        // The user's times come with the remote config the server sent (RemoteConfigManager keeps it per device);
        // no channel is known for the user in this layer.
        manager.register(ComponentManager.UserProvider.class, new ComponentManager.UserProvider() {
            @Override
            public unnamed.UserInfo2 getUserInfo() {
                return unnamed.RemoteConfigManager.getInstance().getConfig();
            }

            @Override
            public String getChannel() {
                return "";
            }
        });
        // The account: the signed-in user of the account service (TimedAccountService), its id and access token.
        manager.register(ComponentManager.AccountService.class, () -> accountUser().getUserId());
        manager.register(ComponentManager.AccountProvider.class, () -> accountUser().getAccessToken());
        // The MSA ids: the OAID the id query got is the device id (DeviceIdManager); the MSA SDK gives no CDID here.
        manager.register(ComponentManager.MdidProvider.class, new ComponentManager.MdidProvider() {
            @Override
            public com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean getMdidInfo() {
                return new com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean(Bootstrap.getDeviceId(), null);
            }

            @Override
            public String toDeviceId(String oaid) {
                // The OAID is passed through unchanged as the device id.
                return oaid;
            }
        });
    }

    /** The account service's user; an empty one while nobody signed in. */
    static com.talratra.guang.base.beans.UserInfo accountUser() {
        com.talratra.guang.base.beans.UserInfo user =
                ComponentRegistry.getInstance(unnamed.UserInfoService.class).getUserInfo();
        // An empty UserInfo in place of null keeps the id and token lambdas from throwing before
        // sign-in.
        return user != null ? user : new com.talratra.guang.base.beans.UserInfo();
    }

    /**
     * The SDK layer: before the privacy agreement {@link Bootstrap} holds the app and its {@code AdConfig} and the
     * SDK's components are registered; after it, the device id query and the app state tracking start.
     */
    static class SdkServiceImpl implements ComponentManager.SdkService {
        /**
         * Starts true, so until configure clears it, init only does the pre-start.
         */
        private boolean beforePrivacyAgreement = true;
        private String appliedConfig;
        private boolean started;

        @Override
        public void applyConfig(String config) {
            appliedConfig = config;
        }

        @Override
        public void configure(Application application, boolean beforePrivacyAgreement) {
            this.beforePrivacyAgreement = beforePrivacyAgreement;
        }

        @Override
        public void preInit(Application application, AdRequestParams params) {
            Bootstrap.preInit(application, AdConfigManager.getInstance().getConfig(params));
            AdClassRegistrar.registerAll();
            EventTracker3.getInstance(application).setFilter();
        }

        @Override
        public void init(Application application, AdRequestParams params) {
            // Before the agreement, init only pre-starts; the device id query and state tracking
            // wait for a later init.
            if (beforePrivacyAgreement) {
                preInit(application, params);
                return;
            }
            Bootstrap.init(application, AdConfigManager.getInstance().getConfig(params));
            // Bootstrap.init runs on every call, while state tracking, device init and the ad
            // engine start only on the first call after the agreement.
            if (!started) {
                started = true;
                ((AppStateManager) AppStateManager.getInstance()).init(application);
                // This reads Bootstrap.getConfig(), so it must stay after Bootstrap.init above.
                DeviceInitializer.getInstance().init(application, Bootstrap.getConfig());
                // The ad engine: the global ad config (which registers AdCacheController), then the background
                // preload (AdReporter's start report checks a minute later that it is running).
                unnamed.AdConfigManager2.getInstance().initialize();
                unnamed.AdPreloader3.getInstance().startAutoPreload();
            }
        }

        @Override
        public int getSDKVersionCode() {
            return ComponentRegistry.getInstance(AppComponent.class).getSDKVersionCode();
        }

        @Override
        public String getSDKVersionName() {
            // The name is the version code as text, e.g. code 312 gives "312".
            return String.valueOf(getSDKVersionCode());
        }
    }

    /** The user as the SDK knows them: the device id and the last signed-in user id (the session to resume). */
    static class UserServiceImpl implements ComponentManager.UserService {
        @Override
        public String getDeviceId() {
            return Bootstrap.getDeviceId();
        }

        @Override
        public String getSessionId() {
            // Without a store the session id is empty, not null.
            return Bootstrap.getStore() == null ? "" : Bootstrap.getStore().getLastUserId();
        }

        @Override
        public void preload() {
            // The id is read and dropped; only the call matters.
            Bootstrap.getDeviceId();
        }
    }

    /** Counts app opens; a resumed session is marked handled for this run. */
    static class AppServiceImpl implements ComponentManager.AppService {
        @Override
        public void openApp() {
            AppConfig.incrementLaunchCount();
        }

        @Override
        public void resumeSession() {
            AppConfig.getInstance().setSessionHandled(true);
        }
    }

    /**
     * Modules of the app that are not in this layer (tasks, background work, launch, lazy start, push
     * subscriptions): records that each was started, so the start order can be seen.
     */
    static class ModuleStates implements ComponentManager.TaskService, ComponentManager.BackgroundService,
            ComponentManager.LaunchService, ComponentManager.LazyService, ComponentManager.SubscribeService,
            ComponentManager.ResService {
        /**
         * Entries are appended in call order, and repeated calls add duplicates.
         */
        final java.util.List<String> started = new java.util.ArrayList<>();

        @Override
        public void init(Application application) {
            started.add("init");
        }

        @Override
        public void refresh() {
            started.add("refresh");
        }

        @Override
        public void start() {
            started.add("start");
        }

        @Override
        public void onLaunch(Context context) {
            started.add("launch");
        }

        /**
         * The "lazy" entry tells this no-argument init apart from init(Application).
         */
        @Override
        public void init() {
            started.add("lazy");
        }
    }

    /** Foreground/background state of the app; nothing suppresses the return-to-app page here. */
    static class LifecycleState implements ComponentManager.LifecycleProvider {
        /**
         * False until the first onForeground call.
         */
        boolean foreground;

        @Override
        public boolean isSuppressed() {
            return false;
        }

        @Override
        public void onForeground() {
            foreground = true;
        }

        @Override
        public void onBackground() {
            foreground = false;
        }
    }

    /** Values other modules may override; none is set in this layer. */
    static class ComponentProvider implements ComponentManager.Provider {
        @Override
        public String getValue() {
            return Bootstrap.getDeviceId();
        }

        @Override
        public Boolean getComplianceOverride() {
            return null;
        }

        @Override
        public String getComponentKey() {
            return "";
        }
    }

    /** The main page: shown in the open MainActivity (the one in front may be the permission screen). */
    static class MainRoutes implements ComponentManager.RouteProvider {
        @Override
        public void openMainPage(Activity activity, RouteParams params) {
            Activity target = activity;
            // The activity passed in is kept if it is a MainActivity; otherwise the first
            // unfinished MainActivity in ActivityUtils' list is taken.
            for (Activity open : ActivityUtils.getActivityList()) {
                if (!(target instanceof MainActivity) && open instanceof MainActivity && !open.isFinishing()) {
                    target = open;
                }
            }
            // With no MainActivity open, nothing is shown.
            if (target instanceof MainActivity) {
                ((MainActivity) target).showMainPage(getMainRoute(null), params);
            }
        }

        @Override
        public String getMainRoute(String date) {
            // A null date gives "", so showMainPage shows the URL or an empty route.
            return date == null ? "" : date;
        }
    }

    /** The device id the SDK keeps and the union id the device query answered ({@code DeviceInitializer}). */
    static class DeviceIds implements ComponentManager.DeviceProvider {
        @Override
        public String getDeviceId() {
            return Bootstrap.getDeviceId();
        }

        @Override
        public String getUnionId() {
            return Bootstrap.getStore().getLastUserId();
        }
    }
}
