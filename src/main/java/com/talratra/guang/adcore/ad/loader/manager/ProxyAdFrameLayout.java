package com.talratra.guang.adcore.ad.loader.manager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame AdManager4 puts between an ad activity's decor view and its content (the content moves into it), so
 * that the ad's views can be watched as one.
 */
public class ProxyAdFrameLayout extends FrameLayout {
    /**
     * Only the one-argument constructor exists, so the frame is built in code; XML inflation needs
     * the AttributeSet constructor.
     */
    public ProxyAdFrameLayout(Context context) {
        super(context);
    }
}
