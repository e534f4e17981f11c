package com.syvetor.main.debug;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.AppHelper;
import unnamed.FeatureFlags;

/** Debug section: switch the test environment (the host override) on or off. */
public final class FunctionSwitch {
    private FunctionSwitch() {
    }

    public static DebugModel createDebugModel() {
        // Each pick flips the stored flag, but the row's title does not show the current state.
        return DebugModel.newDebugModel(AppHelper.getApplication(), "Switches").appendItem(DebugItems.item(
                "test environment", () -> FeatureFlags.setEnabled(!FeatureFlags.isEnabled())));
    }
}
