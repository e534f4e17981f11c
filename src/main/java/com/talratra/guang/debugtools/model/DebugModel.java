package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/** A section of the debug menu: a title, its rows, and an optional action for the title itself. */
public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    /**
     * The context is held as long as the section lives.
     */
    private DebugModel(Context context, String title, Runnable action) {
        this.context = context;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(context, title, action);
    }

    /**
     * Null items are dropped. Returns this for chaining.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The live list: changes made through it change the section.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }

    /** Runs the section's own action, if it has one. */
    public void perform() {
        // Does nothing for a section made without an action.
        if (action != null) {
            action.run();
        }
    }
}
