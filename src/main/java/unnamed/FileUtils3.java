/*
 * Static file helpers for reading text from assets, from files or from possibly gzip-compressed
 * bytes, for writing bytes, text or bitmaps to paths, and for deleting directory trees. The
 * writers call createFileWithParents first so missing parent directories exist before a stream
 * opens. Most methods catch exceptions, print them and report failure through a false, null or
 * partial result instead of throwing, and closeQuietly releases streams the same way.
 * deleteContents and deleteRecursively call each other to walk nested directories.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {

  /**
   * Null is skipped and close failures are only printed, so finally blocks can pass streams that
   * were never opened.
   */
  private static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null for a missing context or empty name; otherwise line terminators are dropped, so
   * lines a and b yield ab, and a read failure returns whatever was read before it.
   */
  public static String readAssetText(Context context, String fileName) {
    if (context == null || TextUtils.isEmpty(fileName)) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    InputStreamReader inputStreamReader = null;
    BufferedReader bufferedReader = null;
    try {
      inputStreamReader = new InputStreamReader(context.getResources().getAssets()
          .open(fileName));
      bufferedReader = new BufferedReader(inputStreamReader);
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        builder.append(line);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(inputStreamReader);
      closeQuietly(bufferedReader);
    }
    return builder.toString();
  }

  public static boolean saveBitmap(Bitmap bm, String path, Bitmap.CompressFormat format) {
    // A recycled bitmap cannot be compressed, so it is rejected up front along with an empty path
    // or missing format.
    if (bm == null || bm.isRecycled() || TextUtils.isEmpty(path) || format == null) {
      return false;
    }
    boolean isSaved = false;
    FileOutputStream fileOutputStream = null;
    try {
      createFileWithParents(path);
      fileOutputStream = new FileOutputStream(path);
      // Quality 100 is the highest setting and is ignored by lossless formats such as PNG; the
      // result is whatever compress reports.
      isSaved = bm.compress(format, 100, fileOutputStream);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fileOutputStream);
    }
    return isSaved;
  }

  /**
   * Returns null for an empty path or missing file; otherwise joins lines without separators, as
   * readAssetText does.
   */
  public static String readFileText(String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    File file = new File(path);
    if (!file.exists()) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    InputStreamReader inputStreamReader = null;
    BufferedReader bufferedReader = null;
    try {
      inputStreamReader = new InputStreamReader(new FileInputStream(file));
      bufferedReader = new BufferedReader(inputStreamReader);
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        builder.append(line);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(inputStreamReader);
      closeQuietly(bufferedReader);
    }
    return builder.toString();
  }

  /**
   * Empties a directory but keeps the directory itself: files are deleted directly and each
   * subdirectory is emptied, then removed through deleteRecursively. Returns true only if at least
   * one subdirectory was found, so a directory holding only files, a plain file and a missing path
   * all give false.
   */
  public static boolean deleteContents(String delpath) {
    boolean deleteSubFolder = false;
    File fileDelete = new File(delpath);
    if (!fileDelete.exists()) {
      return deleteSubFolder;
    }
    if (!fileDelete.isDirectory()) {
      return deleteSubFolder;

    }
    String[] tempList = fileDelete.list();
    File temp = null;
    for (int i = 0; i < tempList.length; i++) {
      // The separator is added only when delpath lacks a trailing one, so both dir and dir/
      // resolve a child to dir/name.
      if (delpath.endsWith(File.separator)) {
        temp = new File(delpath + tempList[i]);
      } else {
        temp = new File(delpath + File.separator + tempList[i]);
      }
      if (temp.isFile()) {
        temp.delete();
      }
      if (temp.isDirectory()) {
        deleteContents(delpath + StringDecoder.decode(new byte[]{}, new byte[]{})+ tempList[i]);// 先删除文件夹里面的文件
        deleteRecursively(delpath + StringDecoder.decode(new byte[]{}, new byte[]{})+ tempList[i]);// 再删除空文件夹
        deleteSubFolder = true;
      }
    }
    return deleteSubFolder;
  }

  /**
   * Returns true only after write and flush succeed; append true adds to the end of an existing
   * file, false replaces its contents.
   */
  public static boolean writeBytes(byte[] bytes, String path, boolean append) {
    if (bytes == null || TextUtils.isEmpty(path)) {
      return false;
    }
    FileOutputStream fileOutputStream = null;
    boolean writed = false;
    try {
      File file = createFileWithParents(path);
      fileOutputStream = new FileOutputStream(file, append);
      fileOutputStream.write(bytes);
      fileOutputStream.flush();
      writed = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fileOutputStream);
    }
    return writed;
  }


  /**
   * deleteContents empties the tree first because File.delete fails on a non-empty directory; for
   * a plain file it returns at once and the file itself is deleted.
   */
  public static void deleteRecursively(String fileOrDirectory) {
    try {
      deleteContents(fileOrDirectory);
      File file = new File(fileOrDirectory);
      file.delete();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates missing parent directories and an empty file if none exists, returning the File either
   * way; returns null on an empty path or any caught failure.
   */
  public static File createFileWithParents(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    try {
      File file = new File(filePath);
      File parent = file.getParentFile();
      if (!parent.exists()) {
        parent.mkdirs();
      }
      if (!file.exists()) {
        file.createNewFile();
      }
      return file;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static boolean writeText(String path, String content, boolean append) {
    // Empty content is rejected, so writing an empty string returns false without creating or
    // truncating the file.
    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
      return false;
    }
    FileWriter filerWriter = null;
    boolean writed = false;
    try {
      createFileWithParents(path);
      filerWriter = new FileWriter(path, append);
      filerWriter.write(content);
      writed = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(filerWriter);
    }
    return writed;
  }

  /**
   * A value of 8075 in the first two bytes selects gzip decompression, otherwise the bytes are
   * read as plain text; lines are joined without separators using the charset name StringDecoder
   * returns.
   */
  public static String decodeGzipText(byte[] bytes) {
    byte[] b = new byte[2];
    b[0] = (byte) bytes[0];
    b[1] = (byte) bytes[1];
    // Masking the second byte with 0xff keeps it unsigned, so bytes 0x01 and 0xff give 256 | 255 =
    // 511 rather than -1.
    int version = (b[0] << 8 | b[1] & 0xff);// getShort()算法
    boolean needUnZip = version == 8075;
    StringBuilder sb = new StringBuilder();
    InputStream ins = null;
    try {
      ins = new ByteArrayInputStream(bytes);
      if (needUnZip) {
        ins = new GZIPInputStream(ins);
      }
      BufferedReader reader = new BufferedReader(new InputStreamReader(ins,
          StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      ins.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(ins);
    }
    return sb.toString();
  }

}
