package com.syvetor.main;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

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
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
        super.onCreate();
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
