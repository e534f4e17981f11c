/*
 * Measures foreground time in a singleton driven by resume and pause, with a handler tick every 60
 * seconds. Each update adds the seconds since the last mark to a running total. If consent is
 * given, it then sends the total once it reaches 59 seconds, or on pause. A successful send
 * subtracts exactly the seconds it reported, so time counted while the request is in flight is
 * kept. A startElapsedMillis of zero means no session is open.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class UsageTimer {
    /**
     * Built with the no-argument constructor, so it posts to the looper of whichever thread first
     * calls getInstance, and that thread must have one.
     */
    private final Handler handler;
    private final Runnable tickRunnable = this::onTick;
    private static final int intervalSeconds = 60;
    private long accumulatedSeconds = 0;
    private long startElapsedMillis = 0;
    private static final String debugLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // --- Singleton  ---
    private UsageTimer() {
        this.handler = new Handler();
    }

    public static class SingletonHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private SingletonHolder() {
        }

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }

    public static UsageTimer getInstance() {
        return SingletonHolder.getInstance();
    }

    private void uploadUsage(boolean isStop) {
        // Example: a tick after 60 seconds gives 60 ≥ 59 and uploads, while a pause after 10
        // seconds uploads 10 anyway.
        if (isStop || accumulatedSeconds >= intervalSeconds - 1) {
            try {
                // Captured before the async call so the success callback subtracts what was sent,
                // not what has built up since.
                int totalSeconds = (int) accumulatedSeconds;
                AdRequestClient2.getInstance().submitEvent(isUserActiveToday(),
                        totalSeconds,
                        (response) -> deductSeconds(totalSeconds, response),
                        (error) -> onUploadError(totalSeconds, error)
                );
            } catch (Exception unused) {

            }
        }
    }

    private void deductSeconds(int deductedSeconds, JSONObject response) {
        accumulatedSeconds -= deductedSeconds;
        String successMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + deductedSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }

    private void onUploadError(int deductedSeconds, VolleyError error) {
        String failMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + deductedSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }

    /**
     * Flag sent with each upload: true only when a user record exists and its timestamp falls
     * within today.
     */
    private boolean isUserActiveToday() {
        UserInfo2 userInfo = ComponentManager.Companion.getInstance().getBaseProvider().getUserInfo();
        if (userInfo != null) {
            return DateUtils.isToday(userInfo.timestamp);
        }
        return false;

    }

    private void updateUsage(boolean isStop) {
        if (startElapsedMillis == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            startElapsedMillis = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }
        // Example: marks 65,000 ms apart give 65 seconds; leftover milliseconds are dropped, so
        // marks 999 ms apart add nothing.
        int sessionSeconds = (int) (SystemClock.elapsedRealtime() - startElapsedMillis) / 1000;
        // A gap over 300 seconds, or a negative one, is thrown away: the mark restarts and nothing
        // is added or uploaded.
        if (sessionSeconds < 0 || sessionSeconds > 300) {
            startElapsedMillis = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        accumulatedSeconds += sessionSeconds;
        String statusMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;

        // Pause closes the session; otherwise the mark moves forward and the next tick is queued.
        if (isStop) {
            startElapsedMillis = 0;
        } else {
            startElapsedMillis = SystemClock.elapsedRealtime();
            scheduleTick();
        }
        // Without consent the time still accumulates but is not sent.
        if (!AppConfig.getInstance().isConsentGiven()) {
            return;
        }
        uploadUsage(isStop);


    }

    private void scheduleTick() {
        // Any pending tick is cleared first, so at most one tick is ever queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickRunnable, (long) intervalSeconds * 1000);
    }

    private void onTick() {
        updateUsage(false);
    }

    public void pause() {
        handler.removeCallbacksAndMessages(null);
        updateUsage(true);
    }

    public void resume() {
        handler.removeCallbacksAndMessages(null);
        updateUsage(false);
    }


}
