/*
 * Keeps one shared manager that chooses an ad lifecycle object from the app's privacy, login and
 * first-launch state and then drives it. A caller gets the instance, calls start with a handler,
 * and then forwards pause and resume, which act on whichever lifecycle start last created.
 * Eligibility needs privacy accepted, login state 2 and a settings cache that is not configured;
 * isShowable adds an hour-of-day check on top of that.
 */
package unnamed;

import java.util.Calendar;

public class AdManager3 {

    /**
     * Process-wide flag, public so it can be written directly as well as through setEnabled.
     */
    public static boolean enabled = false;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdManager3 instance;

    /**
     * Null until start runs, and while it is null pause and resume do nothing.
     */
    private AdLifecycle lifecycle;
    private ActionHandler listener;

    private AdManager3() {
        // 私有构造函数，防止外部直接创建实例
    }

    public static AdManager3 getInstance() {
        long t = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdManager3();
        }
        AdManager3 i = instance;
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static void setEnabled(boolean flag) {
        long t = System.currentTimeMillis();
        enabled = flag;
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when privacy is accepted, the login state is exactly 2 and isBlocked returns true;
     * the && short-circuits, so isBlocked and its log line run only when the first two pass.
     */
    private boolean isEligible() {
        long t = System.currentTimeMillis();
        boolean eligible = AppStateManager.getInstance().isPrivacyAccepted()
                && AppStateManager.getInstance().getLoginState() == 2
                && isBlocked();
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eligible;
    }

    /**
     * Returns the negation of the cache's configured flag, so isEligible passes only while the
     * cache is not configured; the raw value is logged before it is inverted.
     */
    private boolean isBlocked() {
        long t = System.currentTimeMillis();
        boolean s = SettingsCache.getInstance().isConfigured();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        boolean eligible = !s;
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eligible;
    }

    public void pause() {
        long t = System.currentTimeMillis();
        if (lifecycle != null) {
            lifecycle.onPause();
        }
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long t = System.currentTimeMillis();
        if (lifecycle != null) {
            lifecycle.onResume();
        }
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The branches are tested in order. An eligible state gives CountdownController, a first
     * launch with login state 1 gives ScheduledTask, and anything else gives LogoutCallback. For
     * example, state 2 with a configured cache fails eligibility, and since 2 is not 1 it falls
     * through to LogoutCallback.
     */
    public void start(ActionHandler listener) {
        long t = System.currentTimeMillis();
        this.listener = listener;

        // Stop the old lifecycle before the field is overwritten and its only reference here is
        // lost.
        if (lifecycle != null) {
            lifecycle.stop();
        }

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppStateManager.getInstance().isPrivacyAccepted());
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppStateManager.getInstance().isFirstLaunch());

        // Read once for the second branch; isEligible reads the login state again on its own.
        int state = AppStateManager.getInstance().getLoginState();
        if (isEligible()) {
            lifecycle = new CountdownController();
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (AppStateManager.getInstance().isFirstLaunch()
                && state == 1) {
            lifecycle = new ScheduledTask();
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            lifecycle = new LogoutCallback();
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        lifecycle.start();
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * HOUR_OF_DAY (0 to 23, default time zone) is passed to CountdownController.isEveningHour, and
     * showing is allowed only when that returns false; unlike start, no lifecycle is created or
     * changed.
     */
    public boolean isShowable() {
        long t = System.currentTimeMillis();
        boolean show = isEligible()
                && !CountdownController.isEveningHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return show;
    }

    public ActionHandler getListener() {
        long t = System.currentTimeMillis();
        ActionHandler l = listener;
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359518874L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }
}
