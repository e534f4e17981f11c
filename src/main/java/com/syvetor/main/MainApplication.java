package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentManager;

import unnamed.AdRequestParams;
import unnamed.AppContextHolder;
import unnamed.AppInfoProvider;
import unnamed.Bootstrap;
import unnamed.ConfigProvider;
import unnamed.CrashReportConfig;
import unnamed.ForegroundReporter;

/**
 * The app: sets the holders the code reads (ConfigProvider with AppInfoProvider, AppHelper through it, utilcode,
 * ARouter, the module services), installs the crash reporter, then runs the start chain of
 * {@link ForegroundReporter} (MMKV, lifecycle monitor, SDK pre-start; the full start once the privacy policy is
 * agreed).
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ConfigProvider is set first because the holders set after it read through it.
        ConfigProvider.getInstance().init(new AppInfoProvider(this), new ConfigProvider.Config(getPackageName()));
        Bootstrap.attach(this);
        Utils.init(this);
        ARouter.init(this);
        AppContextHolder.setApplication(this);
        // The crash reporter is installed before the services and the start chain run.
        new CrashReportConfig().init(this);
        // The services must be registered before ForegroundReporter starts the chain, which calls
        // them through ComponentManager.
        StartServices.registerAll(ComponentManager.getInstance());
        ForegroundReporter.getInstance().start();
        ForegroundReporter.getInstance().initWithConfig(new AdRequestParams());
    }
}
