/*
 * Appends formatted, timestamped log entries to one file under the public Downloads folder, but
 * only when LogConfig is enabled. log hands each entry to writeLog, which runs the write as a task
 * on a single background thread. On Android Q and later, the file is reached through a MediaStore
 * URI: the existing content is read, written back out, and the new entry is added after it. On
 * older versions, the entry is appended directly to the file, which is first deleted if it has
 * grown past MAX_FILE_SIZE.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileWriter {
    private static ExecutorService executor;

    private static final String fileName;

    private static final String logPath;

    /** 日志文件最大尺寸 */
    public static final long MAX_FILE_SIZE = 512 << 20; // 512 MB

    /** 输入缓存大小 */
    private static final int BUFFER_SIZE = 512 << 10; // 512 kb

    static {
        // Computed once at class load using the current milliseconds, so all entries from one
        // process share a file and the next launch starts a new one.
        fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Relative path inside Downloads, passed to MediaStoreHelper on Q and later; the older
        // branch builds its own absolute path instead.
        logPath = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants.APP_DIR + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void log(String tag, String content) {
        if (LogConfig.isEnabled()) {
            // The caller's tag goes into writeLog's op slot; the tag slot always receives a fixed
            // decoded label.
            writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
        }
    }

    /**
     * Returns -1 for a missing path or a directory, so the size check in writeLog never deletes
     * those.
     */
    private static long getFileSize(File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    private static String getTimestamp() {
        long now = System.currentTimeMillis();
        // A value with fewer than 13 digits is treated as seconds and multiplied by 1000; for
        // example, a 10-digit value becomes a 13-digit millisecond value.
        long millis = String.valueOf(now).length() < 13 ? now * 1000 : now;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(new Date(millis));
    }

    private static void writeLog(String tag, String op, String content) {
        // The single thread runs tasks one at a time in order, so two entries never read and
        // rewrite the file at once.
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.getOrCreateDownload(fileName, fileName, logPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri != null) {
                    ContentResolver resolver = AppHelper.getApplication().getContentResolver() ;
                    Reader reader = null;
                    Writer writer = null;
                    try {
                        InputStream inputStream = resolver.openInputStream(uri);
                        // When there is no stream, or its available() count is not below the
                        // limit, the reader stays null and the old content is not copied back.
                        if (inputStream != null && inputStream.available() < MAX_FILE_SIZE) {
                            reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // With no reader, mode "w" truncates the file, so the file then holds only
                        // the new entry.
                        OutputStream outputStream = resolver.openOutputStream(uri, reader != null ? "rw" : "w");
                        writer = new OutputStreamWriter(new BufferedOutputStream(outputStream), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                    }

                    // If the output stream could not be opened, this entry is dropped with no
                    // retry.
                    if (writer != null) {
                        String logContent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getTimestamp(), tag, op, content);
                        try {
                            // copy the existing content, then append the new entry
                            char[] bf = new char[BUFFER_SIZE];
                            if (reader != null) {
                                int readLen = 0;
                                do {
                                    readLen = reader.read(bf);
                                    if (readLen != -1) {
                                        writer.write(bf, 0, readLen);
                                    } else {
                                        break;
                                    }
                                } while (true);
                            }
                            writer.write(logContent);
                        } catch (IOException e) {
                        } finally {
                            try {
                                // Closing the writer flushes the buffered stream; until then, the
                                // copied content and the new entry may not have reached the file.
                                writer.close();
                            } catch (IOException e) {
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                }

            } else {
                File logFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants.APP_DIR + File.separator + fileName);
                // Deleting an oversized file lets the append below start a fresh file instead of
                // growing past MAX_FILE_SIZE.
                if (logFile.exists() && getFileSize(logFile) > MAX_FILE_SIZE) {
                    FileUtils.delete(logFile);
                }
                String logContent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getTimestamp(), tag, op, content);
                // The true argument appends to the file rather than overwriting it.
                FileIOUtils.writeFileFromString(logFile, logContent, true);
            }
        });
    }

}
