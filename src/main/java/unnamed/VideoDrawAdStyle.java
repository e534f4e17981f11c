package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The look of a draw (full-screen vertical video) ad: the video fills the container, with a call-to-action button at
 * the bottom whose gradient and text colour come from the slot.
 */
public class VideoDrawAdStyle implements AdView2 {
    private final TextView button;
    private final ViewGroup container;

    public VideoDrawAdStyle(Context context, ViewGroup container) {
        this.container = container;
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so this is 24px and 12px whatever the screen density.
        button.setPadding(24, 12, 24, 12);
        // With a null container the button is built but not attached.
        if (container != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            container.addView(button, params);
        }
    }

    /** Shows the ad's own view under the button, with its button text; both are the ad's click views. */
    @Override
    public void setNativeDate(BaseAd<?> ad) {
        List<View> clickViews = new ArrayList<>();
        View adView = ad.createView();
        if (adView != null) {
            // The ad's view may still belong to an earlier parent, and addView refuses a view with
            // a parent.
            ViewUtils.removeFromParent(adView);
            // Index 0 puts the ad view beneath the button, which was added in the constructor and
            // so draws on top.
            container.addView(adView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            clickViews.add(adView);
        }
        button.setText(ad.getButtonText());
        clickViews.add(button);
        // The button is always a click view; the ad's view is one only when createView returned
        // it.
        ad.bindClickViews(container, clickViews);
    }

    public TextView getButton() {
        return button;
    }

    /** Fills the button with a left-to-right gradient of the given colours (one colour: plain). */
    public void setButtonGradient(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        // A single colour is doubled, so the gradient is a plain fill.
        GradientDrawable background = colors.length == 1
                ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colors[0], colors[0]})
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // The radius is in pixels.
        background.setCornerRadius(16);
        button.setBackground(background);
    }

    public void setButtonTextColor(int color) {
        button.setTextColor(color);
    }
}
