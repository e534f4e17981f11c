package com.syvetor.main;

import android.app.Application;
import android.content.Context;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import unnamed.AppConfigManager;
import unnamed.Bootstrap;
import unnamed.CrashReporter;
import unnamed.ForegroundReporter;
import unnamed.PrivacyManager;
import unnamed.SettingsCache;

/**
 * Robolectric's test stand-in for the manifest's {@link MainApplication} (Robolectric picks the class named
 * "Test" + the Application's name): does what a device's host does before the Application starts and Robolectric
 * does not: installs the manifest's content provider (androidx.startup's, which runs the initializers) and gives the
 * external storage volume; then starts the app.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.addExternalDir("sdcard");
        // A non-null context means an earlier application already started in this JVM. Only then
        // is the leftover state reset; the first start skips this.
        if (Bootstrap.getApplicationContext() != null) {
            startsInANewProcess();
        }
        // The provider is installed before super.onCreate(), as a device installs providers before
        // Application.onCreate. The initializers have therefore run before the app's own start
        // code.
        Robolectric.setupContentProvider(InitializationProvider.class);
        super.onCreate();
    }

    /**
     * A device runs each start in a new process; this JVM runs one start a test. What a new process would not keep is
     * set as it would start: the start chain's holder takes this application and has not run its once-only part,
     * the handler before the crash reporter is back, the agreement is withdrawn from what outlives the start as the
     * code withdraws it, and the crash reporter, the privacy manager, the app config manager and the account store
     * ({@link SettingsCache}) are made anew, over what is stored.
     */
    private void startsInANewProcess() {
        try {
            Field app = ForegroundReporter.class.getDeclaredField("application");
            app.setAccessible(true);
            app.set(ForegroundReporter.getInstance(), this);
            Field once = ForegroundReporter.class.getDeclaredField("initialized");
            once.setAccessible(true);
            // The null target means "initialized" is a static field.
            once.setBoolean(null, false);
            // The handler and the agreement go through the old instances before the holders are
            // cleared. Cleared first, getInstance() would build fresh ones instead.
            CrashReporter.getInstance().restoreDefaultHandler();
            PrivacyManager.getInstance().setPrivacyAgreed(false, false);
            for (Class<?> holder : new Class<?>[] {CrashReporter.class, PrivacyManager.class, AppConfigManager.class,
                    SettingsCache.class}) {
                // Each holder's static "instance" is nulled, so the next getInstance() builds a
                // new object over what is stored.
                Field held = holder.getDeclaredField("instance");
                held.setAccessible(true);
                held.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A later start in a new process over the data the first application stored: a new application, over the same
     * storage, takes the first one's place in the runner (as it does at each test's start) and starts.
     */
    static Application startAgain(Application first) {
        // The new application is attached to the first one's base context, so both share the same
        // storage.
        TestMainApplication app = new TestMainApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, first.getBaseContext()));
        // The activity thread, the package info and RuntimeEnvironment all hand out the
        // application, so all three must point to the new one.
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mInitialApplication", app);
        ReflectionHelpers.setField(ReflectionHelpers.getField(first.getBaseContext(), "mPackageInfo"), "mApplication",
                app);
        RuntimeEnvironment.application = app;
        // Bootstrap already holds a context here, so onCreate() runs startsInANewProcess().
        app.onCreate();
        return app;
    }

    /**
     * Service names are hidden strings (empty here): the one asker on the start path that reads the screen size
     * (DisplayUtils, which casts the answer to a WindowManager) gets the window service, as on a device.
     */
    @Override
    public Object getSystemService(String name) {
        // Only the name this build leaves empty is examined. Any other caller asking with it gets
        // the superclass answer.
        if (name.isEmpty()) {
            for (StackTraceElement caller : Thread.currentThread().getStackTrace()) {
                // The match is on the exact class name anywhere up the current stack.
                if (caller.getClassName().equals("unnamed.DisplayUtils")) {
                    return super.getSystemService(WINDOW_SERVICE);
                }
            }
        }
        return super.getSystemService(name);
    }
}
