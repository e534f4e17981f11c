/*
 * Finds, creates and deletes entries in the shared Downloads and Images MediaStore collections
 * through the application's ContentResolver and hands back content Uris. Each lookup queries a
 * collection with a selection built by StringDecoder, reads the first row's first column as the
 * row id and appends it to that same collection Uri. The cursor is closed on every path. The
 * get-or-create methods insert a new row only when the lookup yields nothing. Deletion reuses the
 * Downloads lookup.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

/**
 * MediaStoreHelper
 * 用于获取，创建文件的 Uri，适配 Android 10
 */
@RequiresApi(Build.VERSION_CODES.Q)
public class MediaStoreHelper {
    /**
     * Each method queries one of these collection Uris and builds its result on the same one, so a
     * returned Uri always points into the collection that was searched.
     */
    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;


    /**
     * 在 Download 文件夹下面获取或创建文件
     */
    public static Uri getOrCreateDownload(String displayName, String mimeType, String dir, String ownerPackageName) {
        // Returns the first Downloads row the query matches, or inserts a new row when none
        // matches.
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor cursor = resolver.query(downloadsUri, new String[]{}, selection, new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Only column 0 of the first row is read and any further rows are ignored. For
            // example, id 42 yields the Downloads collection Uri with "/42" appended.
            uri = ContentUris.withAppendedId(downloadsUri, cursor.getLong(0));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        // The cursor is closed before the early return, so it is released whether or not a row was
        // found.
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }
        // Reached only when the query returned no cursor or an empty one. The column keys come
        // from StringDecoder, and the caller's four arguments are stored as the values.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dir);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ownerPackageName);
        // The Uri from insert is returned unchanged, and the platform allows it to be null.
        return resolver.insert(downloadsUri, contentValues);
    }

    /**
     * Same lookup as getOrCreateDownload but without the insert fallback, so it returns null when
     * nothing matches.
     */
    public static Uri findDownload(String displayName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor cursor = resolver.query(downloadsUri, new String[]{}, selection, new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(downloadsUri, cursor.getLong(0));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 删除文件
     */
    public static void deleteDownload(String fileName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        // If nothing matches, nothing is deleted. Otherwise only the first matching row is
        // removed.
        Uri uri = findDownload(fileName);
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
    }


    /**
     * Same lookup as findDownload, run against the Images collection.
     */
    public static Uri findImage(String displayName) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor cursor = resolver.query(imagesUri, new String[]{}, selection, new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;

    }

    /**
     * Same get-or-create flow as getOrCreateDownload on the Images collection, but with no owner
     * argument.
     */
    public static Uri getOrCreateImage(String displayName, String mimeType, String dir) {
        ContentResolver resolver = AppHelper.getApplication().getContentResolver();
        String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
        Cursor cursor = resolver.query(imagesUri, new String[]{}, selection, new String[]{}, null);
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(imagesUri, cursor.getLong(0));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri != null) {
            return uri;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dir);
        // Both the key and the value of this fourth column come from StringDecoder rather than
        // from the caller.
        contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resolver.insert(imagesUri, contentValues);
    }
}
