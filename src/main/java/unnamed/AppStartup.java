package unnamed;

import android.app.Application;

/**
 * Start-up steps run when the application is set ({@link AppContextHolder#setApplication}).
 */
public class AppStartup {

    public static class StartupInitializer {

        /** Moves the storage dirs ({@link PathConstants.StorageDirs}) where this app may write. */
        public static void initPathConstants(Application application) {
            PathConstants.StorageDirs.updateDirs(application);
        }
    }
}
