/*
 * Supplies request files for FileStorageBase: both getters wipe and recreate one fixed cache
 * subdirectory, then return a file inside it named by a decoded prefix followed by the request
 * key.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class CacheFileProvider extends FileStorageBase {
    private File getCacheDir() {
        Context context = AppHelper.getApplication();
        File file = context.getExternalCacheDir();
        // getExternalCacheDir gives null when shared storage is unavailable, so the app's internal
        // cache directory is used instead.
        if (file == null) {
            file = context.getCacheDir();
        }
        File file2 = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file2;
    }
    @Override
    public File getFile(ApiRequest request) {
        File cacheDir = getCacheDir();
        // Deletion runs before mkdirs, so the directory exists but is empty when the file is
        // returned.
        FileUtils3.deleteRecursively(getCacheDir().getAbsolutePath());
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                request.getKey());
    }

    @Override
    public File getTempFile(ApiRequest request) {
        File cacheDir = getCacheDir();
        FileUtils3.deleteRecursively(getCacheDir().getAbsolutePath());
        cacheDir.mkdirs();
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                request.getKey());
    }
}
