/*
 * Finds the installed APK through the context's ApplicationInfo.sourceDir and passes that file to
 * ApkChannelReader. From it the code reads either a key-value map of channel parameters or a
 * ChannelInfo2 record. getChannelValue builds on readChannelMap, and getChannel builds on
 * getChannelOrDefault, which builds on readChannelInfo; both read paths share getApkPath. The
 * class holds no state, so each call goes back to ApkChannelReader and nothing is cached here.
 * Each method also times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold, which never changes what it returns.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 广告工程需要渠道相关参数, 可帮助宿主获取渠道号, 以及解析一些渠道参数
 */
public final class ChannelReader {
    /**
     * The private constructor keeps the class a static-only utility that cannot be instantiated.
     */
    private ChannelReader() {
    }

    /**
     * 读取自定义的渠道参数
     */
    @Nullable
    public static String getChannelValue(@NonNull Context context, @NonNull String key) {
        // Start time for the elapsed-time check made before each return; every method in this
        // class repeats the same pattern.
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> readChannelMap = readChannelMap(context);
        // A null map means the APK path was unavailable or ApkChannelReader returned nothing; the
        // method then answers null for any key instead of failing.
        if (readChannelMap == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359520636L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing key also yields null, so callers cannot tell an absent key from an unreadable
        // APK.
        String str = readChannelMap.get(key);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359520636L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Nullable
    public static Map<String, String> readChannelMap(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String apkPath = getApkPath(context);
        // Both a null path (no ApplicationInfo, or an exception) and a zero-length path count as
        // unavailable, and the method returns null before any File is created.
        if (TextUtils.isEmpty(apkPath)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359520636L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The raw sourceDir string is wrapped in a File, and the parsing, along with how it
        // handles bad input, is left to ApkChannelReader.
        Map<String, String> channelMap = ApkChannelReader.getChannelMap(new File(apkPath));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359520636L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelMap;
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Because null is passed as the default, this returns null whenever readChannelInfo finds
        // no record; otherwise it returns the record's channel, which may itself be null.
        String channelOrDefault = getChannelOrDefault(context, null);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359520636L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelOrDefault;
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defChannel) {
        long currentTimeMillis = System.currentTimeMillis();
        ChannelInfo2 readChannelInfo = readChannelInfo(context);
        // Only a missing record falls back to defChannel; a record whose channel is null is passed
        // through as null and is not replaced by the default.
        if (readChannelInfo == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359520636L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defChannel;
        }
        String channel = readChannelInfo.getChannel();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359520636L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    @Nullable
    public static ChannelInfo2 readChannelInfo(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // This uses the same path lookup as readChannelMap; the two methods differ only in which
        // ApkChannelReader call they make.
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359520636L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ChannelInfo2 channelInfo = ApkChannelReader.getChannelInfo(new File(apkPath));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359520636L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelInfo;
    }


    @Nullable
    private static String getApkPath(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The null check covers a context that has no ApplicationInfo, so that case returns
            // null instead of dereferencing.
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359520636L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // sourceDir is the path of the base APK the app was installed from, and it is the file
            // the channel data is read from.
            String str = applicationInfo.sourceDir;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1714359520636L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } catch (Throwable th) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1714359520636L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

}
