/*
 * Holds the app's named string constants and the storage directory paths built from them. Each
 * constant is produced by StringDecoder.decode from a pair of byte arrays when its enclosing type
 * is first initialized. StorageDirs keeps the directory paths as shared mutable static fields. Its
 * static block first derives the paths from the external storage root. A later call to updateDirs
 * may rebuild them under the app's documents directory. Code that reads the paths before that call
 * sees the first layout, and code that reads them after it may see the second.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface PathConstants {
    /**
     * Fields of an interface are implicitly public, static and final, so each decoded value is
     * fixed once the interface has been initialized.
     */
    public static final String rootName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String packageName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String dataName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Every path that StorageDirs joins goes through this separator, so changing
     * FolderNames.SEPARATOR changes all of them.
     */
    public static final String pathSeparator = FolderNames.SEPARATOR;

    /**
     * These keys are decoded the same way; members of a nested interface are also implicitly
     * static and final.
     */
    interface CacheKeys {
        String assetExists = StringDecoder.decode(new byte[]{}, new byte[]{});
        String readTextWithBom = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String copyStream = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyChars = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String copyFile = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyFileQuietly = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyAssetToCache = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyAssetToFilesDir = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String copyStreamToFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String createPrivateFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String createFileWithDirs = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Many field names here match those in CacheKeys, but they are separate constants, each
     * decoded from its own pair of arrays.
     */
    interface ConfigKeys {
        String assetExists = StringDecoder.decode(new byte[]{}, new byte[]{});
        String readTextWithBom = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String copyStream = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyChars = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyFile = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyFileQuietly = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyAssetToCache = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyAssetToFilesDir = StringDecoder.decode(new byte[]{}, new byte[]{});
        String copyStreamToFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String createPrivateFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String createFileWithDirs = StringDecoder.decode(new byte[]{}, new byte[]{});
        String prepareFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String deleteDirectoryShallow = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String deleteRecursively = StringDecoder.decode(new byte[]{}, new byte[]{});
        String deleteFile = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String formatDateTime = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String loadApkIcon = StringDecoder.decode(new byte[]{}, new byte[]{});
        String readFileBytes = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String listFilePaths = StringDecoder.decode(new byte[]{}, new byte[]{});
        String getExtension = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String getExtensionIfPresent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String getExternalFilesDirOrInternal = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stripExtension = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String getDisplayName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String getFileOrFolderSize = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String getFolderSize = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String findOrCreateDocumentUri = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String gzip = StringDecoder.decode(new byte[]{}, new byte[]{});
        String getNameWithoutExtension = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These fields are public, static and not final, so any code can reassign them, and updateDirs
     * does. Readers get whichever value was written last, and nothing here synchronizes those
     * writes.
     */
    public static class StorageDirs {
        /**
         * rootPath is the parent of baseDir, and cacheDir, packageDir and dataDir all sit directly
         * under baseDir.
         */
        public static String rootPath;
        public static String baseDir;
        public static String cacheDir;
        public static String packageDir;
        public static String dataDir;

        static {
            // Environment.getExternalStorageDirectory returns the root of shared external storage,
            // so this is the default parent for every path below.
            rootPath = Environment.getExternalStorageDirectory().getPath();

            baseDir = rootPath + PathConstants.pathSeparator
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            cacheDir = baseDir + PathConstants.pathSeparator + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // The decoded suffix is added right after the package name with no separator between
            // them. With baseDir B and separator S, the result is B + S + packageName + suffix,
            // which makes the suffix part of the same folder name.
            packageDir = baseDir + PathConstants.pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            dataDir = baseDir + PathConstants.pathSeparator + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        /**
         * On API 30+ without all-files access, moves the dirs into the app's documents dir.
         */
        @TargetApi(30)
        public static void updateDirs(Context context) {
            long startTime = System.currentTimeMillis();

            // All three conditions must hold, or the fields keep their current values.
            // Environment.isExternalStorageManager exists only on API 30 and later, and the
            // short-circuit && keeps it from being called on older devices.
            if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
                    && !Environment.isExternalStorageManager()) {
                // no all-files access on API 30+, so use the documents dir instead of the storage root
                rootPath = FileUtils2.getExternalFilesDirOrInternal(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

                // same layout as at class load
                baseDir = rootPath + PathConstants.pathSeparator + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Each child path is rebuilt from the baseDir just reassigned above, so rootPath
                // and baseDir must be set before these lines run.
                cacheDir = baseDir + PathConstants.pathSeparator + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                packageDir = baseDir + PathConstants.pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                dataDir = baseDir + PathConstants.pathSeparator + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // The elapsed milliseconds of this method are printed with a decoded suffix only when
            // they exceed the constant on the next line.
            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1714359519542L) {
                System.out.println(timeTaken
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
