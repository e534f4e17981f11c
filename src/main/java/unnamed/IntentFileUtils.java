/*
 * Builds file handles and Intent data URIs on either side of the Android N boundary. From N on,
 * files go out through a FileProvider content URI and the intent gets a read grant, plus a write
 * grant when fullMode is true; older versions use a plain file URI with no grants.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class IntentFileUtils {

    private IntentFileUtils(){}

    /**
     * The path is dirPath and fileName joined by the platform separator; creation failures are
     * only printed and the File is returned even if it still does not exist.
     */
    public static File getOrCreateFile(String dirPath, String fileName) {
        File file = new File(dirPath + File.separator + fileName);
        if(!file.exists()) {
            try {
                File dir = file.getParentFile();
                if(dir!=null && !dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static void addGrantFlags(Intent intent, boolean fullMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(fullMode) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * The authority is the app's package name plus a fixed suffix and must match a FileProvider
     * declared in the manifest.
     */
    public static Uri getFileProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                file);
    }

    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean fullMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(fullMode) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Unlike setFileDataAndType, the caller supplies the URI, so it is used unchanged on every
     * version; only the grant flags depend on the version.
     */
    public static void setDataAndTypeWithFlags(Intent intent, String type, Uri uri, boolean fullMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(fullMode) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

}
