/*
 * Keeps one process-wide gate that decides whether the app is blocked. enqueue answers a
 * LogoutListener at once from persisted flags, or parks it until onResponse delivers a server
 * reply. onResponse stores the reply, persists the unusable flag, applies the logout and cache
 * settings, then shows a notice and releases parked listeners. attach and finishPending hold an
 * Activity and a PolicyCallback while caching is enabled. finishPending later either resumes the
 * policy check or cancels the retained listeners.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsGate {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by getInstance.
     */
    private static SettingsGate instance;

    /**
     * Listeners waiting for the first server reply; notifyPendingCallbacks answers and empties it.
     */
    private List<LogoutListener> pendingCallbacks;

    /**
     * Listeners kept while logout and cache are both enabled, until finishPending cancels or drops
     * them.
     */
    private List<LogoutListener> retainedCallbacks;

    private boolean logoutEnabled;

    private boolean cacheEnabled;

    private boolean ignoreAll = false;

    private boolean noticeShown = false;

    private PolicyCallback pendingRequest;

    private Activity activity;

    private AdInfo2 lastResponse;


    /**
     * Restores ignoreAll, logoutEnabled and cacheEnabled from shared preferences, each defaulting
     * to false, so with nothing stored the gate starts unblocked.
     */
    private SettingsGate() {
        ignoreAll = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        SharedPrefsStore prefsHelper = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.logoutEnabled = prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.cacheEnabled = prefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.pendingCallbacks = Collections.synchronizedList(new ArrayList<LogoutListener>());
        this.retainedCallbacks = Collections.synchronizedList(new ArrayList<LogoutListener>());
    }


    /**
     * The lock is taken only while instance is still null, and the second check stops two threads
     * from both constructing.
     */
    public static SettingsGate getInstance() {
        if (instance == null) {
            synchronized (SettingsGate.class) {
                if (instance == null) {
                    instance = new SettingsGate();
                }
            }
        }
        return instance;
    }


    /**
     * Checks run in a fixed order: the unusable flag, then the logout flag, then the bypass, then
     * the wait for a reply. For example, with both flags false, the bypass inactive, the network
     * up, no reply stored and privacy not agreed, the listener is parked and gets no answer yet.
     */
    public void enqueue(LogoutListener listener) {

        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.ignoreAll);
        if (this.ignoreAll) {

            showAppUnusableNotice();
            listener.onResult(true);
            return;
        }

        if (this.logoutEnabled) {

            // Kept only when cache is enabled, so that finishPending can later cancel it.
            if (this.cacheEnabled) {

                this.retainedCallbacks.add(listener);
            }

            this.showLogoutTip();
            listener.onResult(true);
            return;
        }


        // An active bypass answers false even while no server reply has arrived.
        if (GateBypass.getInstance().isActive()) {

            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onResult(false);
            return;
        }


        // No server answer yet: hold the listener until onResponse arrives
        if (DeviceInfo.isNetworkConnected(Bootstrap.getApplicationContext().getApplicationContext()) && this.lastResponse == null && !PrivacyManager.getInstance().isPrivacyAgreed()) {

            this.pendingCallbacks.add(listener);
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Reached when offline, when a reply is already stored, or when privacy is agreed.
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        listener.onResult(false);
    }


    private void showAppUnusableNotice() {

        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.noticeShown = true;
        AppUnusableNoticeActivity.start(Bootstrap.getApplicationContext());
    }


    private void showLogoutTip() {

        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.noticeShown = true;
        LogoutTipActivity.start(Bootstrap.getApplicationContext());
    }


    /**
     * Every parked listener gets the same value, then the list is emptied so this method never
     * answers a listener twice.
     */
    private void notifyPendingCallbacks(boolean blocked) {

        for (LogoutListener listener : this.pendingCallbacks) {

            listener.onResult(blocked);
        }
        this.pendingCallbacks.clear();
    }


    public boolean isNoticeShown() {
        return noticeShown;
    }


    public void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
    }


    /**
     * Only the unusable and logout flags count; cacheEnabled has no effect.
     */
    public boolean isBlocked() {
        return this.ignoreAll || this.logoutEnabled;
    }


    /**
     * cacheTtl is not kept in memory; it is only passed on to be saved.
     */
    public void applySettings(boolean logoutRequired, boolean cacheEnabled, long cacheTtl) {

        this.logoutEnabled = logoutRequired;
        this.cacheEnabled = cacheEnabled;

        LogoutSettingsManager settingsHelper = LogoutSettingsManager.getInstance(Bootstrap.getApplicationContext());
        settingsHelper.saveSettings(logoutRequired, cacheEnabled, cacheTtl);
    }


    /**
     * Stores nothing when the app is unusable or cache is disabled, so earlier held values stay in
     * place.
     */
    public void attach(Activity act, PolicyCallback callback) {

        if (this.ignoreAll) {

            return;
        }

        if (!this.cacheEnabled) {

            return;
        }

        this.activity = act;
        this.pendingRequest = callback;
    }


    /**
     * The parameter shadows the field and leaves it unchanged. With true, a held Activity resumes
     * the policy check with the held callback, and without one each retained listener gets
     * onCancel. In every case the retained list, Activity and callback are cleared.
     */
    public void finishPending(boolean ignoreAll) {

        if (ignoreAll) {

            if (this.activity != null) {

                PrivacyManager.getInstance().checkAndShowPolicy(this.activity, this.pendingRequest);

            } else {

                for (LogoutListener listener : this.retainedCallbacks) {

                    listener.onCancel();
                }
            }
        }

        this.retainedCallbacks.clear();
        this.activity = null;
        this.pendingRequest = null;
    }


    /**
     * lastResponse must already be set, because its permissionStatus and sessionId are saved here;
     * onResponse assigns it first.
     */
    private void persistFlag(boolean ignoreAll) {

        this.ignoreAll = ignoreAll;

        SharedPrefsStore prefsHelper = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), ignoreAll);
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.lastResponse.permissionStatus);
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.lastResponse.sessionId);
    }


    private void applyResponse(AdInfo2 response) {

        boolean logoutRequired = response.logoutRequired;
        boolean cacheEnabled = response.cacheEnabled;
        // A missing TTL becomes 0.
        long cacheTime = response.cacheTtl != null ? response.cacheTtl : 0L;
        applySettings(logoutRequired, cacheEnabled, cacheTime);
    }


    public void onResponse(AdInfo2 response) {

        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or non-200 reply releases parked listeners with false and leaves the stored flags
        // and lastResponse untouched.
        if (response == null || response.statusCode != 200) {

            notifyPendingCallbacks(false);
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response == null ? null : response.statusCode));
            return;
        }

        this.lastResponse = response;

        persistFlag(response.unusable);

        applyResponse(response);

        // A notice is shown only when listeners are waiting. For example, with unusable false,
        // logoutRequired true and cache enabled, the listeners are copied to retainedCallbacks,
        // the tip opens, and each gets true.
        if (this.pendingCallbacks != null && this.pendingCallbacks.size() > 0) {

            if (response.unusable) {

                showAppUnusableNotice();

            } else if (response.logoutRequired) {

                // This is the value applyResponse just took from the reply.
                if (this.cacheEnabled) {

                    for (LogoutListener listener : this.pendingCallbacks) {

                        this.retainedCallbacks.add(listener);
                    }
                }
                showLogoutTip();
            }

            boolean blocked = response.unusable || response.logoutRequired;
            notifyPendingCallbacks(blocked);
        }
    }
}
