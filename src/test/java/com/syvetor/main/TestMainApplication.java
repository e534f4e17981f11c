package com.syvetor.main;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import unnamed.CrashReporter;
import unnamed.ForegroundReporter;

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
        // The SDK's holder keeps the JVM's first application, so its stores outlive each test; their hidden (empty)
        // key holds a string in some stores and a flag in others: drop what an earlier test left under it.
        if (unnamed.Bootstrap.getApplicationContext() != null) {
            new unnamed.SharedPrefsStore(unnamed.Bootstrap.getApplicationContext(), "").remove("");
            startsInANewProcess();
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        super.onCreate();
    }

    /**
     * A device runs each start in a new process; this JVM runs one start a test. What a new process would not keep is
     * set as it would start: the start chain's holder takes this application and has not run its once-only part,
     * the crash reporter is new and the handler before it is back.
     */
    private void startsInANewProcess() {
        try {
            Field app = ForegroundReporter.class.getDeclaredField("application");
            app.setAccessible(true);
            app.set(ForegroundReporter.getInstance(), this);
            Field once = ForegroundReporter.class.getDeclaredField("initialized");
            once.setAccessible(true);
            once.setBoolean(null, false);
            CrashReporter.getInstance().restoreDefaultHandler();
            Field reporter = CrashReporter.class.getDeclaredField("instance");
            reporter.setAccessible(true);
            reporter.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Service names are hidden strings (empty here): the one asker on the start path that reads the screen size
     * (DisplayUtils, which casts the answer to a WindowManager) gets the window service, as on a device.
     */
    @Override
    public Object getSystemService(String name) {
        if (name.isEmpty()) {
            for (StackTraceElement caller : Thread.currentThread().getStackTrace()) {
                if (caller.getClassName().equals("unnamed.DisplayUtils")) {
                    return super.getSystemService(WINDOW_SERVICE);
                }
            }
        }
        return super.getSystemService(name);
    }
}
