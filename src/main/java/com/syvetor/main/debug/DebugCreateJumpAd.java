package com.syvetor.main.debug;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.DebugPermissionHelper;

/** Debug section: the SDK tools (display of the SDK state, after the debug permission). */
public class DebugCreateJumpAd {
    public DebugModel getDebugModel(final Activity activity) {
        // Picking the row only requests the debug permission; DebugPermissionHelper goes on from
        // there.
        return DebugModel.newDebugModel(activity, "SDK").appendItem(DebugItems.item("SDK tools",
                () -> DebugPermissionHelper.requestDebugPermission(activity)));
    }
}
