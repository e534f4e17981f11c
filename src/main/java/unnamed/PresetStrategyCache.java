/*
 * Loads a preset ad-position strategy file, parses it into an AdPositionConfig and reports the
 * outcome. load reads the file bytes from app assets; in debug builds, if the asset cannot be
 * opened, it reads a file of the same name under the external cache directory instead.
 * parseStrategies turns the protobuf PresetStrategyData into PositionItem objects, and reportState
 * logs the outcome. In debug builds a background task then writes the parsed items as JSON through
 * CacheFiles, or deletes that JSON file when there are no items.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyCache {

    private static final boolean enabled;

    /**
     * Name of the preset strategy file; load prefixes it with Bootstrap.getPathPrefix() to build
     * the path it reads.
     */
    public static final String presetFileName;

    private static final String logTag;

    static {
        enabled = true;
        presetFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Picks the log level and toast text from the outcome, and parsed takes priority over cached:
     * (true,true) gives an info log with no toast, (true,false) and (false,false) give an error
     * log plus a toast.
     */
    public static void reportState(boolean cached, boolean parsed) {
        long reportTime = System.currentTimeMillis();

        String reportMsg;
        String toastMsg;
        int logLevel;
        if (parsed) {
            reportMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMsg = null;
            logLevel = 1;
        } else if (cached) {
            reportMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            logLevel = 0;
        } else {
            reportMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            toastMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            logLevel = 0;
        }

        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMsg;
        // A logLevel of 1 is used only by the parsed branch, so only a successful parse is logged
        // at info level.
        if (logLevel != 0)
            AppLog.logInfo(logTag, logMsg);
        else
            AppLog.logError(logTag, logMsg);
        // The toast is shown only in debug builds and only when there is text, so the parsed
        // branch, whose toastMsg is null, never shows one.
        if (Bootstrap.isDebug() && !TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showLong(toastMsg);
        }

        // Measures this method's own duration and prints it only when it exceeds the fixed
        // constant; the same pattern recurs in the methods below and never changes their results.
        long elapsed = System.currentTimeMillis() - reportTime;
        if (elapsed > 1714359518941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on a worker thread because it writes a file: a non-empty list is saved as JSON, and a
     * null or empty list deletes the existing cache file.
     */
    @WorkerThread
    private void saveToCache(List<AdPositionConfig.PositionItem> list) {
        long saveTime = System.currentTimeMillis();

        if (list != null && list.size() > 0) {
            // The callback runs synchronously inside writeToFile after the write, so it can check
            // whether the file now exists and log its absolute path.
            CacheFiles.save(list, (Callback2<File>) file -> {
                long callbackTime = System.currentTimeMillis();

                if (!file.exists())
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                else {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }

                long cbElapsed = System.currentTimeMillis() - callbackTime;
                if (cbElapsed > 1714359518941L) {
                    System.out.println(cbElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Deleting the file here means a load with no items leaves no JSON from an earlier run
            // behind.
            CacheFiles.clear();
        }

        long elapsed = System.currentTimeMillis() - saveTime;
        if (elapsed > 1714359518941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static helpers that read or write one JSON file, cacheFilePath, inside the app's external
     * cache directory.
     */
    public static final class CacheFiles {
        public static final String cacheFilePath;
        private static final String TAG;

        static {
            TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A relative name; newCacheFile resolves it against getCacheDir(), so save and clear
            // both act on the same file.
            cacheFilePath = Bootstrap.getPathPrefix() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        private CacheFiles() {
        }

        /**
         * Takes raw types so the caller's lambda can be passed in; it hands the list and callback
         * to writeToFile.
         */
        public static void save(List list, Callback2 callback) {
            long t = System.currentTimeMillis();
            writeToFile(list, callback);
            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static void writeToFile(List<AdPositionConfig.PositionItem> list, Callback2<File> callback) {
            long t = System.currentTimeMillis();

            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                // The directory is created first so that the file write has a parent directory;
                // the result of mkdirs is not checked.
                cacheDir.mkdirs();
            }
            File cacheFile = newCacheFile(cacheDir, cacheFilePath);
            String json = JSON.toJSONString(list);
            FileIOUtils.writeFileFromString(cacheFile, json);
            // The callback gets the file even if the write failed, which is why the callback
            // checks exists() before logging the path.
            callback.onResult(cacheFile);

            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Removes the file only when it exists and is writable; the boolean result of delete is
         * ignored.
         */
        private static void deleteCache() {
            long t = System.currentTimeMillis();
            File bpFile = newCacheFile(getCacheDir(), cacheFilePath);
            if (bpFile.exists()) {
                if (bpFile.canWrite()) {
                    bpFile.delete();
                }
            }
            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File getCacheDir() {
            long t = System.currentTimeMillis();
            File dir = Bootstrap.getContext().getExternalCacheDir();
            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dir;
        }

        /**
         * Public entry point for removing the cache file; it delegates to deleteCache.
         */
        public static void clear() {
            long t = System.currentTimeMillis();
            deleteCache();
            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File newCacheFile(File parent, String name) {
            long t = System.currentTimeMillis();
            File file = new File(parent, name);
            long e = System.currentTimeMillis() - t;
            if (e > 1714359518940L) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }
    }

    /**
     * Returns one PositionItem per protobuf entry, in the protobuf's order, or null when the bytes
     * cannot be parsed or contain zero entries.
     */
    private List<AdPositionConfig.PositionItem> parseStrategies(byte[] data) {
        long parseTime = System.currentTimeMillis();
        List<AdPositionConfig.PositionItem> result = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData presetStrategyData = null;
        try {
            // Any parse exception is printed and swallowed, which leaves presetStrategyData null,
            // so the method returns null instead of throwing.
            presetStrategyData = AdPresetStrategyProto.PresetStrategyData.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty strategy list also gives null, not an empty list, so load sets enabled to false
        // in both failure cases.
        if (presetStrategyData != null && presetStrategyData.getDataCount() != 0) {
            for (int i = 0; i < presetStrategyData.getDataCount(); i++) {
                AdPositionConfig.PositionItem item = new AdPositionConfig.PositionItem();
                AdPresetStrategyProto.PersetStrategy strategy = presetStrategyData.getData(i);
                item.positionConfig = ConfigConverter.convertAdConfig(strategy.getAdConfig());
                item.tags = strategy.getAdPositionIdListList();
                // The debug log is posted to another thread, so it may run after adPositionType
                // and the type name below have been set and show the item in that later state.
                ThreadHelper.dispatchAsync(() -> {
                    long logTime = System.currentTimeMillis();
                    AppLog.logDebug(logTag,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + item);

                    long logElapsed = System.currentTimeMillis() - logTime;
                    if (logElapsed > 1714359518941L) {
                        System.out.println(logElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
                item.adPositionType = strategy.getAdPositionType();
                // convertAdConfig can produce a null config; the type name is copied only when
                // there is a config to hold it.
                if (item.positionConfig != null) {
                    item.positionConfig.setAdPositionTypeName(strategy.getAdPositionTypeName());
                }
                result.add(item);
            }
            long totalElapsed = System.currentTimeMillis() - parseTime;
            if (totalElapsed > 1714359518941L) {
                System.out.println(totalElapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } else {
            long elapsed = System.currentTimeMillis() - parseTime;
            if (elapsed > 1714359518941L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }

    /**
     * config.items may be null here, and saveToCache then deletes the cache file rather than
     * writing one.
     */
    private void cacheResult(AdPositionConfig config) {
        long cacheTime = System.currentTimeMillis();
        saveToCache(config.items);
        long elapsed = System.currentTimeMillis() - cacheTime;
        if (elapsed > 1714359518941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the whole file as bytes, or null when no source can be opened; a failure to open the
     * asset is ignored so that the debug fallback can try the file.
     */
    private byte[] readAssetOrFile(String fileName) {
        long readTime = System.currentTimeMillis();

        InputStream is = null;
        try {
            is = Utils.getApp().getAssets().open(fileName);
        } catch (IOException ignore) {
        }
        if (Bootstrap.isDebug()) {
            if (is == null) {
                try {
                    // fileName already includes the path prefix, so the fallback file sits at that
                    // same relative path below the external cache directory.
                    String filePath = Bootstrap.getContext().getExternalCacheDir() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            fileName;
                    AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + filePath);
                    is = new FileInputStream(filePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        byte[] presetFile = null;
        if (is != null) {
            // Copies the entire stream into memory through ConvertUtils.
            presetFile = ConvertUtils.input2OutputStream(is).toByteArray();
        }

        long total = System.currentTimeMillis() - readTime;
        if (total > 1714359518941L) {
            System.out.println(total + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return presetFile;
    }

    /**
     * Never returns null: on any failure it returns an AdPositionConfig whose items are null and
     * whose enabled flag is false.
     */
    @NonNull
    public AdPositionConfig load(Context context) {
        long loadTime = System.currentTimeMillis();
        AdPositionConfig result = new AdPositionConfig();

        byte[] presetFile = readAssetOrFile(Bootstrap.getPathPrefix() + presetFileName);

        // A missing or zero-length file counts as no preset, and parsing is then skipped entirely.
        boolean isPreset = presetFile != null && presetFile.length > 0;
        result.items = isPreset ? parseStrategies(presetFile) : null;
        // preloadEnabled records only that preset bytes were present, while enabled requires a
        // successful parse; for example, a non-empty file with zero entries yields preloadEnabled
        // true and enabled false.
        result.preloadEnabled = isPreset;
        result.enabled = result.items != null;
        // The two booleans passed to reportState are (isPreset, items != null), so a missing file
        // reports (false,false), an unparseable file (true,false) and a good file (true,true).
        if (result.items == null) {
            if (!isPreset)
                reportState(false, false);
            else
                reportState(true, false);
        } else {
            reportState(true, true);
        }

        // 缓存到本地
        if (Bootstrap.isDebug()) {
            // In debug builds the result object is handed to a background task that writes or
            // clears the JSON cache; that task may still be running after load returns.
            ThreadHelper.dispatchAsync(() -> cacheResult(result));
        }

        long elapsed = System.currentTimeMillis() - loadTime;
        if (elapsed > 1714359518941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }
}
