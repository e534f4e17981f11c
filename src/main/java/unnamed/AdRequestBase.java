/*
 * Abstract base for an ad request: a subclass supplies doLoad and getPositionCode, and loadAd runs
 * doLoad and then reports the ready flag to an optional callback. The ready flag is volatile and
 * changes only through markReady and markNotReady. A loader working on another thread can set it,
 * and isReady will see the latest value. Most other public hooks return fixed defaults that
 * subclasses may override: available is true, no refresh, priority 0, not paused, no error
 * message. Four methods all return the position code: getPositionId, getName, getSourceName and
 * getSourceCode. Each method times itself and prints if the elapsed time exceeds a constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class AdRequestBase {
    /**
     * Set to true by the constructor. Because the field is public, any later change comes from
     * outside this class.
     */
    public boolean enabled;
    /**
     * Volatile so that a write made by markReady on a loading thread is visible to isReady on the
     * caller's thread.
     */
    private volatile boolean ready;

    public interface AdLoadCallback {
        /**
         * In loadAd, isSucceed is the ready flag as read right after doLoad returns, and errMsg is
         * always null.
         */
        void onLoadFinished(boolean isSucceed, String errMsg);
    }

    public abstract void doLoad(Context context, AdConfig adConfig);

    public abstract String getPositionCode();

    public AdRequestBase() {
        this.enabled = true;
    }

    /**
     * doLoad runs synchronously before the callback fires. If doLoad only starts work that calls
     * markReady later, the callback receives false.
     */
    public void loadAd(Context context, AdConfig adConfig, AdLoadCallback callback) {
        long startTime = System.currentTimeMillis();
        doLoad(context, adConfig);
        if (callback != null) {
            // The error message passed is always null, even when the ready flag is false;
            // getErrorMessage is not consulted here.
            callback.onLoadFinished(isReady(), null);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public boolean isAvailable(int timeout) {
        // The timeout argument is ignored, and the result is always true.
        long startTime = System.currentTimeMillis();
        boolean isAvailable = true;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    @Deprecated
    public boolean needsRefresh(int loop) {
        // The loop argument is ignored, and the result is always false.
        long startTime = System.currentTimeMillis();
        boolean needsRefresh = false;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return needsRefresh;
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        // The default priority is 0. getSourceType delegates here, so it also returns 0 unless a
        // subclass overrides this method.
        int priority = 0;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    public String getPositionId() {
        long startTime = System.currentTimeMillis();
        // Another name for getPositionCode: it returns whatever the subclass supplies, null
        // included.
        String positionCode = getPositionCode();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionCode;
    }

    public void onStatusChanged(String status) {
        // By default the status string is ignored and nothing changes.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markReady() {
        long startTime = System.currentTimeMillis();
        // Only this method and markNotReady write the flag. A subclass must call this method
        // itself before loadAd's callback can report success.
        this.ready = true;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markNotReady() {
        long startTime = System.currentTimeMillis();
        this.ready = false;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the volatile flag once, so a concurrent markReady or markNotReady is seen either
     * entirely or not at all.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean z = this.ready;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false unless a subclass overrides it.
        return false;
    }

    /**
     * The activity is not stored, so the default keeps no reference to it.
     */
    public void attachActivity(Activity mActivity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getErrorMessage() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null by default, which matches the null error message that loadAd reports.
        return null;
    }

    /**
     * isShow is ignored. The warning always has a null first argument and the position code
     * followed by a decoded suffix.
     */
    public void logStatus(boolean isShow) {
        long startTime = System.currentTimeMillis();
        AppLog.logWarn(null, getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519169L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The network's source type code (its priority: 30001, 30002...). */
    public int getSourceType() {
        // Unless getPriority is overridden, this returns 0.
        return getPriority();
    }

    /** The network's name (its position code). */
    public String getName() {
        return getPositionCode();
    }

    /** The network's name (its position code), as the S2S loaders name it. */
    public String getSourceName() {
        return getPositionCode();
    }

    /**
     * A fourth method that returns the same position code as getName and getSourceName.
     */
    public String getSourceCode() {
        return getPositionCode();
    }
}
