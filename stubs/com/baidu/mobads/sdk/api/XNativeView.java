// Stand-in for the Baidu Mobads SDK's feed video view com.baidu.mobads.sdk.api.XNativeView: render shows a plain
// coloured block with a progress line in the colours set.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;
    private boolean showProgress;
    private int progressBarColor = Color.GRAY;
    private int progressBackgroundColor = Color.BLACK;
    private int progressHeightInDp = 1;
    private boolean rendered;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.nativeItem = item;
    }

    public NativeResponse getNativeItem() {
        return nativeItem;
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBarColor(int color) {
        this.progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        this.progressHeightInDp = dp;
    }

    public boolean isRendered() {
        return rendered;
    }

    public void render() {
        if (nativeItem == null) {
            return;
        }
        removeAllViews();
        // This draws a fixed block only, and the bar always spans the full width. The SDK's view
        // plays the material's video with real progress.
        setBackgroundColor(Color.rgb(106, 27, 154));
        setMinimumHeight(180);
        if (showProgress) {
            View bar = new View(getContext());
            bar.setBackgroundColor(progressBarColor);
            int height = (int) (progressHeightInDp * getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, height),
                    Gravity.BOTTOM);
            View background = new View(getContext());
            background.setBackgroundColor(progressBackgroundColor);
            addView(background, new FrameLayout.LayoutParams(lp));
            addView(bar, lp);
        }
        rendered = true;
    }
}
