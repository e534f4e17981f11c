/*
 * Provides a cache file and a temp file for each request, inside a named subdirectory of the app's
 * cache directory. getFile and getTempFile both call prepareDir, create the directory, and return
 * a File whose name is a prefix plus the request's base URL. prepareDir also schedules a
 * background sweep that deletes every plain file in that directory except the one just named.
 */
package unnamed;

import java.io.File;

public class CacheFileStorage extends FileStorageBase {
    private final String dirName;

    public CacheFileStorage(String name) {
        dirName = name;
    }

    public static String prefixedName(String name) {

        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + name;
    }

    public static String prefixedKey(String name) {

        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + name;
    }

    public static File getCacheDir2(String dirName) {
        // Uses the external cache when there is one and falls back to the internal cache when
        // getExternalCacheDir returns null.
        File cacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = AppHelper.getApplication().getCacheDir();
        }
        final String path = cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        return new File(path, dirName);
    }

    private File prepareDir(String filePath) {
        final File cacheDir = getCacheDir2(dirName);
        // The sweep runs on another thread. Because getFile and getTempFile use different
        // prefixes, a sweep started by one can delete the other's file in the same directory.
        TaskExecutor2.getInstance().execute(() -> {
            File[] tmpFiles = cacheDir.listFiles();
            // listFiles returns null when the directory does not exist yet or cannot be read, and
            // then nothing is deleted.
            if (tmpFiles != null) {
                // 清理不需要的cache
                for (File file : tmpFiles) {
                    // Subdirectories are never removed; only plain files are swept.
                    if (file.isDirectory()) {
                        continue;
                    }
                    if (!file.getName().equals(filePath)) {
                        file.delete();
                    }
                }
            }
        });

        return cacheDir;
    }

    @Override
    public File getFile(ApiRequest request) {
        File cacheDir = prepareDir(prefixedKey(request.getBaseUrl()));
        // The directory is created after the sweep is scheduled, so a sweep that runs first finds
        // nothing to list.
        cacheDir.mkdirs();

        return new File(cacheDir, prefixedKey(request.getBaseUrl()));
    }

    @Override
    public File getTempFile(ApiRequest request) {
        final File cacheDir = prepareDir(prefixedName(request.getBaseUrl()));
        cacheDir.mkdirs();

        return new File(cacheDir, prefixedName(request.getBaseUrl()));
    }
}
