package unnamed;

import android.app.Application;

/**
 * A part that is started with the application.
 */
public interface AppInitializer {

    /**
     * Gets the Application itself, which lives as long as the process.
     */
    void init(Application application);
}
