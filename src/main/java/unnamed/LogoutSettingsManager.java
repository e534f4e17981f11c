/*
 * Decides whether to send the user to a logout tip screen, using a locally stored flag first and
 * otherwise settings fetched over the network. confirmLogout queues a listener on SettingsGate;
 * when the gate reports false, checkLogout either answers true from stored preferences or requests
 * remote JSON through the ad requester, and applyRemoteSettings saves the parsed values before
 * answering. A single lazily created instance owns the requester, and every preference read or
 * write opens a fresh SharedPrefsStore on the application context from Bootstrap.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutSettingsManager {
    private static final String settingsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile so a thread that passes the unsynchronized null check in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile LogoutSettingsManager instance;
    private final BaiduAdRequester adRequester;

    /**
     * Passes the application context on, so the singleton does not hold on to whatever Activity or
     * other Context the first caller supplied.
     */
    private LogoutSettingsManager(Context context) {
        this.adRequester = new BaiduAdRequester(context.getApplicationContext());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two threads that both saw null from creating two instances. The context only
     * matters on the first call; later contexts are ignored.
     */
    public static LogoutSettingsManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LogoutSettingsManager.class) {
                if (instance == null) {
                    instance = new LogoutSettingsManager(context);
                }
            }
        }
        LogoutSettingsManager returnValue = instance;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns once the listener is queued; any navigation happens later, when SettingsGate calls
     * onResult.
     */
    public void confirmLogout(Activity activity) {
        long startTime = System.currentTimeMillis();
        SettingsGate.getInstance().enqueue(new LogoutListener() {
            @Override
            public void onStart() {
                long checkStart = System.currentTimeMillis();
                long checkEnd = System.currentTimeMillis();
                if (checkEnd-checkStart > 1714359518927L) {
                    System.out.println(checkEnd-checkStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(boolean isValidity) {
                long checkStart = System.currentTimeMillis();
                if (isValidity) {
                    long checkEnd = System.currentTimeMillis();
                    if (checkEnd-checkStart > 1714359518927L) {
                        System.out.println(checkEnd-checkStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogoutSettingsManager.this.checkLogout(state -> {
                        long resultStart = System.currentTimeMillis();
                        if (state) {
                            // Starts the tip screen from the Activity captured by confirmLogout,
                            // so that Activity is referenced until the callback runs.
                            LogoutTipActivity.start(activity);
                        }
                        long resultEnd = System.currentTimeMillis();
                        if (resultEnd-resultStart > 1714359518927L) {
                            System.out.println(resultEnd-resultStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long checkEnd = System.currentTimeMillis();
                if (checkEnd-checkStart > 1714359518927L) {
                    System.out.println(checkEnd-checkStart+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The two flags are written as booleans and the time as a long under three separate decoded
     * keys in one decoded preferences file.
     */
    public void saveSettings(boolean isFixedLogout, boolean isFollowLogout, long surplusLogoutUnregTime) {
        long startTime = System.currentTimeMillis();
        SharedPrefsStore settings = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFixedLogout);
        settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFollowLogout);
        settings.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), surplusLogoutUnregTime);
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates entirely to the requester; both listeners are handed over unchanged, so callers
     * receive the raw JSON or error themselves.
     */
    public void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.adRequester.requestPrimaryAd(listener, errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when the stored key is absent, as on a fresh install before any settings were
     * saved.
     */
    public boolean isLogoutEnabled() {
        long startTime = System.currentTimeMillis();
        SharedPrefsStore settings = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean returnValue = settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * A stored true answers immediately on the calling thread; otherwise the answer comes only
     * after the secondary request succeeds and applyRemoteSettings runs.
     */
    public void checkLogout(BoolCallback callback) {
        long startTime = System.currentTimeMillis();
        SharedPrefsStore settings = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            callback.onResult(true);
        } else {
            // No error listener is passed, so nothing in this class calls the callback when the
            // request fails.
            this.adRequester.requestSecondaryAd(settingsJson -> applyRemoteSettings(callback, settingsJson), null);
        }

        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Missing or non-boolean flags read as false through optBoolean, so a response of {} saves
     * false, false, 0 and answers false.
     */
    private void applyRemoteSettings(BoolCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        boolean isFixedLogout = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean isFollowLogout = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The time is read only when the fixed flag is true; if that flag is false any time value
        // in the response is ignored and 0 is stored.
        long surplusLogoutUnregTime = isFixedLogout ? response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) : 0L;
        this.saveSettings(isFixedLogout, isFollowLogout, surplusLogoutUnregTime);
        // Saving happens before the callback, so a later checkLogout sees the new values even if
        // the callback itself calls back into this class.
        callback.onResult(isFixedLogout);
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359518927L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Carries one yes-or-no answer; in this class true means the logout tip should be shown.
     */
    public interface BoolCallback {
        void onResult(boolean isValidity);
    }
}
