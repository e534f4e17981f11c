/*
 * Paints its background as a left-to-right gradient of the current colour array. setColors gives
 * one array, while setMultiColors adds a second that switchColors swaps in, and each swap
 * repaints. The style number is only stored and read back.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The coloured band around a native ad's button (styles 10 and 28): one gradient, or in style 3 two gradients the
 * band switches between.
 */
public class AdMarqueeView extends FrameLayout {
    private int style;
    private int[] colors;
    private int[] secondColors;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Dropping the second array makes a later switchColors do nothing.
        this.secondColors = null;
        applyColors(colors);
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        applyColors(colors);
    }

    /** Shows the other gradient of a two-gradient band. */
    public void switchColors() {
        if (secondColors != null) {
            // Swapping rather than copying lets repeated calls alternate: {a}, then {b}, then {a}
            // again.
            int[] shown = colors;
            colors = secondColors;
            secondColors = shown;
            applyColors(colors);
        }
    }

    public int[] getColors() {
        return colors;
    }

    private void applyColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        // One colour is doubled, {c} to {c, c}, so the band is flat; null or empty arrays keep the
        // old background.
        int[] fill = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, fill));
    }
}
