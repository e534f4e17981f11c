package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

public interface PathConstants {
    public static final String rootName = StringCipher.decode(new byte[]{}, new byte[]{});
    public static final String cacheName = StringCipher.decode(new byte[]{},
            new byte[]{});
    public static final String packageName = StringCipher.decode(new byte[]{},
            new byte[]{});
    public static final String dataName = StringCipher.decode(new byte[]{},
            new byte[]{});
    public static final String pathSeparator = FolderNames.separator;

    interface CacheKeys {
        String assetExists = StringCipher.decode(new byte[]{}, new byte[]{});
        String readTextWithBom = StringCipher.decode(new byte[]{}, new byte[]{});
        String logTag = StringCipher.decode(new byte[]{},
                new byte[]{});
        String copyStream = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyChars = StringCipher.decode(new byte[]{},
                new byte[]{});
        String copyFile = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyFileQuietly = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyAssetToCache = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyAssetToFilesDir = StringCipher.decode(new byte[]{},
                new byte[]{});
        String copyStreamToFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String createPrivateFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String createFileWithDirs = StringCipher.decode(new byte[]{},
                new byte[]{});
    }

    interface ConfigKeys {
        String assetExists = StringCipher.decode(new byte[]{}, new byte[]{});
        String readTextWithBom = StringCipher.decode(new byte[]{}, new byte[]{});
        String logTag = StringCipher.decode(new byte[]{},
                new byte[]{});
        String copyStream = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyChars = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyFile = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyFileQuietly = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyAssetToCache = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyAssetToFilesDir = StringCipher.decode(new byte[]{}, new byte[]{});
        String copyStreamToFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String createPrivateFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String createFileWithDirs = StringCipher.decode(new byte[]{}, new byte[]{});
        String prepareFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String deleteDirectoryShallow = StringCipher.decode(new byte[]{},
                new byte[]{});
        String deleteRecursively = StringCipher.decode(new byte[]{}, new byte[]{});
        String deleteFile = StringCipher.decode(new byte[]{},
                new byte[]{});
        String formatDateTime = StringCipher.decode(new byte[]{},
                new byte[]{});
        String loadApkIcon = StringCipher.decode(new byte[]{}, new byte[]{});
        String readFileBytes = StringCipher.decode(new byte[]{},
                new byte[]{});
        String listFilePaths = StringCipher.decode(new byte[]{}, new byte[]{});
        String getExtension = StringCipher.decode(new byte[]{},
                new byte[]{});
        String getExtensionIfPresent = StringCipher.decode(new byte[]{}, new byte[]{});
        String getExternalFilesDirOrInternal = StringCipher.decode(new byte[]{}, new byte[]{});
        String stripExtension = StringCipher.decode(new byte[]{},
                new byte[]{});
        String getDisplayName = StringCipher.decode(new byte[]{},
                new byte[]{});
        String getFileOrFolderSize = StringCipher.decode(new byte[]{},
                new byte[]{});
        String getFolderSize = StringCipher.decode(new byte[]{},
                new byte[]{});
        String findOrCreateDocumentUri = StringCipher.decode(new byte[]{},
                new byte[]{});
        String gzip = StringCipher.decode(new byte[]{}, new byte[]{});
        String getNameWithoutExtension = StringCipher.decode(new byte[]{}, new byte[]{});
    }

    public static class StorageDirs {
        public static String rootPath;
        public static String baseDir;
        public static String cacheDir;
        public static String packageDir;
        public static String dataDir;

        static {
            rootPath = Environment.getExternalStorageDirectory().getPath();

            baseDir = rootPath + PathConstants.pathSeparator
                    + StringCipher.decode(new byte[]{}, new byte[]{});
            cacheDir = baseDir + PathConstants.pathSeparator + StringCipher.decode(new byte[]{},
                    new byte[]{});
            packageDir = baseDir + PathConstants.pathSeparator + AppUtils.getAppPackageName() + StringCipher.decode(new byte[]{},
                    new byte[]{});
            dataDir = baseDir + PathConstants.pathSeparator + StringCipher.decode(new byte[]{},
                    new byte[]{});
        }

        /**
         * On API 30+ without all-files access, moves the dirs into the app's documents dir.
         */
        @TargetApi(30)
        public static void updateDirs(Context context) {
            long startTime = System.currentTimeMillis();

            if (context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
                    && !Environment.isExternalStorageManager()) {
                // no all-files access on API 30+, so use the documents dir instead of the storage root
                rootPath = StorageUtils.getExternalFilesDirOrInternal(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

                // same layout as at class load
                baseDir = rootPath + PathConstants.pathSeparator + StringCipher.decode(new byte[]{},
                        new byte[]{});
                cacheDir = baseDir + PathConstants.pathSeparator + StringCipher.decode(new byte[]{},
                        new byte[]{});
                packageDir = baseDir + PathConstants.pathSeparator + AppUtils.getAppPackageName() + StringCipher.decode(new byte[]{},
                        new byte[]{});
                dataDir = baseDir + PathConstants.pathSeparator + StringCipher.decode(new byte[]{}, new byte[]{});
            }

            long timeTaken = System.currentTimeMillis() - startTime;
            if (timeTaken > 1714359519542L) {
                System.out.println(timeTaken
                        + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
