package unnamed;

import android.content.Context;

/** Launch steps of a component (AppLauncher): prepare before the first screen, start once it is shown. */
public interface LaunchCallbacks {

    /**
     * Runs before the first screen is shown, so slow work here delays that screen.
     */
    void prepare(Context context);

    void start(Context context);
}
