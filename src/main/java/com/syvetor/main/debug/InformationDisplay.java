/*
 * Builds a debug section of four display rows: package name, version name with code, channel and
 * device id.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.Bootstrap;
import unnamed.ChannelManager;
import unnamed.PackageUtils;

/** Debug section: what this app is (package, version, channel, device id). */
public final class InformationDisplay {
    private InformationDisplay() {
    }

    public static DebugModel createDebugModel(Activity activity) {
        String pkg = activity.getPackageName();
        // Each value is read once, when the section is built, so the rows do not refresh while the
        // menu stays open. Their null actions make DebugItems ignore taps on them.
        return DebugModel.newDebugModel(activity, "App")
                .appendItem(DebugItems.item("package: " + pkg, null))
                .appendItem(DebugItems.item("version: " + PackageUtils.getVersionName(activity, pkg)
                        + " (" + PackageUtils.getVersionCode(activity, pkg) + ")", null))
                .appendItem(DebugItems.item("channel: " + ChannelManager.getChannel(activity), null))
                .appendItem(DebugItems.item("device id: " + Bootstrap.getDeviceId(), null));
    }
}
