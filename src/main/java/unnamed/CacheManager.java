/*
 * Measures, formats and clears the app's caches. getCacheSize walks one subdirectory of the cache
 * dir with getDirSize and turns the byte total into text through formatSize, and clearAppCache
 * deletes that same subdirectory through deleteRecursively. clearMemoryCache and clearDiskCache2
 * pass Glide's memory and disk caches to Glide, and each behaves differently depending on whether
 * the caller is on the main thread. The class keeps no state, so any method may be called on a
 * fresh instance in any order.
 */
package unnamed;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 提供了一些方法来清理应用程序的各种缓存。
 *
 */
public class CacheManager {

    public CacheManager() {
    }

    /**
     * 计算有给定文件的目录的大小
     *
     * @param dir 一个有效路径
     * @return 目录大小
     */
    private long getDirSize(File dir) throws Exception {
        // Sums file lengths depth-first, recursing into each subdirectory. An exception stops the
        // walk at this level, and the bytes counted so far are returned instead of propagating.
        long size = 0;

        try {
            File[] flist = dir.listFiles();

            // listFiles yields null for a non-directory or an unreadable one, which counts as zero
            // bytes.
            if (flist != null) {
                for (File file : flist) {
                    if (file.isDirectory()) {
                        size += getDirSize(file);
                    } else {
                        size += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 将字节数格式化为带单位的大小字符串
     *
     * @param size 字节数
     * @return 格式化后的大小
     */
    private static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024. For
        // example, 1536 bytes gives kb 1.5, so mb is under 1 and the result is "1.50" plus the
        // decoded suffix.
        double kb = size / 1024;

        // Below 1024 bytes the raw double is printed unrounded, so 512 bytes becomes "512.0"
        // followed by the suffix.
        if (kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double mb = kb / 1024;

        if (mb < 1) {
            // Building the BigDecimal from Double.toString rounds the shortest decimal form of the
            // value rather than its exact binary expansion, so HALF_UP acts on the digits as they
            // read.
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gb = mb / 1024;

        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tb = gb / 1024;

        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // The last unit has no upper bound, so any larger total is still printed in it; for
            // example, 3000 of it prints as "3000.00".
            BigDecimal bd = new BigDecimal(tb);
            return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 删除文件。如果给定参数的路径是一个文件夹，清除整个文件夹。
     *
     * @param filePath   文件的路径要删除。
     * @param deleteThis true，删除此路径；false，只是删除内容
     * @return true，成功删除所有目录；false，反之亦然。
     */
    private boolean deleteRecursively(String filePath, boolean deleteThis) {
        try {
            File file = new File(filePath);

            // Children are removed first so that a directory can be empty by the time it is itself
            // considered. Each child is deleted outright, with deleteThis true.
            if (file.isDirectory()) {
                File[] files = file.listFiles();

                // If listFiles returns null here, iterating throws, which lands in the catch and
                // makes the method return false.
                for (File value : files) {
                    deleteRecursively(value.getAbsolutePath(), true);
                }
            }

            // The results of the child calls and of delete are not checked, so true means only
            // that no exception was thrown.
            if (deleteThis) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // A directory is removed only once it is empty, because File.delete cannot
                    // delete a non-empty directory.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清除应用程序缓存。此函数将删除cache目录下的指定子目录
     *
     * @param application 适用于
     * @return true，清洁成功，否则false
     */
    public boolean clearAppCache(Application application) {
        // Deletes the cache subdirectory itself as well as its contents. The path is built the
        // same way as in getCacheSize, so the two methods measure and clear the same place.
        return deleteRecursively(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 清除应用程序的内存缓存
     *
     * @param application 适用于
     * @return true，清洁成功，否则false
     */
    public boolean clearMemoryCache(Application application) {
        try {
            // Glide's clearMemory must run on the main thread, so on any other thread nothing is
            // cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 清除现有app的硬盘缓存
     *
     * @param application 适用于
     * @return true，清洁成功，否则false
     */
    public boolean clearDiskCache2(final Application application) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so a main-thread caller gets
            // a new background thread and true at once, before clearing finishes. Callers on other
            // threads clear synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(application).clearDiskCache();
                            }
                        }
                ).start();
            } else {
                Glide.get(application).clearDiskCache();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取缓存大小
     *
     * @param application 适用于
     * @return 缓存大小
     */
    public String getCacheSize(Application application) {
        try {
            // A failure here yields the decoded fallback string below instead of a size.
            return formatSize(getDirSize(new File(application.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})))); // 获取当前应用程序的缓存大小
        } catch (Exception e) {
            e.printStackTrace();
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
