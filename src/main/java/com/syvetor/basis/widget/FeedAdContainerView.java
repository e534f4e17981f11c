package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a page that holds its feed ads (FeedAdManager): each ad view is added at the width the page asks,
 * moved to where the page lays it out, and shown or hidden as the page scrolls it in and out.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds an ad view at the given width (the full width when not positive). */
    public void addAdView(int width, ViewGroup adView) {
        // A view can have only one parent, and addView throws while the ad view is still attached
        // elsewhere, so it is detached first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        addView(adView, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdVisible(View adView, boolean visible) {
        if (adView != null) {
            // INVISIBLE rather than GONE, so a hidden ad keeps its size in layout.
            adView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /** Moves an ad view to (x, y) in this layer, at once or animated, and shows or hides it. */
    public void updateAdLayout(View adView, int x, int y, boolean visible, boolean animate) {
        if (animate) {
            // The animation reaches (x, y) later, but the visibility below is set at once, not
            // when the move ends.
            adView.animate().translationX(x).translationY(y).start();
        } else {
            adView.setTranslationX(x);
            adView.setTranslationY(y);
        }
        setAdVisible(adView, visible);
    }
}
