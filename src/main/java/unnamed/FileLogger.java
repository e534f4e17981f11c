/*
 * Writes crash text to a new timestamped file: through MediaStore into Downloads on API 29 and
 * later, or straight under external storage on older releases. uploadLog registers a callback with
 * CrashReportHelper. When FeatureFlags.isEnabled() is true, that callback joins the process name,
 * device id and extra info line by line and picks a writer by SDK level. Both writers put a header
 * string and the current Date before the entry, and catch every Exception so none reaches the
 * crash callback. One shared instance lives in InstanceHolder.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class FileLogger {
    private static final int MAX_FILE_SIZE = 512 * 1024; // 512KB

    /**
     * Delegates to the holder class, so every call returns the same instance.
     */
    public static FileLogger getInstance() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * 将日志写入外部文件
     */
    private void writeToExternalFile(String log) {
        try {
            // The path is external root/APP_DIR/folder/prefix+millis+suffix, so each call normally
            // gets a new file; append mode only matters if two calls land in the same millisecond.
            String filePath = Environment.getExternalStorageDirectory() +
                    File.separator + AppConstants.APP_DIR + File.separator +
                    StringDecoder.decode(new byte[]{},new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{},new byte[]{}) +
                    System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{});
            File file = new File(filePath);
            // Creates missing parent directories and the file before the stream opens it; an
            // existing file is kept.
            FileUtils.createOrExistsFile(file);
            FileOutputStream fos = new FileOutputStream(file, true);
            // replaceAll treats its first argument as a regular expression, and every match
            // becomes a newline before writing.
            log = log.replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), "\n");
            // The raw stream is passed on and closed here after the entry is written; any failure
            // jumps to the empty catch, so the caller never learns of it.
            writeLogEntry(fos, log);
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }
    }
    
    /**
     * 写入日志条目
     */
    private void writeLogEntry(OutputStream os, String logEntry) throws IOException {
        // A null entry writes nothing, not even the header or date.
        if (logEntry == null) {
            return;
        }
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Uses the separator from the system property, falling back to "\n" when it is absent.
        String separator = lineSeparator == null ? "\n" : lineSeparator;
        OutputStreamWriter writer = new OutputStreamWriter(os, StringDecoder.decode(new byte[]{},new byte[]{}));
        writer.write(StringDecoder.decode(new byte[]{},new byte[]{}));
        writer.write(new Date().toString());
        writer.write(separator);
        writer.write(logEntry);
        // Flushes without closing the writer, so the caller's stream stays open and the caller
        // stays responsible for closing it.
        writer.flush();
    }
    
    /**
     * 将日志写入下载目录
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void writeToDownloads(String log) {
        // The relative path goes under the Downloads collection; MediaStoreHelper gets or creates
        // the entry there, and a null Uri means nothing is written.
        String path = Environment.DIRECTORY_DOWNLOADS + File.separator + AppConstants.APP_DIR + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{},new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            Uri uri = MediaStoreHelper.getOrCreateDownload(fileName, fileName, path, StringDecoder.decode(new byte[]{},new byte[]{}));
            if (uri != null) {
                ContentResolver resolver = AppHelper.getApplication().getContentResolver();
                // Wraps the resolver stream in a buffer; closing the writer below flushes it and
                // closes both wrapped streams.
                OutputStream os = new BufferedOutputStream(resolver.openOutputStream(uri));
                OutputStreamWriter writer = new OutputStreamWriter(os, StandardCharsets.UTF_8);
                try {
                    // 写入时间
                    writer.write(StringDecoder.decode(new byte[]{},new byte[]{}));
                    writer.write(new Date().toString());
                    // Unlike writeLogEntry, this always uses "\n" after the date, whatever the
                    // platform separator is.
                    writer.write("\n");

                    // 写入日志
                    writer.write(log);
                    writer.flush();
                } catch (IOException e) {
                } finally {
                    try {
                        writer.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化崩溃上报，并在回调中把崩溃信息写入日志文件
     */
    public void uploadLog(String title, String version, String deviceName) {
        // Passes the application, channel id, device model, version, device name and the feature
        // flag to the crash-report setup; file writing happens only later, inside the callback.
        CrashReportHelper.initCrashReport(AppHelper.getApplication(), title, DeviceUtils.getChannelId(AppHelper.getApplication()), android.os.Build.MODEL, version, deviceName, FeatureFlags.isEnabled(), new CrashReportHelper.CrashHandleCallback() {
            @Override
            public Map<String, String> buildExtraInfo(int processId, String processName, String deviceId, String extraInfo) {
                // With the flag off, no file is written and the callback only returns null.
                if (FeatureFlags.isEnabled()) {
                    String logContent = processName + "\n"
                            + deviceId + "\n"
                            + extraInfo + "\n";
                    // API 29 is Android 10, matching the @RequiresApi(Q) on writeToDownloads;
                    // older releases write directly to external storage instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        writeDownloadsLog(FileLogger.this,logContent);
                    } else {
                        writeExternalLog(FileLogger.this,logContent);
                    }
                }
                // Always returns null; the callback only produces the log file and adds no extra
                // map.
                return null;
            }
        });
    }
    /**
     * Static bridge that lets the anonymous callback reach the private writer through the given
     * instance.
     */
    public static void writeDownloadsLog(FileLogger fileLogger, String str) {
        fileLogger.writeToDownloads(str);
    }
    public static void writeExternalLog(FileLogger logger, String logData) {
        logger.writeToExternalFile(logData);
    }
    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        private static final FileLogger instance = new FileLogger();
        private InstanceHolder() {
        }
        public static FileLogger getInstance() {
            return instance;
        }
    }
}
