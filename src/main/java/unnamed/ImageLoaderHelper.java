package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    
    private final static ImageStyle2 config = new ImageStyle2.Builder()
            .enableDiskCache(true)
            .enableMemoryCache(true).build();
    
    public static ImageStyle2 getConfig() {
        return config;
    }

    public static void initLoader(Context context) {
        ImageLoader.getInstance().init(new LoaderBuilder.Builder(context)
                .diskCache(new DiskCache(
                        new File(PathConstants.StorageDirs.cacheDir),
                        null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
                            Uri uri = Uri.parse(imageUri);
                            String lastPath = uri.getLastPathSegment();
                            if (lastPath != null) {
                                String ext = FileUtils2.getExtensionIfPresent(lastPath);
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
                .fetcher( new ResourceStreamFetcher(context){
                    @Override
                    public InputStream open(String data, Object optionsExtras) throws IOException {
                        try {
                            return super.open(data, optionsExtras);
                        } catch (IOException e){
                            return null;
                        }
                    }
                } )
                .build());
        FileUtils2.ensureDirectoryFile(PathConstants.StorageDirs.cacheDir);
    }

    private static boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, 
                new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
}
