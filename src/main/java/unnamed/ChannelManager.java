/*
 * Works out the app's channel string once and caches it in the static field channel. getChannel
 * first asks ChannelReader. If that yields nothing, it scans the installed APK's zip entries for a
 * prefixed entry and takes the second part after splitting on a delimiter. If the result does not
 * parse as an int, it falls back to a key-value store when logging is enabled, then to an int kept
 * in default SharedPreferences. setChannel writes that int and maps -1 to the default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道管理工具
 * 负责管理应用渠道信息
 */
public class ChannelManager {
    // APK中匹配渠道前缀的条目名
    private static String apkChannelEntry;

    // 当前渠道信息
    public static String channel;

    // 存储键名
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 默认渠道值
    private static int defaultValue = AppConfig.configInt02;

    /**
     * 获取存储的渠道值
     */
    private static int getStoredValue(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defaultValue when nothing was stored under prefKey.
        return prefs.getInt(prefKey, defaultValue);
    }

    /**
     * 扫描APK中的渠道信息
     */
    private static synchronized void scanApkChannel(Context context) {
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile sourceFile = null;
        try {
            // The installed APK is opened as a zip archive so its entry names can be read.
            sourceFile = new ZipFile(sourceDir);
            Enumeration enumeration = sourceFile.entries();
            while (enumeration.hasMoreElements()) {
                String entry = ((ZipEntry) enumeration.nextElement()).getName();
                String abortMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The exception thrown here is caught below and stops the scan, keeping any entry
                // already matched.
                if (entry.contains(abortMarker)) {
                    // 遇到该标记时中止扫描
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Later matches overwrite earlier ones, so the last matching entry wins.
                if (entry.startsWith(channelPrefix)) {
                    apkChannelEntry = entry;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sourceFile != null) {
                try {
                    sourceFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // Running in finally, this leaves the field non-null even after a failure, so
            // getChannel will not rescan.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

    /**
     * 存储渠道值
     */
    private static void storeValue(Context context, int channelValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefKey, channelValue);
        editor.apply();
    }

    /**
     * 获取当前渠道信息
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 优先通过ChannelReader读取
        channel = ChannelReader.getChannel(context);

        // 如果未设置，则从APK中读取
        if (TextUtils.isEmpty(channel)) {
            if (apkChannelEntry == null) {
                scanApkChannel(context);
            }
            String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
            // String.split treats the delimiter as a regex; for example, an entry splitting into
            // three parts yields the second part, and fewer than two parts yields "".
            String[] entryElements = apkChannelEntry.split(delimiter);
            channel = "";
            if (entryElements.length >= 2) {
                channel = entryElements[1];
            }
        }

        try {
            // The parsed value is discarded; the call only checks that channel is numeric, and an
            // empty or non-numeric string throws.
            Integer.parseInt(channel);
        } catch (Exception e) {
            // 日志开启时，尝试从本地存储获取渠道
            if (LogConfig.isEnabled()) {
                channel = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""
                );
            }

            // 如果仍无法获取，使用存储的渠道（未存储时为默认渠道）
            if (TextUtils.isEmpty(channel)) {
                // The stored or default int is turned into a string and then cached like any other
                // result.
                channel = String.valueOf(getStoredValue(context));
            }
        }
        return channel;
    }

    /**
     * 设置渠道
     */
    public static void setChannel(Context context, int channelValue) {
        // -1 resets the stored channel to defaultValue instead of storing -1 itself.
        if (channelValue == -1) {
            storeValue(context, defaultValue);
        } else {
            storeValue(context, channelValue);
        }
    }
}
