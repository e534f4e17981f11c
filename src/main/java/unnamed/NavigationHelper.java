/*
 * Routes string paths through ARouter and handles the two ways navigation can fail. A route that
 * ARouter cannot match reaches the callback's onLost, which goes through reportLost to trackLost
 * and sends one Sensors Analytics event in non-debug builds. An exception thrown while building or
 * navigating is caught and shown as a toast posted to the main thread: the exception message in
 * debug builds, a fixed text otherwise. Every method is static and keeps no state of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationHelper {

    /**
     * Public entry point that both navigation callbacks use for unmatched routes; it only forwards
     * to trackLost.
     */
    public static void reportLost(Postcard postCard) {
        trackLost(postCard);
    }

    private static void trackLost(Postcard postCard) {
        Uri uri = postCard.getUri();
        // Debug builds send nothing, so the tracked events come only from release runs.
        if (LogConfig.isDebug()) {
            return;
        }
        // A postcard without a Uri is skipped, because the event's main property is the Uri
        // string.
        if (uri == null) {
            return;
        }
        try {
            // The event carries two properties: the full Uri text and a fixed key/value pair. Both
            // go to a single track call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    uri.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without doing anything for a null or empty path. Otherwise the path is parsed as a
     * Uri and navigation starts from the given context. Arrival needs no handling, so only a lost
     * route has an effect.
     */
    public static void navigateTo(String path, Context context) {
        LogConfig.isDebug();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Failures during build or navigation are caught here so they never reach the caller.
        try {
            ARouter.getInstance()
                    .build(Uri.parse(path))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postCard) {
                        }

                        @Override
                        public void onLost(Postcard postCard) {
                            // The base handling runs first, then the unmatched route is reported.
                            super.onLost(postCard);
                            reportLost(postCard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (LogConfig.isDebug()) {
                // The toast is posted through MainThreadPoster so it can be shown no matter which
                // thread the exception was caught on.
                MainThreadPoster.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.show(context, e.getMessage());
                    }
                });
            } else {
                MainThreadPoster.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Always goes to one fixed route and passes the caller's bundle string, a true flag and
     * targetPath as extras. Unlike the other methods it has no callback and no try/catch, so a
     * lost route is not reported and exceptions reach the caller. No caller context is passed to
     * navigation().
     */
    public static void navigateWithParams(String targetPath, String bundle) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), targetPath)
                .navigation();
    }

    /**
     * Same flow as navigateTo, except that withTransition attaches the enter and exit animation
     * resources before navigating from the Activity.
     */
    public static void navigateWithTransition(String path, Activity context, int enterAnim, int exitAnim) {
        LogConfig.isDebug();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(path))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postCard) {
                        }

                        @Override
                        public void onLost(Postcard postCard) {
                            super.onLost(postCard);
                            reportLost(postCard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            // The failure toast uses the application context, not the activity passed in.
            Context applicationContext = context.getApplicationContext();
            if (LogConfig.isDebug()) {
                MainThreadPoster.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.show(applicationContext, e.getMessage());
                    }
                });
            } else {
                MainThreadPoster.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.show(applicationContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Returns whatever the route resolves to, cast to an androidx Fragment. If the route resolves
     * to an object of another type, the cast throws ClassCastException.
     */
    public static Fragment getFragment(String targetPath) {
        Fragment fragment = (Fragment) ARouter
                .getInstance()
                .build(targetPath)
                .navigation();
        return fragment;
    }
}
