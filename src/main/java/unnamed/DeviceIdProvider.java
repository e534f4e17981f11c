/*
 * Resolves one device identifier through the Main SDK and reports it to a Callback2. init arms a
 * 3000 ms timeout on the main looper, sets up the SDK, and 200 ms later on a background thread
 * requests the open id. When DeviceInfo.isManufacturerTwo() holds, it requests the HMS id too.
 * Each listener stores its answer and calls tryPublish, which runs publishId; publishId waits
 * until each requested id has left the INVALID_ID state, then cancels the timeout and picks the id
 * to deliver. If the timeout fires first, onTimeout reports failure and drops the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class DeviceIdProvider {
    public static final int NO_VALUE = -1;
    public static final int DELAY_SHORT = 200;
    public static final int RETRY_DELAY = 500;
    private static final long TIMEOUT_MS = 3000;
    /**
     * publishId compares openAnmsId and hmsAnmsId against this marker to tell whether a listener
     * has answered yet.
     */
    private static final String INVALID_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String hmsAnmsId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is set by the background lookup; when true, publishId also waits for the HMS id before
     * delivering.
     */
    private boolean hmsEnabled = false;
    private Callback2 callback;
    private Handler handler;
    private String openAnmsId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DeviceIdProvider(Callback2 callback) {
        this.callback = callback;
    }

    private void publishId() {
        long nowMs = System.currentTimeMillis();
        String resultId = openAnmsId;
        // The open id has not been answered yet, so nothing is delivered and the timeout stays
        // armed.
        if (INVALID_ID.equals(openAnmsId)) {
            long elapsed = System.currentTimeMillis() - nowMs;
            if (elapsed > 1714359519219L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The HMS id is awaited only when it was requested for this device.
        if (hmsEnabled && INVALID_ID.equals(hmsAnmsId)) {
            long elapsed = System.currentTimeMillis() - nowMs;
            if (elapsed > 1714359519219L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The HMS id is preferred whenever it is usable. For example, an empty HMS id with open id
        // "abc" delivers "abc", while two usable ids deliver the HMS one.
        if (INVALID_ID.equals(hmsAnmsId) || isInvalidId(hmsAnmsId)) {
            resultId = openAnmsId;
        } else {
            resultId = hmsAnmsId;
        }
        // Cancelling the timeout before delivery stops onTimeout from reporting a failure after a
        // result. Nulling handler means the cancel runs only once.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }

        // The chosen id can still be unusable, for example an empty open id with no HMS request,
        // and then onFailure(-1) is reported instead of an id.
        if (isInvalidId(resultId)) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultId);
            // callback is null once onTimeout has run, so a late answer is logged but not
            // delivered.
            if (callback != null) {
                callback.onFailure(-1);
            }
        } else {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultId);
            if (callback != null) {
                callback.onIdAvailable(resultId);
            }
        }
        long elapsed = System.currentTimeMillis() - nowMs;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Runnable timeoutTask;

    private void onTimeout() {
        long startMillis = System.currentTimeMillis();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1714359519219L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A timeout reaches onFailure with RETRY_DELAY (500), not -1, so it differs from the
        // unusable-id case. Clearing callback afterwards keeps publishId from delivering later.
        callback.onFailure(RETRY_DELAY);
        AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.callback = null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This returns true for null or empty input, or for an exact, case-sensitive match with any of
     * three fixed strings.
     */
    private boolean isInvalidId(String resultId) {
        long startMillis = System.currentTimeMillis();
        boolean invalid = TextUtils.isEmpty(resultId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultId);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invalid;
    }

    public void init(final Context context, final String appId) {
        long startMillis = System.currentTimeMillis();
        // The handler is bound to the main looper, so onTimeout runs on the main thread whichever
        // thread calls init.
        handler = new Handler(Looper.getMainLooper());
        // The timeout is armed before any SDK call, so the 3000 ms window covers SDK setup, the
        // 200 ms delay and both lookups.
        handler.postDelayed(timeoutTask = () -> onTimeout(), TIMEOUT_MS);

        Main.init(context, appId);

        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ThreadHelper.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long runStartMillis = System.currentTimeMillis();
                // Both ids are reset, and hmsEnabled is decided, before either request is issued,
                // so publishId knows which answers to wait for.
                openAnmsId = StringDecoder.decode(new byte[]{}, new byte[]{});
                hmsAnmsId = StringDecoder.decode(new byte[]{}, new byte[]{});

                if (DeviceInfo.isManufacturerTwo()) {
                    hmsEnabled = true;
                    // With the HMS id requested, either order of answers ends in one delivery:
                    // whichever listener answers first is held back by the INVALID_ID checks, and
                    // the second one publishes.
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String id) {
                            long listenerStartMillis = System.currentTimeMillis();
                            hmsAnmsId = id;
                            tryPublish(DeviceIdProvider.this);
                            long elapsed = System.currentTimeMillis() - listenerStartMillis;
                            if (elapsed > 1714359519218L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    hmsEnabled = false;
                }

                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        long listenerStartMillis = System.currentTimeMillis();
                        openAnmsId = id;
                        tryPublish(DeviceIdProvider.this);
                        long elapsed = System.currentTimeMillis() - listenerStartMillis;
                        if (elapsed > 1714359519218L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - runStartMillis;
                if (elapsed > 1714359519219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, DELAY_SHORT);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This static bridge lets the listeners reach publishId, adding only the timing check.
     */
    public static void tryPublish(DeviceIdProvider deviceIdProvider) {
        long startMillis = System.currentTimeMillis();
        deviceIdProvider.publishId();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These static setters write the field directly and return the value passed in. They don't
     * call publishId, so setting an id here does not deliver it.
     */
    public static String setOpenAnmsId(DeviceIdProvider deviceIdProvider, String string) {
        long startMillis = System.currentTimeMillis();
        deviceIdProvider.openAnmsId = string;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static String setHmsAnmsId(DeviceIdProvider deviceIdProvider, String string) {
        long startMillis = System.currentTimeMillis();
        deviceIdProvider.hmsAnmsId = string;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static boolean setHmsEnabled(DeviceIdProvider deviceIdProvider, boolean enabled) {
        long startMillis = System.currentTimeMillis();
        deviceIdProvider.hmsEnabled = enabled;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519219L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * onIdAvailable receives a usable id. onFailure receives -1 for an unusable id, or RETRY_DELAY
     * (500) when the timeout fires first.
     */
    public interface Callback2 {
        void onIdAvailable(@NonNull String string);

        void onFailure(int errorCode);
    }
}
