/*
 * Reads five SDK values from Bootstrap, joins them into one newline-separated text and shows it in
 * a dialog over the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.Bootstrap;

/** Shows the SDK's state: app id, channel, session, device id, whether it is initialized. */
public final class SdkInformationDisplay {
    private SdkInformationDisplay() {
    }

    public static void display(Activity activity) {
        String text = "app id: " + Bootstrap.getAppId()
                + "\nchannel: " + Bootstrap.getChannelId()
                + "\nsession: " + Bootstrap.getSessionId()
                + "\ndevice id: " + Bootstrap.getDeviceId()
                + "\ninitialized: " + Bootstrap.isInitialized();
        // The OK button has no listener, so pressing it only dismisses the dialog. The values are
        // those read at the moment display was called.
        new AlertDialog.Builder(activity).setTitle("SDK").setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
