/*
 * Configures the global image loader with an unlimited disk cache under the app cache directory, a
 * custom cache-file naming rule, and a downloader that turns stream failures into null. One shared
 * set of display options enables both memory and disk caching. initLoader must run before the
 * loader is used, and it creates the cache directory only after the loader is configured.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    
    /**
     * One shared options object is returned by getConfig, so every display call that uses it
     * caches the same way.
     */
    private final static DisplayImageOptions config = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true).build();
    
    public static DisplayImageOptions getConfig() {
        return config;
    }

    public static void initLoader(Context context) {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(
                        new File(PathConstants.StorageDirs.cacheDir),
                        null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        // A null or empty URI gets a single decoded constant name, so all such
                        // URIs map to the same cache file.
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                            Uri uri = Uri.parse(imageUri);
                            // The last path segment lets the file name keep the original name; for
                            // example, a URI ending in photo.jpg yields the MD5 hash, a decoded
                            // separator, then photo.jpg.
                            String lastPath = uri.getLastPathSegment();
                            if (lastPath != null) {
                                String ext = FileUtils2.getExtensionIfPresent(lastPath);
                                // The segment is appended only when an extension was found and
                                // differs from the whole segment; otherwise the name is the hash
                                // plus a decoded suffix.
                                if (ext != null && !ext.equals(lastPath)) {
                                    return super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastPath;
                                }
                            }
                            return super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                    }

                }))
                .imageDownloader( new BaseImageDownloader(context){
                    @Override
                    public InputStream getStream(String data, Object optionsExtras) throws IOException {
                        try {
                            // Download errors are swallowed and returned as a null stream instead
                            // of reaching the loader as an IOException.
                            return super.getStream(data, optionsExtras);
                        } catch (IOException e){
                            return null;
                        }
                    }
                } )
                .build());
        // The directory is ensured after init, so the loader is configured before the folder is
        // known to exist.
        FileUtils2.ensureDirectoryFile(PathConstants.StorageDirs.cacheDir);
    }

    /**
     * Both checks must pass, each comparing a decoded permission name against the grants held by
     * the application context.
     */
    private static boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, 
                new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
}
