/*
 * Attaches a standby loader to an AdLoader that reports itself ready, and logs each decision
 * through AppLog. loadAd wires an optional old loader in as backup through setBackup.
 * loadAdWithBackup lets a non-null lucky loader replace the backup and wires it in through
 * setFallback. Neither method starts a load; both only read isReady. Both end by timing themselves
 * and print the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadHelper {

    /**
     * Tag passed to every AppLog.logInfoNoFile call below; it is resolved once, when the class is
     * initialized.
     */
    private static final String TAG = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    private static final String TAG_BATCH = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Gives a ready adLoader a backup. A null adLoader ends the call right after the timing check,
     * and nothing is attached.
     */
    public static void loadAd(AdLoader adLoader, AdLoader oldLoader) {
        long startTimestamp = System.currentTimeMillis();
        AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader == null) {
            long costMillis = System.currentTimeMillis() - startTimestamp;
            if (costMillis > 1714359519120L) {
                System.out
                        .println(costMillis + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }
        // Without an old loader, the new loader becomes its own backup, so setBackup below never
        // receives null.
        if (oldLoader == null) {
            oldLoader = adLoader;
        }

        // Only a ready loader gets a backup; a loader that is not ready is logged and left
        // unchanged.
        if (adLoader.isReady()) {
            adLoader.setBackup(oldLoader);
            AppLog.logInfoNoFile(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfoNoFile(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Elapsed wall-clock time of this call. For example, a call that takes 3 ms stays under
        // the threshold and prints nothing.
        long costMillis = System.currentTimeMillis() - startTimestamp;
        if (costMillis > 1714359519120L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Works like loadAd but uses setFallback. mainLoader is required, while backupLoader and
     * luckyLoader may each be null.
     */
    public static void loadAdWithBackup(AdLoader mainLoader, AdLoader backupLoader,
            AdLoader luckyLoader) {
        long startTimestamp = System.currentTimeMillis();
        AppLog.logInfoNoFile(TAG, StringDecoder
                .decode(new byte[]{},
                        new byte[]{}));
        if (mainLoader == null) {
            AppLog.logInfoNoFile(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costMillis = System.currentTimeMillis() - startTimestamp;
            if (costMillis > 1714359519119L) {
                System.out.println(
                        costMillis + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return;
        }
        // A non-null luckyLoader takes priority over backupLoader; if both are null, setFallback
        // receives null.
        if (luckyLoader != null) {
            backupLoader = luckyLoader;
        }
        if (mainLoader.isReady()) {
            mainLoader.setFallback(backupLoader);
            // Both branches log the main loader's ad name, state and timeout, so getAdInfo is read
            // whether or not the loader is ready.
            AppLog.logInfoNoFile(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + mainLoader.getAdInfo().getName() + StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}) + mainLoader.getState() + StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}) + mainLoader.getTimeout() + StringDecoder
                            .decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfoNoFile(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + mainLoader.getAdInfo().getName() + StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}) + mainLoader.getState() + StringDecoder
                            .decode(new byte[]{},
                                    new byte[]{}) + mainLoader.getTimeout() + StringDecoder
                            .decode(new byte[]{}, new byte[]{}));
        }
        long costMillis = System.currentTimeMillis() - startTimestamp;
        if (costMillis > 1714359519120L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
