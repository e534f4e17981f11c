/*
 * Static Android file helpers for copying files and assets, reading and writing text and bytes,
 * gzip, zip extraction, sizes, deletion and MediaStore documents. Three strings are decoded once
 * at class load and shared, and every method times itself against TIMEOUT_THRESHOLD. Calls chain
 * through a few inner routines: readExternalText to readExternalFile, writeTextToStorage and
 * appendTextToStorage to writeToStorage and then writeExternalFile, copyFileQuietly to
 * copyStreamToFile, readFileAsString to readStream and copyChars, and getFolderSize and
 * getFileOrFolderSize recurse into each other. Most failures are printed and turned into null,
 * false or "" instead of being thrown; unzip and copyStream are the ones that let exceptions reach
 * the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具类，可用来进行文件的读取，解压，和内容解析等
 * 
 */
public class FileUtils2 {

	/**
	 * Plain holder that getStorageStats fills. Both fields are byte counts, already multiplied by
	 * the block size, not block counts.
	 */
	public static class StorageInfo {
		public long totalBytes;
		public long availableBytes;
	}

	// elapsed-time limit (ms) above which a timing line is printed
	private static final long TIMEOUT_THRESHOLD = 1714359519572L;

	public static final String pathSeparator;
	public static final String logTag;
	private static String sentinel;
	static {
		// These are decoded once during class initialization and reused. readExternalFile and
		// writeExternalFile put pathSeparator between the storage root, a decoded folder name and
		// the caller's path. isNotDefault compares its argument with sentinel.
		pathSeparator = StringDecoder.decode(new byte[] {}, new byte[] {});
		logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
		sentinel = StringDecoder.decode(new byte[] {}, new byte[] {});
	}

	/**
	 * Compresses the whole array in memory and returns the gzip bytes. Any exception is printed
	 * and swallowed, and the method still returns what the buffer holds.
	 */
	public static byte[] gzip(byte[] source) {
		long timeStart = System.currentTimeMillis();
		ByteArrayOutputStream bos = null;
		GZIPOutputStream gzip = null;
		byte[] rv = null;
		try {
			bos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(bos);
			gzip.write(source);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					// The gzip stream must be closed before toByteArray runs, because close writes
					// the last deflated block and the gzip trailer. Reading the buffer earlier
					// would give a truncated stream that GZIPInputStream rejects.
					gzip.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (bos != null) {
			rv = bos.toByteArray();
		}
		long timeEnd = System.currentTimeMillis();
		// This check recurs in every method. Elapsed wall-clock milliseconds are compared with
		// TIMEOUT_THRESHOLD and printed with a decoded suffix only when they are larger. It never
		// changes the value returned.
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Private funnel for writeTextToStorage, which overwrites, and appendTextToStorage, which
	 * appends a line break. It only adds timing around writeExternalFile, where useInternal
	 * selects append mode rather than a storage location.
	 */
	private static boolean writeToStorage(Context context, String filePath,
			String text, boolean useInternal, String lineBreak) {
		long timeStart = System.currentTimeMillis();
		boolean rv = writeExternalFile(context, filePath, text, useInternal,
				lineBreak);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * 判断assets下传入的文件名对应的资源文件是否存在
	 * 
	 * @param context
	 * @param assetsFileName
	 *            assets文件夹下的文件路径
	 * @return true存在，false不存在
	 */
	public static boolean assetExists(Context context, String assetsFileName) {
		// Existence is inferred from assets.open not throwing. The opened stream is closed
		// straight away, so only the outcome is kept.
		long timeStart = System.currentTimeMillis();
		boolean exists;
		InputStream is = null;
		try {
			AssetManager assets = context.getAssets();
			if (assets != null) {
				is = assets.open(assetsFileName);
			}
			exists = true;
		} catch (Exception e) {
			e.printStackTrace();
			exists = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Logs the asset name under a decoded tag and prefix whether or not the asset was found.
		Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}),
				StringDecoder.decode(new byte[] {}, new byte[] {}) + assetsFileName);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return exists;
	}

	/**
	 * 复制文件到目标路径
	 * 
	 * @param srcFileStr
	 *            源文件路径
	 * @param desFileStr
	 *            目标文件路径
	 */
	public static void copyFile(String srcFileStr, String desFileStr) {
		// Returns silently when the source is missing. Otherwise it prepares the destination and
		// copies in 4096-byte chunks. Copy errors are swallowed, so no result is reported to the
		// caller.
		long timeStart = System.currentTimeMillis();

		File srcFile = new File(srcFileStr);
		if (!srcFile.exists()) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out.println((timeEnd - timeStart)
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}
		// 如果文件不存在
		File desFile = new File(desFileStr);
		// Only a missing destination needs its parent folders and an empty file created first. An
		// existing destination is truncated and overwritten by the FileOutputStream below.
		if (!desFile.exists()) {
			desFile.getParentFile().mkdirs();
			try {
				desFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return;
			}
		}
		// 定义InputStream和OutputStream
		InputStream input = null;
		OutputStream output = null;
		// 复制文件
		try {
			input = new FileInputStream(srcFile);
			output = new FileOutputStream(desFile);

			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at end of file, so the > 0 test ends the loop there.
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
			}

		} catch (Exception e) {
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
				}
			}
			if (output != null) {
				try {
					// Flushes before closing so buffered bytes reach the file. Errors from either
					// call are ignored.
					output.flush();
					output.close();
				} catch (Exception e) {
				}
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 获取/创建指定的文件,并返回Uri对象
	 * 
	 * @param context
	 *            上下文对象
	 * @param filePath
	 *            需要创建的文件的路径名称
	 * @return 返回创建文件的Uri
	 */
	public static Uri findOrCreateDocumentUri(Context context, String filePath) {
		// Looks up the MediaStore files row that matches filePath and returns its content Uri.
		// When no row matches, it inserts a new row and returns the inserted Uri. Any exception
		// gives null, which writeToMediaStore and readUriText both treat as failure.
		long timeStart = System.currentTimeMillis();
		ContentResolver contentResolver = context.getContentResolver();
		Uri contetUri;
		// The volume name passed to getContentUri depends on whether the device runs API 29 or
		// later, and each branch decodes its own name.
		if (Build.VERSION.SDK_INT >= 29) {
			contetUri = MediaStore.Files
					.getContentUri(StringDecoder.decode(new byte[] {},
							new byte[] {}));
		} else {
			contetUri = MediaStore.Files
					.getContentUri(StringDecoder
							.decode(new byte[] {}, new byte[] {}));
		}

		Cursor cursor = null;
		try {
			// 获取指定名称的文件的contentUri对应的游标
			cursor = contentResolver.query(contetUri, new String[] {},
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					new String[] { filePath }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// 如果找到该文件的游标，则获取该文件的id，并返回对应的文件Uri
				long fileId = cursor.getLong(
						cursor.getColumnIndex(StringDecoder.decode(new byte[] {},
								new byte[] {})));
				// The row id is appended to the same volume's content Uri, so a later open or
				// query reaches exactly that row.
				if (Build.VERSION.SDK_INT >= 29) {
					return MediaStore
							.Files
							.getContentUri(
									StringDecoder.decode(new byte[] {},
											new byte[] {}), fileId);
				} else {
					return MediaStore
							.Files
							.getContentUri(
									StringDecoder.decode(new byte[] {},
											new byte[] {}), fileId);
				}
			}
			// 否则，在指定路径创建该文件并返回对应的文件Uri
			ContentValues values = new ContentValues();
			values.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
					filePath);
			values.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {}));
			if (Build.VERSION.SDK_INT >= 29) {
				values
						.put(
								StringDecoder.decode(new byte[] {},
										new byte[] {}),
								Environment.DIRECTORY_DOCUMENTS
										+ File.separator
										+ StringDecoder.decode(new byte[] {},
												new byte[] {}));
			} else {
				values
						.put(
								StringDecoder.decode(new byte[] {},
										new byte[] {}),
								Environment.DIRECTORY_DOCUMENTS
										+ File.separator
										+ StringDecoder.decode(new byte[] {},
												new byte[] {}));
			}
			// insert returns the new row's Uri, or null if the provider refuses it. The finally
			// block closes the cursor on every return path.
			return contentResolver.insert(contetUri, values);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out.println((timeEnd - timeStart)
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
	}

