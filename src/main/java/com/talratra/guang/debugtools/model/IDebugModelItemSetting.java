package com.talratra.guang.debugtools.model;

/** What a debug-menu item shows and does: its title, and the action run when it is picked. */
public interface IDebugModelItemSetting {
    String getTitle();

    /**
     * Runs on the thread that calls DebugModelItem.click.
     */
    void onClick();
}
