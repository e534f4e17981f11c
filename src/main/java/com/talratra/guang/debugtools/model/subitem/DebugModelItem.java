package com.talratra.guang.debugtools.model.subitem;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/** One row of a debug-menu section, driven by its setting. */
public class DebugModelItem<T extends IDebugModelItemSetting> {
    private T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getSetting() {
        return setting;
    }

    public String getTitle() {
        // With no setting the title is "" and a click does nothing.
        return setting == null ? "" : setting.getTitle();
    }

    /** Runs the row's action. */
    public void click() {
        if (setting != null) {
            setting.onClick();
        }
    }
}