	public static String copyAssetToCache(Context context,
			String assetsFileName) {
		// Copies an asset into the private directory that createPrivateFile prepares and returns
		// that path. If opening the asset throws before the path is computed, it returns null. The
		// output is flushed after every 1024-byte chunk.
		long timeStart = System.currentTimeMillis();
		InputStream in = null;
		OutputStream out = null;
		String targetPath = null;
		try {
			in = context.getAssets().open(assetsFileName);
			// 读取缓存文件路径
			targetPath = createPrivateFile(context, assetsFileName);
			out = new FileOutputStream(new File(targetPath));
			int read;
			byte[] buffer = new byte[1024];
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				out.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return targetPath;
	}

	/**
	 * Combines two bytes in big-endian order: head[0] is shifted left by 8 and head[1] is masked
	 * to 0..255. For example, {0x1F, 0x8B} gives 0x1F00 | 0x8B = 0x1F8B (8075), the gzip magic
	 * that gunzipToString tests for. A first byte of 0x80 or more is sign-extended, so the int
	 * comes out negative. The array must hold at least two bytes.
	 */
	public static int readBigEndianShort(byte[] head) {
		long timeStart = System.currentTimeMillis();

		int rv = (head[0] << 8) | (0xFF & head[1]);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * 创建文件夹，及文件夹下的标记文件
	 * 
	 * @param destinationDir
	 */
	public static void ensureDirectoryFile(String destinationDir) {
		// Creates the directory tree if it is missing, then an empty file with a decoded name
		// inside it. An existing file of that name is left untouched.
		long timeStart = System.currentTimeMillis();
		File f = new File(destinationDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(destinationDir,
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returns the length of a plain file, or for a directory the sum of getFileOrFolderSize over
	 * its children. That call comes back here with a null filter, so the filter only applies to
	 * the top-level listing. Example: a folder holding a.txt (10 bytes) and sub/b.txt (5 bytes)
	 * gives 15, or 10 if the filter accepts only a.txt. Null or missing input gives 0, and so does
	 * a directory that listFiles cannot read.
	 */
	public static long getFolderSize(File folderOrFile, FilenameFilter filter) {
		long timeStart = System.currentTimeMillis();

		long result = 0;
		if (folderOrFile != null && folderOrFile.exists()) {
			if (!folderOrFile.isDirectory()) {
				result = folderOrFile.length();
			} else {
				File[] childFiles = folderOrFile.listFiles(filter);
				if (childFiles != null) {
					for (File file : childFiles) {
						result += getFileOrFolderSize(file);
					}
				}
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * 读取外部存储的文件及其内容
	 * 
	 * @param context
	 *            上下文对象
	 * @param filePathName
	 *            需要读的文件的路径名称
	 * @return 文件内容字符串
	 */
	public static String readExternalText(Context context, String filePathName) {
		// Timing wrapper around readExternalFile. It returns that method's text, or "" when the
		// file cannot be read.
		long timeStart = System.currentTimeMillis();
		String rv = readExternalFile(context, filePathName);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Decompresses only when the first two bytes are the gzip magic 0x1F8B; otherwise the bytes
	 * are decoded as text directly. content needs at least two bytes, because indexing happens
	 * before the try. If a read fails, the text gathered so far is returned.
	 */
	public static String gunzipToString(byte[] content) {
		long timeStart = System.currentTimeMillis();
		boolean isGzip = (FileUtils2.readBigEndianShort(new byte[] { content[0],
				content[1] }) == 0x1f8b);
		StringBuilder output = new StringBuilder();
		try {
			InputStream in = new ByteArrayInputStream(content);
			if (isGzip) {
				in = new GZIPInputStream(in);
			}
			// The reader has a 1000-char buffer and a decoded charset name. Lines are appended
			// without separators, so "a\nb" comes back as "ab".
			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					StringDecoder.decode(new byte[] {}, new byte[] {})), 1000);
			String s;
			while ((s = br.readLine()) != null)
				output.append(s);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String rv = output.toString();
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Opens src and hands the stream to copyStreamToFile, then closes it here, because that method
	 * leaves its input open. A missing source raises FileNotFoundException, which is an
	 * IOException, so the result is false.
	 */
	public static boolean copyFileQuietly(File src, File dst) {
		long timeStart = System.currentTimeMillis();
		boolean result = false;
		try {
			InputStream in = new FileInputStream(src);
			try {
				result = copyStreamToFile(in, dst);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			result = false;
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * With keepExisting false, the file at path is deleted first. Missing parent folders and an
	 * empty file are then created. The File is returned even if creation failed, so callers cannot
	 * assume it exists. Example: prepareFile(p, false) on an existing p leaves a fresh empty file
	 * at p.
	 */
	public static File prepareFile(String path, boolean keepExisting) {
		long timeStart = System.currentTimeMillis();
		File f = new File(path);
		if (!keepExisting) {
			if (f.exists()) {
				f.delete();
			} else {
				// The sibling path with a decoded suffix is checked only when the main file is
				// absent. When both exist, only the main file is removed.
				File variant = new File(path
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
				if (variant.exists()) {
					variant.delete();
				}
			}
		}
		if (!f.exists()) {
			try {
				// create path if necessary
				File folder = f.getParentFile();
				if (folder != null && !folder.exists()) {
					folder.mkdirs();
				}
				f.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return f;
	}

	/**
	 * Creates parent folders and the file, then writes message with FileWriter in append or
	 * overwrite mode, using the platform default charset. IOExceptions are printed and dropped.
	 */
	public static void writeTextFile(String path, String message,
			boolean append) {
		long timeStart = System.currentTimeMillis();
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter fw = new FileWriter(path, append);
			fw.write(message);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 将文件名按点号分隔后，返回点号前的内容（就是常规的去除文件后缀名称的方法）
	 * 
	 * @param filePathFileName
	 * @return
	 */
	public static String stripExtension(String filePathFileName) {
		// Cuts at the last '.' anywhere in the string. "a/b.txt" gives "a/b", "x.tar.gz" gives
		// "x.tar" and "noext" is returned unchanged; empty and null inputs are also returned
		// as-is. A dot in a folder name counts too: "dir.v1/file" gives "dir".
		long timeStart = System.currentTimeMillis();
		if (filePathFileName != null && filePathFileName.length() > 0) {
			int pos = filePathFileName.lastIndexOf('.');
			if (pos > -1 && pos < filePathFileName.length()) {
				String rv = filePathFileName.substring(0, pos);

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return rv;
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return filePathFileName;
	}

	/**
	 * 格式化文件的大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatFileSize(long size) {
		// Picks the largest binary unit the size reaches: 1073741824 (1024^3), 1048576 (1024^2),
		// 1024, or else plain bytes. Each branch formats with a decoded pattern. In the MB and KB
		// branches, values above 100 use a second decoded pattern. Example: 2621440 gives 2.5 in
		// the MB branch, and 153600 gives 150.0 in the KB branch using the over-100 pattern.
		long timeStart = System.currentTimeMillis();
		String ret = "";
		// 1024*1024*1024 is 1073741824, which fits in an int, and it is widened to long for the
		// comparison with size.
		if (size >= 1024 * 1024 * 1024) {
			float value = ((float) size) / (1024 * 1024 * 1024);
			ret = String
					.format(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							value);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return ret;
		} else if (size >= 1024 * 1024) {
			float value = ((float) size) / (1024 * 1024);
			ret = String
					.format(
							value > 100 ? StringDecoder.decode(new byte[] {},
									new byte[] {}) :
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							value);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return ret;
		} else if (size >= 1024) {
			float value = ((float) size) / 1024;
			ret = String.format(
					value > 100 ? StringDecoder.decode(new byte[] {},
							new byte[] {})
							:
							StringDecoder.decode(new byte[] {}, new byte[] {}),
					value);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return ret;
		} else {
			ret = String
					.format(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							size);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return ret;
		}
	}

	/**
	 * Creates every missing folder on the path. mkdirs reports most failures by returning false,
	 * and that result is not checked here.
	 */
	public static void makeDirs(String path) {
		long timeStart = System.currentTimeMillis();
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Overwrites by calling writeTextFile with append set to false, so earlier content is
	 * truncated.
	 */
	public static void overwriteTextFile(String path, String message) {
		long timeStart = System.currentTimeMillis();
		writeTextFile(path, message, false);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Returns the text after the last '/': "dir/a.txt" gives "a.txt" and "dir/" gives "". A path
	 * with no '/', such as "a.txt", also gives "" rather than the input. Only '/' counts as a
	 * separator.
	 */
	public static String getFileName(String path) {
		long timeStart = System.currentTimeMillis();
		int index = path.lastIndexOf('/');
		if (index != -1) {
			String rv = path.substring(index + 1);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return rv;
		} else {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return "";
		}
	}

	/**
	 * True when value differs from the decoded sentinel. equals is called on value, so a null
	 * argument throws NullPointerException.
	 */
	public static boolean isNotDefault(String value) {
		long timeStart = System.currentTimeMillis();
		boolean rv = !value.equals(sentinel);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	public static String getExternalStoragePath() {
		long timeStart = System.currentTimeMillis();
		String rv = Environment.getExternalStorageDirectory().getPath();

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Unfiltered size, the recursion partner of getFolderSize. Each nested directory goes through
	 * both methods once.
	 */
	public static long getFileOrFolderSize(File folderOrFile) {
		long timeStart = System.currentTimeMillis();
		long rv = FileUtils2.getFolderSize(folderOrFile, null);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Opens path and decodes it with readTextWithBom, which picks the charset from the leading
	 * bytes. A missing file gives "" instead of null.
	 */
	public static String readTextFile(String path) {

		long timeStart = System.currentTimeMillis();
		InputStream is = null;
		String rv;
		try {
			is = new FileInputStream(path);
			rv = readTextWithBom(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			rv = "";
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart) + StringDecoder
					.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Queues an append on TaskRunner and returns at once. The write happens later, so reading the
	 * file right after this call may not show message. Successive calls land in the order the
	 * runner executes them.
	 */
	public static void writeTextFileAsync(final String path,
			final String message) {
		long timeStart = System.currentTimeMillis();

		TaskRunner.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				long timeStart2 = System.currentTimeMillis();
				FileUtils2.writeTextFile(path, message, true);
				long timeEnd2 = System.currentTimeMillis();
				// The background task compares against the threshold minus one rather than the
				// threshold itself.
				if ((timeEnd2 - timeStart2) > FileUtils2.TIMEOUT_THRESHOLD - 1) {
					System.out.println((timeEnd2 - timeStart2)
							+ StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
			}
		});

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 列举传入路径下的所有文件名
	 * 
	 * @param path
	 *            路径
	 * @return 传入路径下的所有文件名
	 */
	public static ArrayList<String> listFilePaths(String path) {
		// Returns null when path is missing or is not a directory. Otherwise it returns the
		// absolute paths of regular files directly inside it, skipping subdirectories without
		// descending into them. The order follows listFiles. An exception midway returns the paths
		// collected so far.
		long timeStart = System.currentTimeMillis();

		ArrayList<String> lstname = new ArrayList<String>();
		try {
			File f = new File(path);
			if (!f.exists() || !f.isDirectory()) {
				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out.println((timeEnd - timeStart)
							+ StringDecoder.decode(new byte[] {}, new byte[] {}));
				}
				return null;
			}
			// 取得f目录下的所有文件
			File[] file = f.listFiles();
			for (int i = 0; i < file.length; i++) {
				// 判断是否文件
				if (file[i].isFile()) {
					lstname.add(file[i].getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return lstname;

	}

	/**
	 * Writes the asset into the app's private files directory through openFileOutput; MODE_PRIVATE
	 * replaces any earlier copy. The returned path is built from getFilesDir and the name whether
	 * or not the copy succeeded.
	 */
	public static String copyAssetToFilesDir(Context context,
			String assetsFileName) {
		long timeStart = System.currentTimeMillis();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(assetsFileName);

			out = context.openFileOutput(assetsFileName,
					Context.MODE_PRIVATE);
			int read;
			byte[] buffer = new byte[1024];
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				out.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 返回文件路径
		String path = new File(context.getFilesDir(), assetsFileName).getPath();

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return path;
	}

	/**
	 * Resolves the Uri with findOrCreateDocumentUri, so the row is inserted if it is absent, and
	 * logs its display name when AppLog is enabled. useInternal true appends content plus
	 * lineBreak under one decoded open mode. False opens with another decoded mode and clears the
	 * file first. Text is encoded with the platform default charset.
	 */
	private static boolean writeToMediaStore(Context context, String fileName,
			String content, boolean useInternal, String lineBreak) {
		long timeStart = System.currentTimeMillis();
		boolean success = false;
		Uri uri = findOrCreateDocumentUri(context, fileName);
		if (uri == null) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out.println((timeEnd - timeStart)
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return false;
		}
		if (AppLog.isEnabled()) {
			AppLog
					.logInfoNoFile(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							StringDecoder.decode(new byte[] {}, new byte[] {})
									+ getDisplayName(context, uri)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}) + uri.toString());
		}
		OutputStream outputStream = null;
		FileChannel channel = null;
		try {
			if (useInternal) {
				outputStream = context.getContentResolver().openOutputStream(
						uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
				content += lineBreak;
			} else {
				outputStream = context.getContentResolver().openOutputStream(
						uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			if (outputStream != null) {
				// The stream from the resolver is cast to FileOutputStream to reach its
				// FileChannel. Any other stream type would throw ClassCastException, which is
				// outside the IOException catch.
				channel = ((FileOutputStream) outputStream).getChannel();
				if (!useInternal) {
					// truncate(0) drops old bytes before writing. Without it, a shorter new text
					// leaves the tail of the old one: "hello world" overwritten with "hi" would
					// read "hillo world".
					channel.truncate(0);
				}
				channel.write(ByteBuffer.wrap(content.getBytes()));
				success = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return success;
	}

	/**
	 * Returns the text after the last '.' only when at least one character follows the dot;
	 * otherwise it returns the whole input unchanged. "photo.jpg" gives "jpg", while "file." and
	 * "noext" come back as-is. getExtension instead returns "" in those cases.
	 */
	public static String getExtensionIfPresent(String filePathFileName) {
		long timeStart = System.currentTimeMillis();
		if (filePathFileName != null && filePathFileName.length() > 0) {
			int pos = filePathFileName.lastIndexOf('.');
			if (pos > -1 && pos < filePathFileName.length() - 1) {
				String rv = filePathFileName.substring(pos + 1);

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return rv;
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return filePathFileName;
	}

	/**
	 * Null, empty and whitespace-only paths give false without touching the file system, and so
	 * does a missing file. File.delete removes files and empty directories only.
	 */
	public static boolean deleteFile(String path) {
		long timeStart = System.currentTimeMillis();
		boolean bl = false;

		if (null != path && !"".equals(path.trim())) {
			File file = new File(path);
			if (file.exists()) {
				bl = file.delete();
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return bl;
	}

	/**
	 * Returns the extension for that file part.
	 */
	public static String getExtension(String partName) {
		// Returns the text after the last '.', or "" when there is no dot. "a.b.c" gives "c" and
		// "x." gives "". A null partName throws NullPointerException.
		long timeStart = System.currentTimeMillis();
		final char I_PACKAGE_PART_SEPARATOR = '.';
		String extension = "";
		int pos = partName.lastIndexOf(I_PACKAGE_PART_SEPARATOR);
		if (pos != -1) {
			extension = partName.substring((pos + 1), partName.length());

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return extension;
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return extension;
	}

	public static int copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 4096-byte chunks until read returns -1 and reports the bytes copied. The total
		// is an int, so it wraps negative past Integer.MAX_VALUE bytes. Neither stream is flushed
		// or closed here, and IOExceptions go to the caller.
		long timeStart = System.currentTimeMillis();
		int length;
		byte[] buf = new byte[4096];
		int totalSize = 0;
		while (true) {
			length = in.read(buf);
			if (-1 == length) {
				break;
			}
			out.write(buf, 0, length);
			totalSize += length;
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return totalSize;
	}

	public static String readExternalFile(Context context, String filePathName) {
		long timeStart = System.currentTimeMillis();
		// Builds the path from the storage root, pathSeparator, a decoded folder, pathSeparator
		// and filePathName. writeExternalFile uses the same layout, so text written by
		// writeTextToStorage(p) is read back by readExternalText(p). Parent folders are created
		// even though this method only reads.
		String fullFilePath = Environment.getExternalStorageDirectory()
				.getPath()
				+ FileUtils2.pathSeparator
				+ StringDecoder.decode(new byte[] {}, new byte[] {})
				+ FileUtils2.pathSeparator + filePathName;

		FileInputStream fStream = null;
		try {
			File outFile = new File(fullFilePath);
			File folder = outFile.getParentFile();
			if (folder != null && !folder.exists()) {
				folder.mkdirs();
			}
			// canRead is false for a missing file, so that case falls through to "" without an
			// exception.
			if (outFile.canRead()) {
				fStream = new FileInputStream(outFile);
				// Read entire contents into array, and convert to string
				byte[] buffer = new byte[(int) outFile.length()];
				// the return value of read() is not checked
				fStream.read(buffer);
				// ASSUMES that the external file is UTF-8 encoded.
				String rv = new String(buffer, StandardCharsets.UTF_8);

				AppLog.logInfoNoFile(
						StringDecoder.decode(new byte[] {}, new byte[] {}),
						StringDecoder.decode(new byte[] {}, new byte[] {})
								+ fullFilePath
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}) + rv);

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return rv;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fStream != null) {
				try {
					fStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return "";
	}

	/**
	 * 删除指定目录下的标记文件
	 * 
	 * @param filePathName
	 */
	public static void deleteNamedFile(String filePathName) {
		// Deletes one file with a decoded name directly inside filePathName and leaves the
		// directory itself in place.
		long timeStart = System.currentTimeMillis();
		File file = new File(
				filePathName,
				StringDecoder.decode(new byte[] {}, new byte[] {}));
		if (file.exists()) {
			try {
				file.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public static boolean isExternalStorageMounted() {
		long timeStart = System.currentTimeMillis();
		// The decoded constant is on the left, so a null storage state gives false rather than
		// NullPointerException.
		boolean isMounted = StringDecoder.decode(new byte[] {},
				new byte[] {}).equals(Environment.getExternalStorageState());

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return isMounted;
	}

	public static String readTextWithBom(InputStream inputStream) {
		// Peeks at the first bytes to pick a charset, then reads lines and rejoins them with "\n".
		// Carriage returns are dropped and a final newline is always added: "a\r\nb" becomes
		// "a\nb\n". An empty stream gives "". Closing the reader at the end also closes
		// inputStream.
		long timeStart = System.currentTimeMillis();
		String rv = "";
		BufferedReader r = null;
		try {
			BufferedInputStream bis = new BufferedInputStream(inputStream);
			// mark(4) lets reset rewind after the peek, so the reader starts again at the first
			// byte and no bytes are consumed.
			bis.mark(4);
			byte[] startBytes = new byte[3];
			// A stream shorter than three bytes leaves the remaining slots at 0. That matches none
			// of the prefixes below, so the last branch is used.
			bis.read(startBytes);
			bis.reset();
			// Determine if the file has a BOM (byte order mark) bytes and the
			// type
			if (startBytes[0] == (byte) 0xEF && startBytes[1] == (byte) 0xBB
					&& startBytes[2] == (byte) 0xBF) {
				r = new BufferedReader(new InputStreamReader(bis,
						StringDecoder.decode(new byte[] {}, new byte[] {})));
			} else if (startBytes[0] == (byte) 0xFF
					&& startBytes[1] == (byte) 0xFE) {
				r = new BufferedReader(new InputStreamReader(bis,
						StringDecoder.decode(new byte[] {}, new byte[] {})));
			} else if (startBytes[0] == (byte) 0xFE
					&& startBytes[1] == (byte) 0xFF) {
				r = new BufferedReader(new InputStreamReader(bis,
						StringDecoder.decode(new byte[] {}, new byte[] {})));
			} else if (startBytes[0] == (byte) 0xFF
					&& startBytes[1] == (byte) 0xFF) {
				r = new BufferedReader(new InputStreamReader(bis,
						StringDecoder.decode(new byte[] {}, new byte[] {})));
			} else {
				r = new BufferedReader(new InputStreamReader(bis,
						StringDecoder.decode(new byte[] {}, new byte[] {})));
			}
			String line = null;
			while ((line = r.readLine()) != null) {
				rv += line + "\n";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (r != null) {
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * 加载apk的图标，若apk图标无法加载，则返回null
	 * 
	 * @param context
	 *            上下文
	 * @param archiveFilePath
	 *            apk包路径
	 * @return apk图标的drawable对象
	 */
	public static Drawable loadApkIcon(Context context, String archiveFilePath) {
		// getPackageArchiveInfo parses an APK file that need not be installed. sourceDir and
		// publicSourceDir are pointed at that archive so loadIcon resolves the icon from it. An
		// unparsable archive, or an OutOfMemoryError while loading, gives null.
		long timeStart = System.currentTimeMillis();
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageArchiveInfo(archiveFilePath,
				PackageManager.GET_ACTIVITIES);
		if (pi != null) {
			ApplicationInfo ai = pi.applicationInfo;
			ai.sourceDir = archiveFilePath;
			ai.publicSourceDir = archiveFilePath;

			try {
				Drawable rv = ai.loadIcon(pm);

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return rv;
			} catch (OutOfMemoryError err) {
				err.printStackTrace();
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	public static byte[] readFileBytes(String myTaskPath) {
		// Allocates a buffer sized to the file length and fills it with a single read call. If the
		// file cannot be opened, the buffer is never allocated and null is returned. The int cast
		// limits this to files below 2 GB.
		long timeStart = System.currentTimeMillis();
		File f = null;
		byte[] tmpBuffer2 = null;
		try {
			f = new File(myTaskPath);
			FileInputStream fin = new FileInputStream(f);
			DataInputStream dis = new DataInputStream(fin);
			BufferedInputStream bis = new BufferedInputStream(dis);
			tmpBuffer2 = new byte[(int) f.length()];
			bis.read(tmpBuffer2);
			// Closing fin releases the file; the wrapper streams hold no resource of their own.
			fin.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return tmpBuffer2;
	}

	public static void unzip(String zipFileName, String outPutPath)
			throws Exception {
		// Extracts every entry under outPutPath. Entries with an empty name, or containing a
		// decoded substring, are skipped. So are entries whose canonical path would fall outside
		// the output directory. Directory entries are created; file entries get their parent
		// folders and are then overwritten. Exceptions go to the caller.
		long timeStart = System.currentTimeMillis();
		ZipFile zfile = new ZipFile(zipFileName);
		Enumeration zList = zfile.entries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		File baseDir = new File(outPutPath + File.separator);
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			String name = ze.getName();
			if (TextUtils.isEmpty(name)
					|| name
							.contains(StringDecoder.decode(new byte[] {},
									new byte[] {})))
				continue;

			String zipEntryName = name;
			String outputFileName = outPutPath + File.separator + zipEntryName;
			// Example: with outPutPath "/data/out", the entry "../x" resolves to "/data/x". That
			// is not under "/data/out/", so it is skipped.
			if (!isInsideDir(baseDir, new File(outputFileName))) {
				continue;
			}
			if (ze.isDirectory()) {
				File folder = new File(outputFileName);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				continue;
			}

			// The parent is the text before the last File.separator in the joined path. A file
			// entry can arrive before its folder entry, so the folder is made here as well.
			String dirString = outputFileName.substring(0, outputFileName
					.lastIndexOf(File.separator));
			File dirFile = new File(dirString);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}

			BufferedOutputStream os = new BufferedOutputStream(
					new FileOutputStream(outPutPath + File.separator + name));
			BufferedInputStream bis = new BufferedInputStream(zfile
					.getInputStream(ze));

			int readLen = 0;
			while ((readLen = bis.read(buf)) != -1) {
				os.write(buf, 0, readLen);
			}
			os.close();
		}
		zfile.close();
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	private static boolean isInsideDir(File dir, File target)
			throws IOException {
		// The trailing separator keeps "/data/out" from matching "/data/output/f" as a prefix.
		// Canonical paths resolve ".." and symbolic links before the comparison.
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.getCanonicalPath().startsWith(base);
	}

	/**
	 * 将文件名按点号分隔后，返回点号前的内容
	 * 
	 * @param absoluteOrRelativeFilePath
	 * @return
	 */
	public static String getNameWithoutExtension(
			String absoluteOrRelativeFilePath) {
		// Returns the text before the last '.', or "" when there is no dot, unlike stripExtension,
		// which returns the input. "a.b.txt" gives "a.b" and "README" gives "".
		long timeStart = System.currentTimeMillis();

		String fileName = "";
		int dot = absoluteOrRelativeFilePath.lastIndexOf('.');
		if ((dot != -1)) {
			fileName = absoluteOrRelativeFilePath.substring(0, dot);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return fileName;
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return fileName;
	}

	public static boolean writeBytesToFile(byte[] buffer, String fileName) {
		// prepareFile(fileName, false) clears any old file and creates folders; then the whole
		// buffer is written. The result is true only when every step finishes without an
		// exception.
		long timeStart = System.currentTimeMillis();
		boolean result = false;
		try {
			File file = FileUtils2.prepareFile(fileName, false);
			FileOutputStream out = new FileOutputStream(file);
			out.write(buffer);
			out.flush();
			out.close();
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Creates or overwrites fileName without creating parent folders, encoding with the platform
	 * default charset. Errors are printed and dropped.
	 */
	public static void writeStringToFile(String fileName, String str) {
		long timeStart = System.currentTimeMillis();

		try {
			FileOutputStream out = new FileOutputStream(fileName);
			out.write(str.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Overwrite mode; the empty line break is not added in that mode.
	 */
	public static boolean writeTextToStorage(Context context, String filePath,
			String content) {
		long timeStart = System.currentTimeMillis();
		boolean rv = writeToStorage(context, filePath, content, false, "");

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Append mode: lineBreak is added after content, so successive calls produce one entry per
	 * line when lineBreak is a newline.
	 */
	public static boolean appendTextToStorage(Context context, String filePath,
			String content, String lineBreak) {
		long timeStart = System.currentTimeMillis();
		boolean rv = writeToStorage(context, filePath, content, true, lineBreak);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * 判断指定的文件是否存在
	 * 
	 * @param filePath
	 *            文件路径名称
	 * @return 存在返回true，否则返回false
	 */
	public static boolean fileExists(String filePath) {
		// A null path makes the File constructor throw; the catch turns that into false.
		long timeStart = System.currentTimeMillis();
		boolean rv = false;
		try {
			rv = (new File(filePath)).exists();
		} catch (Exception e) {

		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * Writes under the same root, decoded folder and path layout as readExternalFile, creating
	 * parent folders. FileWriter appends when useInternal is true, and only then is lineBreak
	 * added. Success is set once write returns, before close, so a failing close is printed but
	 * does not change the result. The log line includes the path and the content with its break.
	 */
	private static boolean writeExternalFile(Context context, String filePath,
			String content, boolean useInternal, String lineBreak) {
		long timeStart = System.currentTimeMillis();
		String fullFilePath = Environment.getExternalStorageDirectory()
				.getPath()
				+ FileUtils2.pathSeparator
				+ StringDecoder.decode(new byte[] {}, new byte[] {})
				+ FileUtils2.pathSeparator + filePath;
		boolean success = false;
		FileWriter writer = null;
		try {
			File outFile = new File(fullFilePath);

			File folder = outFile.getParentFile();
			if (folder != null && !folder.exists()) {
				folder.mkdirs();
			}
			writer = new FileWriter(outFile, useInternal);
			if (useInternal) {
				content += lineBreak;
			}
			writer.write(content);
			success = true;

			AppLog
					.logInfoNoFile(
							StringDecoder.decode(new byte[] {}, new byte[] {}),
							StringDecoder.decode(new byte[] {}, new byte[] {})
									+ fullFilePath
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}) + content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return success;
	}

	/**
	 * Returns null unless the storage state equals a decoded value, or when StatFs rejects the
	 * path. The block counts are held in long variables, so the products do not overflow int.
	 * Example: 1,000,000 blocks of 4096 bytes gives 4,096,000,000, beyond the int range.
	 */
	public static StorageInfo getStorageStats() {
		long timeStart = System.currentTimeMillis();
		if (Environment
				.getExternalStorageState()
				.equals(
						StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			File path = Environment.getExternalStorageDirectory();
			try {
				StatFs stats = new StatFs(path.getPath());
				long blockTotal = stats.getBlockCount();
				long blockSize = stats.getBlockSize();
				long blockAvailable = stats.getAvailableBlocks();
				@SuppressWarnings("unused")
				long blockFree = stats.getFreeBlocks();

				StorageInfo info = new StorageInfo();
				info.totalBytes = blockTotal * blockSize;
				info.availableBytes = blockAvailable * blockSize;

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return info;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	/**
	 * Deletes bottom-up: files through deleteFile, subdirectories through recursion, then the
	 * directory itself. It stops at the first failure, leaving the remaining entries in place, and
	 * returns false. A missing path or a plain file also gives false.
	 */
	public static boolean deleteRecursively(String dir) {
		long timeStart = System.currentTimeMillis();
		if (!dir.endsWith(File.separator)) {
			// The trailing separator only normalizes the string; java.io.File ignores it when
			// resolving the path.
			dir = dir + File.separator;
		}
		File dirFile = new File(dir);
		if (!dirFile.exists() || !dirFile.isDirectory()) {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			} // 删除子目录
			else {
				flag = deleteRecursively(files[i].getAbsolutePath());
				if (!flag) {
					break;
				}
			}
		}
		if (!flag) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}
		// 删除当前目录
		if (dirFile.delete()) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return true;
		} else {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}

	}

	/**
	 * Decodes the whole stream with the named encoding, copying through copyChars into a
	 * StringWriter. Any exception, including an unknown encoding name, gives null. Closing the
	 * reader also closes is, so the caller cannot reuse it.
	 */
	public static String readStream(final InputStream is, String encoding) {
		long timeStart = System.currentTimeMillis();
		InputStreamReader in = null;
		try {
			final StringWriter w = new StringWriter();
			in = new InputStreamReader(is, encoding);
			FileUtils2.copyChars(in, w);
			String rv = w.toString();

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return rv;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return null;
	}

	/**
	 * 将毫秒数格式化日期时间字符串
	 * 
	 * @param context
	 * @param milliseconds
	 * @return formatted date string with local date format and time format
	 */
	public static String formatDateTime(final Context context,
			long milliseconds) {
		// Uses the device's own date and time formats for the context, joined with a single space.
		long timeStart = System.currentTimeMillis();
		DateFormat dateFormat = android.text.format.DateFormat
				.getDateFormat(context);
		final DateFormat timeFormat = android.text.format.DateFormat
				.getTimeFormat(context);
		final Date date = new Date(milliseconds);
		String retDate = dateFormat.format(date) + " " + timeFormat.format(date);

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return retDate;
	}

	/**
	 * 创建指定的私有文件
	 * 
	 * @param context
	 *            上下文对象
	 * @param assetsFileName
	 *            文件名称
	 * @return 文件的路径名称
	 */
	private static String createPrivateFile(Context context,
			String assetsFileName) {
		// getDir returns or creates a private directory with a decoded name, and mkdirs covers the
		// case where it is still absent. An existing target is deleted and recreated empty. A
		// missing one is left for copyAssetToCache's FileOutputStream to create. The absolute path
		// is returned either way.
		long timeStart = System.currentTimeMillis();
		StringDecoder.decode(new byte[] {}, new byte[] {});
		File destDir = context.getDir(
				StringDecoder.decode(new byte[] {}, new byte[] {}),
				Context.MODE_PRIVATE);
		String apkPath = destDir.getAbsolutePath();
		File file = new File(apkPath);
		try {
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(apkPath + File.separator + assetsFileName);
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String rv = file.getAbsolutePath();
		Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder
				.decode(new byte[] {}, new byte[] {})
				+ rv);
		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * A null or recycled bitmap gives false without touching the file. prepareFile(filePath,
	 * false) clears any existing file. The result is whatever compress returns at quality 100.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String filePath,
			Bitmap.CompressFormat format) {
		long timeStart = System.currentTimeMillis();
		if (bitmap == null || bitmap.isRecycled()) {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}
		boolean result = false;
		try {
			prepareFile(filePath, false);
			OutputStream out = new FileOutputStream(filePath);
			result = bitmap.compress(format, 100, out);
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Returns the text before the last '/'. "a/b/c" gives "a/b", "/a" gives "" and a path with no
	 * '/' also gives "".
	 */
	public static String getParentPath(String filePath) {
		long timeStart = System.currentTimeMillis();
		int index = filePath.lastIndexOf('/');
		if (index != -1) {
			String rv = filePath.substring(0, index);

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return rv;
		} else {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return "";
		}
	}

	/**
	 * A null context gives null. At most 128 bytes are read, in one call, then decoded with the
	 * default charset and trimmed, so longer resources come back cut short. An empty resource or
	 * any Throwable gives null.
	 */
	public static String readRawResource(final Context c, final int idResource) {
		long timeStart = System.currentTimeMillis();

		if (null == c) {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return null;
		}

		String rv = null;
		InputStream is = null;
		try {
			is = c.getResources().openRawResource(idResource);
			if (null != is) {
				byte[] buffer = new byte[128];
				int nbBytes = is.read(buffer);
				if (nbBytes > 0) {
					rv = new String(buffer, 0, nbBytes);
					rv = rv.trim();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return rv;
	}

	/**
	 * 获取外部存储的文件路径
	 * 
	 * @param context
	 * @param type
	 * @return
	 */
	public static File getExternalFilesDirOrInternal(Context context,
			String type) {
		// Prefers the app-specific external directory for type. It falls back to the internal
		// files directory when getExternalFilesDir returns null because external storage is
		// unavailable.
		long timeStart = System.currentTimeMillis();
		File file = context.getExternalFilesDir(type);
		if (file == null) {
			file = context.getFilesDir();
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return file;
	}

	/**
	 * 创建文件及其路径
	 * 
	 * @param fileName
	 * @param overwrite
	 *            文件已存在时是否删除原文件；为false时不删除原文件，返回false
	 * @return 文件已创建，返回true，否则返回false
	 */
	public static boolean createFileWithDirs(String fileName, boolean overwrite) {
		// An existing file gives false unless overwrite is set, in which case the file is deleted
		// first. A name ending in the separator is rejected as a directory. Missing parents are
		// created, and false is returned if that fails. The result is true only when createNewFile
		// makes a new file. Each outcome prints a decoded message to standard output.
		long timeStart = System.currentTimeMillis();
		File file = new File(fileName);
		if (file.exists()) {
			if (!overwrite) {
				System.out.println(StringDecoder.decode(new byte[] {},
						new byte[] {})
						+ fileName
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return false;
			}
			file.delete();
		}
		if (fileName.endsWith(File.separator)) {
			System.out.println(StringDecoder.decode(new byte[] {},
					new byte[] {})
					+ fileName
					+ StringDecoder
							.decode(new byte[] {}, new byte[] {}));

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}
		// 判断文件的父目录是否存在
		if (!file.getParentFile().exists()) {
			System.out.println(StringDecoder.decode(new byte[] {},
					new byte[] {}));
			// 创建文件的父目录
			if (!file.getParentFile().mkdirs()) {
				System.out.println(StringDecoder.decode(new byte[] {},
						new byte[] {}));

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return false;
			}
		}
		// 创建文件
		try {
			// createNewFile returns false when the file already exists again at this point, and
			// that case is reported as false.
			if (file.createNewFile()) {
				System.out.println(StringDecoder.decode(new byte[] {},
						new byte[] {})
						+ fileName
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return true;
			} else {
				System.out.println(StringDecoder.decode(new byte[] {},
						new byte[] {})
						+ fileName
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {})
					+ fileName
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		}
	}

	/**
	 * 读取文件内容
	 * 
	 * @param filePathFileName
	 * @return
	 */
	public static String readFileAsString(String filePathFileName) {

		// Null, empty and missing paths give null. Otherwise the file is decoded by readStream
		// with a decoded encoding name, and readStream returns null on its own failures.
		long timeStart = System.currentTimeMillis();

		InputStream inputStream = null;
		if (filePathFileName == null || "".equals(filePathFileName)) {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return null;
		} else {
			File file = new File(filePathFileName);
			if (!file.exists()) {

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return null;
			}
			try {
				inputStream = new FileInputStream(file);
				String rv = readStream(inputStream,
						StringDecoder.decode(new byte[] {}, new byte[] {}));

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return rv;
			} catch (Exception e) {
				e.printStackTrace();

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return null;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Deletes dst, then copies until read returns a negative value. Before closing, it flushes and
	 * calls getFD().sync() so the bytes reach storage, ignoring any sync failure. in is left open
	 * for the caller. Any IOException gives false and can leave a partial file behind.
	 */
	public static boolean copyStreamToFile(final InputStream in, final File dst) {
		long timeStart = System.currentTimeMillis();

		try {
			// delete file if it exists
			if (dst.exists()) {
				dst.delete();
			}

			// do the copy
			final FileOutputStream out = new FileOutputStream(dst);
			try {
				final byte[] buf = new byte[4096];
				int len;
				// read returns 0 only for a zero-length buffer, so with 4096 bytes the >= 0 test
				// ends only at -1.
				while ((len = in.read(buf)) >= 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.flush();
				try {
					out.getFD().sync();
				} catch (IOException e) {
				}
				out.close();
			}
		} catch (final IOException e) {
			{

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return false;
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return true;
	}

	/**
	 * The Uri comes from findOrCreateDocumentUri, so reading a document that does not exist
	 * inserts an empty row for it. Without a Uri the result is "". Lines are decoded with the
	 * default charset and each is followed by "\n".
	 */
	private static String readUriText(Context context, String fileUri) {
		long timeStart = System.currentTimeMillis();
		Uri uri = findOrCreateDocumentUri(context, fileUri);
		if (uri == null) {
			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out.println((timeEnd - timeStart)
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return "";
		}
		if (AppLog.isEnabled()) {
			AppLog.logInfoNoFile(StringDecoder.decode(new byte[] {},
					new byte[] {}),
					StringDecoder.decode(new byte[] {}, new byte[] {})
							+ getDisplayName(context, uri)
							+ StringDecoder.decode(new byte[] {}, new byte[] {})
							+ uri.toString());
		}
		String text = "";
		InputStream stream = null;
		try {
			stream = context.getContentResolver().openInputStream(uri);
			StringBuilder stringBuilder = new StringBuilder();

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(stream));
			String line = null;

			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append("\n");
			}
			text = stringBuilder.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return text;
	}

	/**
	 * Copies until read returns -1 and returns the char count as an int. Neither the reader nor
	 * the writer is closed here.
	 */
	private static int copyChars(final Reader input, final Writer output)
			throws IOException {
		long timeStart = System.currentTimeMillis();
		final char[] buffer = new char[4096];
		int count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}

		long timeEnd = System.currentTimeMillis();
		if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
			System.out.println((timeEnd - timeStart)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return count;
	}

	/**
	 * Returns the first row's value for a decoded column, or null when there is no row. Query
	 * exceptions reach the caller; the finally block only closes the cursor.
	 */
	private static String getDisplayName(Context context, Uri uri) {
		long timeStart = System.currentTimeMillis();
		Cursor cursor = null;
		String displayName = null;
		try {
			String[] proj = new String[] {};
			cursor = context.getContentResolver().query(uri, proj, null, null,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				displayName = cursor
						.getString(cursor
								.getColumnIndex(StringDecoder.decode(
										new byte[] {}, new byte[] {})));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out.println((timeEnd - timeStart)
						+ StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
		}
		return displayName;
	}

	/**
	 * 删除目录或者文件,浅删除
	 * 
	 * @param path
	 * @return
	 */
	public static boolean deleteDirectoryShallow(String path) {
		// Deletes the direct children with deleteFile, then the path itself. deleteFile cannot
		// remove a non-empty subdirectory, so the final delete fails in that case. Example: a
		// folder with a.txt and sub/b.txt loses a.txt, keeps sub, and the method returns false. A
		// plain file path is simply deleted.
		long timeStart = System.currentTimeMillis();
		if (path == null || "".equals(path)) {

			long timeEnd = System.currentTimeMillis();
			if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
				System.out
						.println((timeEnd - timeStart)
								+ StringDecoder.decode(new byte[] {},
										new byte[] {}));
			}
			return false;
		} else {
			File file = new File(path);
			if (!file.exists()) {

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return false;
			} else {
				if (file.isDirectory()) {
					File[] listFiles = file.listFiles();
					for (File son : listFiles) {
						deleteFile(son.getAbsolutePath());
					}
				}
				boolean delete = file.delete();

				long timeEnd = System.currentTimeMillis();
				if ((timeEnd - timeStart) > FileUtils2.TIMEOUT_THRESHOLD) {
					System.out
							.println((timeEnd - timeStart)
									+ StringDecoder.decode(new byte[] {},
											new byte[] {}));
				}
				return delete;
			}
		}
	}

}
