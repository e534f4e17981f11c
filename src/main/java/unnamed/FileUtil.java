/*
 * Static file helpers for an Android app: recursive deletion and size measurement of directory
 * trees, whole-file text reading, timestamped line appending, cache directory lookup, and writing
 * bitmaps either to a path or into the device picture gallery. getSize and getFileSize recurse
 * through each other, and deleteFolder recurses through itself and deleteFile. Most failures are
 * caught and printed or logged rather than thrown, so callers learn of them only through a false,
 * null, empty or partial result. The gallery save inserts through MediaStore on Android 10 and
 * later, and before that writes a file directly, registers it and sends a broadcast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {
    /**
     * Deletes a directory depth first: files go through deleteFile, subdirectories through this
     * method, and the directory itself is removed last, because File.delete fails on a directory
     * that still has entries.
     */
    public static boolean deleteFolder(String sPath) {
        boolean flag = true;
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            // A missing path or a plain file is not handled here; deleteFile is the method for
            // single files.
            return false;
        }
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error or when the path is not a readable directory, so
        // that case skips straight to deleting the directory itself.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    // Stops at the first failure, which leaves the remaining entries and the
                    // directory in place and returns false.
                    if (!flag)
                        break;
                }
                // 删除子目录
                else {
                    flag = deleteFolder(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        if (!flag)
            return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sums file lengths recursively, and returns 0 for null, missing or unreadable input. The
     * filter only applies to the top directory's direct entries, because nested levels go through
     * getFileSize, which passes a null filter.
     */
    public static long getSize(File f, FilenameFilter filter) {
        long size = 0;
        if (f != null && f.exists()) {
            if (!f.isDirectory()) {
                size = f.length();
            } else {
                File[] files = f.listFiles(filter);
                if (files != null) {
                    for (File aFile : files) {
                        // For example, a directory holding a 10-byte file and a subfolder with a
                        // 5-byte file yields 10 + 5 = 15.
                        size += getFileSize(aFile);
                    }

                }
            }
        }
        return size;
    }

    /**
     * Reads the file line by line with the platform default charset and rebuilds the text with a
     * newline after every line. Any original line endings become newlines, and the last line gains
     * one even if the file had none. A directory, or a failure before the first read, gives an
     * empty string; a failure midway returns what was read so far.
     */
    public static String readFile(String filePath) {
        String content = "";
        if (!new File(filePath).isDirectory()) {
            InputStream instream = null;
            try {
                File file = new File(filePath);
                instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
            } catch (Exception e) {
                Log.d(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                        e.getMessage());
            } finally {
                try {
                    // Closing the underlying stream releases the file handle; the reader wrappers
                    // hold no other resource.
                    if (instream != null) {
                        instream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Creates the directory tree for path if needed, then an empty file with a fixed name inside
     * it; an existing file is left untouched.
     */
    public static void createFile(String path) {
        File filep = new File(path);
        if (!filep.exists()) {
            filep.mkdirs();
        }
        File filef = new File(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!filef.exists()) {
            try {
                filef.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers the app's external cache directory when the external storage state equals the
     * expected string, or when external storage is built in, and otherwise falls back to the
     * internal cache. Returns null when neither directory exists.
     */
    public static String getCachePath(Context context) {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File media = context.getExternalCacheDir();
            if (media != null && media.exists()) {
                String path = media.getPath();
                return path;
            }
        }
        File cache = context.getCacheDir();
        if (cache != null && cache.exists()) {
            String path = cache.getPath();
            return path;
        }

        return null;
    }

    /**
     * Writes the bitmap to path at quality 100, creating missing parent directories first. PNG
     * ignores the quality value. Exceptions are only printed, so a failed save leaves no sign for
     * the caller.
     */
    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opening the stream creates or truncates the file anyway; the explicit createNewFile
            // above matters only for creating the parent directories.
            fos = new FileOutputStream(path);
            bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFileName(String path) {
        // The separator is a regular expression argument to String.split, which drops trailing
        // empty strings, so a path ending in the separator yields its last non-empty segment. When
        // only empty pieces remain, the array is empty and null is returned.
        String[] fileNames = path.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fileNames != null && fileNames.length > 0) {
            return fileNames[fileNames.length - 1];
        }
        return null;
    }

    /**
     * Returns false for a null or blank path and for a path that does not exist; otherwise it
     * returns File.delete's result, which is false for a non-empty directory.
     */
    public static boolean deleteFile(String path) {
        if (path == null || "".equals(path.trim())) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Appends content and then the platform line separator, opening the file in append mode each
     * call. Parent directories are not created, so a missing parent makes both the create and the
     * write fail, and each failure is only logged. Null content throws inside the try and is
     * caught there.
     */
    public static void appendToFile(String fileName, String content) {
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        BufferedWriter write = null;
        try {
            write = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            write.write(content, 0, content.length());
            write.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (write != null) {
                try {
                    write.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    public static void appendLog(String fileName, String logTxt) {
        // Prefixes each line with the current local time in the year-to-seconds style followed by
        // a space.
        appendToFile(fileName, DateUtils4.formatDate(new java.util.Date(), com.syvetor.basis.utils.date.DateStyle.YYYY_MM_DD_HH_MM_SS) + " " + logTxt);
    }

    public static void saveBitmapToGallery(Context context, Bitmap bitmap, boolean title, String fileName, Bitmap.CompressFormat format) {
        // Nothing is written without the checked permission; the user only gets a short toast.
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10或以上
                ContentResolver contentResolver = AppHelper.getApplication().getContentResolver();
                ContentValues contentValues = new ContentValues();
                // PNG selects one extension string and every other format selects the other; the
                // same string is used in the name and in the mime type.
                String imgPic = format == Bitmap.CompressFormat.PNG ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                String mimeType = StringDecoder.decode(new byte[]{}, new byte[]{})
                        + imgPic;
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + imgPic);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mimeType);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
                contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                // insert returns null when the provider refuses the row, in which case a failure
                // toast is shown and no data is written.
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (null != uri) {
                    try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                        if (null != outputStream) {
                            bitmap.compress(format, 100, outputStream);
                            // This toast ignores both the title flag and the compress result,
                            // unlike the pre-Android-10 branch.
                            ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } catch (IOException e) {
                    }
                } else {
                    ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String typeMod = Build.BRAND;
                // Each brand match replaces the default path; the two checks are independent, so
                // if both matched, the later one would win.
                if (typeMod.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (typeMod.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                try {
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean isSuccess = bitmap.compress(format, 100, fos);
                    try {
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The success toast needs both a successful compress and title set to true.
                    if (isSuccess && title) {
                        ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    try {
                        // Registers the written file in MediaStore by its absolute path; a failure
                        // here is printed and does not stop the broadcast below.
                        ContentValues values = new ContentValues();
                        ContentResolver contentResolver = context.getContentResolver();
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Broadcasts an intent carrying the file's Uri so that other apps are told of
                    // the new image.
                    context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Uri.fromFile(new File(file.getPath()))));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Passing a null filter makes getSize count every entry, which is how nested directories in
     * getSize are measured unfiltered.
     */
    public static long getFileSize(File file) {
        return getSize(file, null);
    }

}
