/*
 * Builds a one-row debug section. When the row is tapped, it reads the clipboard's first text item
 * and hands it, with the activity, to ChainGate.checkAllowed.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.talratra.guang.debugtools.model.DebugModel;

import unnamed.ChainGate;

/** Debug section: run jump data from the clipboard through the web-jump chain. */
public class DebugCreateJump {
    public DebugModel getDebugModel(final Activity activity) {
        return DebugModel.newDebugModel(activity, "Jump").appendItem(DebugItems.item("jump with clipboard data", () -> {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
            // Only item 0 of the primary clip is read. A missing clipboard, no clip or a clip item
            // without text leaves data null, and null is then sent as an empty string.
            CharSequence data = clipboard != null && clipboard.hasPrimaryClip()
                    ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
            ChainGate.checkAllowed(activity, data == null ? "" : data.toString());
        }));
    }
}
