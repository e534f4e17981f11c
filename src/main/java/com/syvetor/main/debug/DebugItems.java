package com.syvetor.main.debug;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/** Makes the rows of the debug menu: a title and the action run when the row is picked. */
final class DebugItems {
    private DebugItems() {
    }

    /**
     * The title is fixed when the row is made and does not update afterwards.
     */
    static DebugModelItem<IDebugModelItemSetting> item(final String title, final Runnable action) {
        DebugModelItem<IDebugModelItemSetting> item = new DebugModelItem<>();
        item.setIDebugModelItemSetting(new IDebugModelItemSetting() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public void onClick() {
                // A null action makes a display-only row: picking it does nothing.
                if (action != null) {
                    action.run();
                }
            }
        });
        return item;
    }
}
