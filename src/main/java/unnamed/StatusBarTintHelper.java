package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar on systems that only make it translucent: a view of the status bar's height laid over the
 * top of the window's decor (StatusBarHelper uses it before Lollipop).
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        // The decor view is a FrameLayout, so FrameLayout params with Gravity.TOP pin the tint
        // view to the window's top edge.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight(activity), Gravity.TOP);
        tintView.setLayoutParams(params);
        // Starts hidden; setStatusBarTintEnabled(true) shows it.
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    private static int statusBarHeight(Activity activity) {
        // Looked up by name in the platform's resources. If there is no such dimen, id is 0 and
        // the tint view gets height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    /** StatusBarUtils' name for {@link #setStatusBarTintColor}. */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
    }
}
