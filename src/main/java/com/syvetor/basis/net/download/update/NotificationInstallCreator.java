package com.syvetor.basis.net.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.AppHelper;
import unnamed.DownloadHolder;

/** Makes the installer of a downloaded APK: the system installer is opened on the file. */
public class NotificationInstallCreator {

    public DownloadHolder.Installer create() {
        return new DownloadHolder.Installer() {
            // Each created installer holds its own file. install does nothing until setFile has
            // given one.
            private File file;

            @Override
            public void setFile(File downloaded) {
                file = downloaded;
            }

            @Override
            public void install(Activity activity) {
                if (file != null) {
                    // A null activity falls back to the application.
                    AppHelper.installApk(file.getAbsolutePath(), activity != null ? activity : AppHelper.getApplication());
                }
            }
        };
    }
}
