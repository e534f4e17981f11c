package unnamed;

import android.app.Application;

/**
 * Start-up steps run when the application is set ({@link AppContextHolder#setApplication}).
 */
public class AppStartup {

    public static class StartupInitializer {

        /**
         * Moves the storage dirs ({@link PathConstants.StorageDirs}) where this app may write, then sets up the image
         * loader, whose disk cache is the cache dir.
         */
        public static void initPathConstants(Application application) {
            // Must run before the loader is set up, because the loader's disk cache uses the moved
            // cache dir.
            PathConstants.StorageDirs.updateDirs(application);
            ImageLoaderHelper.initLoader(application);
        }
    }
}
