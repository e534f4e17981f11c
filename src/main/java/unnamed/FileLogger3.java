/*
 * Writes log messages to dated folders on external storage, one file per message. The logJson,
 * logHighPriority, logInfo and logWarning methods all feed writeLogAsync, which runs the disk work
 * on a pool thread. There it builds a combined tag, prunes old folders and creates today's folder
 * through createLogDir, then writes the message into a time-stamped file. A process-wide single
 * instance is obtained through getInstance. Messages whose extracted tag is in blockedTags are
 * dropped before any work is queued.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 文件日志工具类
 */
public class FileLogger3 {
    /**
     * Replaces every regex match in the input, so the generated file name can be used in the log
     * file path.
     */
    private String sanitize(String input) {
        return input.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Filled once by the static block; logJson and logHighPriority return early for any tag
     * extracted into this set.
     */
    private static final Set<String> blockedTags = new HashSet<>();
    /**
     * logHighPriority writes only when the JSON time value is at least this, so 499 is dropped and
     * 500 is logged.
     */
    public static final int THRESHOLD = 500;
    static {
        blockedTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the text starting six characters after the start marker and ending at the end
     * marker, or null if either marker is missing; a null result is simply not found in the
     * blocked set.
     */
    private String extractTag(String str) {
        int startIndex = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1 || endIndex == -1) {
            return null;
        }
        return str.substring(startIndex + 6, str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Uses the text between the markers (skipping five characters after the start) when both are
     * present, otherwise the whole content, and prefixes it with the tag plus a separator.
     */
    private String combineTag(String tag, String content) {
        int startIndex = content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int endIndex = content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String mid = (startIndex != -1 && endIndex != -1) ? content.substring(startIndex + 5, content.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))) : content;
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + mid;
    }

    /**
     * Returns null only when listing the root folder fails; otherwise it returns the path of the
     * dated subfolder.
     */
    private String createLogDir(String time) {
        String logDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logDirFile = new File(logDir);
        if (!logDirFile.exists()) {
            logDirFile.mkdirs();
        }

        File[] files = logDirFile.listFiles();
        // 清除逻辑
        if (files == null) {
            return null;
        }
        // Sorts oldest first by modification time, comparing the sign of the long difference
        // rather than casting it to int.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                long result = o1.lastModified() - o2.lastModified();
                if (result > 0) {
                    // 如果第一个元素比第二个元素大，返回1
                    return 1;
                } else if (result == 0) {
                    // 如果两个元素相等，返回0
                    return 0;
                } else {
                    // 如果第一个元素比第二个元素小，返回-1
                    return -1;
                }
            }
        });
        int count = files.length;
        // Keeps the three newest entries before today's folder is added; with 5 entries, min is 2,
        // so the two oldest are deleted recursively.
        if (count > 3) {
            int min = count - 3;
            for (int i = 0; i < min; i++) {
                FileUtils3.deleteRecursively(files[i].getAbsolutePath());
            }
        }

        File dir = new File(logDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        // Every branch returns the same path, whether or not mkdirs succeeded.
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir.getAbsolutePath();
            } else {
                return dir.getAbsolutePath();
            }
        } else {
            return dir.getAbsolutePath();
        }
    }

    /**
     * The holder's static field is created by JVM class initialisation, which runs once, so every
     * caller receives the same instance.
     */
    public static FileLogger3 getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final FileLogger3 INSTANCE = new FileLogger3();

        private InstanceHolder() {
        }

        public static FileLogger3 getInstance() {
            return INSTANCE;
        }
    }

    private FileLogger3() {
    }

    public void logJson(String tag, String origin, JSONObject json) {
        String currentTag = extractTag(tag);
        if (blockedTags.contains(currentTag)) {
            return;
        }
        // The blocked-tag check runs first, so a blocked tag returns even when logging is enabled.
        if (LogConfig.isEnabled()) {
            String data = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, origin, json.toString());
            logInfo(tag, data);
        }
    }

    public void logHighPriority(String tag, String origin, JSONObject json) {
        String currentTag = extractTag(tag);
        if (blockedTags.contains(currentTag)) {
            return;
        }
        // optInt yields 0 when the key is absent, which is below THRESHOLD, so such entries are
        // never written.
        int time = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (time >= THRESHOLD && LogConfig.isEnabled()) {
            String data = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, origin, time);
            logWarning(tag, data);
        }
    }

    public void logInfo(String logTag, String message) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(tag, logTag, message);
    }

    /**
     * Each call creates a new cached thread pool and submits one task, so callers return before
     * the file exists and the order of writes is not fixed.
     */
    private void writeLogAsync(String logType, String logTag, String message) {
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String tag = combineTag(logType, logTag);
                // The folder date comes from SyncedClock, while the file name's time comes from
                // the device clock.
                String timeNow = DateUtils4.formatDate(new Date(SyncedClock.getCurrentTime()), DateStyle.YYYY_MM_DD);
                String filePath = createLogDir(timeNow);
                if (filePath != null) {
                    // Two messages with the same combined tag within the same second produce the
                    // same file path.
                    String logFileName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, DateUtils4.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    String logFilePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), filePath, sanitize(logFileName));
                    FileUtils3.writeText(logFilePath, message, false);
                }
            }
        });
    }

    /**
     * Follows the same route as logInfo, differing only in the type label passed as the tag
     * prefix.
     */
    public void logWarning(String logTag, String message) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(tag, logTag, message);
    }
}
