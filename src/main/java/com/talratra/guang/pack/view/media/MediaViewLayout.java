package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The media area of a self-render ad: a frame holding the container the network puts its image or video view into.
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        // Height follows the network's view.
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The container the network's media view goes into. */
    public FrameLayout getMediaContainer() {
        return mediaContainer;
    }

    /** The media view the network put in (its first child), else the container. */
    public View getVideoView() {
        // Never null: an empty container stands for the video view.
        return mediaContainer.getChildCount() > 0 ? mediaContainer.getChildAt(0) : mediaContainer;
    }
}
