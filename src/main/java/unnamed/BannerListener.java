package unnamed;

import android.widget.TextView;

/** An ad view with a text line (its title or countdown) that its owner can update. */
public interface BannerListener extends AdView2 {
    /** The view's text line, or null when it has none. */
    default TextView getTextView() {
        return null;
    }

    /** Shows a number (a countdown second) in the text line. */
    default void setTimedValue(int value) {
        // With no text line (the default), the value is dropped silently.
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.valueOf(value));
        }
    }
}
