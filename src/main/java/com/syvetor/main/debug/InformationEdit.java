package com.syvetor.main.debug;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import unnamed.DeviceInfoHelper;
import unnamed.FeatureFlags;
import unnamed.SharedStringStore;

/** Debug section: the test host override (the stored value {@link DeviceInfoHelper#getChannel} honours in debug). */
public final class InformationEdit {
    private InformationEdit() {
    }

    public static DebugModel createDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "Host").appendItem(createItem(activity));
    }

    /** Shows the host requests go to now. */
    public static DebugModelItem<IDebugModelItemSetting> createItem(Activity activity) {
        // The host is read when the item is made, so it can be out of date after a switch or a
        // reset.
        return DebugItems.item("host: " + DeviceInfoHelper.getChannel(FeatureFlags.isEnabled()), null);
    }

    /** Clears the stored host override, so the default host is used again. */
    public static DebugModelItem<IDebugModelItemSetting> createEditItem(Activity activity) {
        return DebugItems.item("reset host", () -> SharedStringStore.getInstance().setValue(""));
    }

    /** A revenue typed into the debug menu: RewardVideoController reports it instead of showing a reward video. */
    private static String revenue;

    /**
     * Static, so the value lasts only for the process; null until a revenue is set.
     */
    public static String getRevenue() {
        return revenue;
    }

    public static void setRevenue(String value) {
        revenue = value;
    }
}
