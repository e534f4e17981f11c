/*
 * Routes analytics events through an optional filter into a JSON cache store, and flushes that
 * store when the app leaves the foreground. getInstance builds one shared tracker lazily, using
 * double-checked locking on the volatile field. setFilter must be called before track, because
 * track consults the filter on every event. setFilter also registers an activity lifecycle
 * callback that counts started activities and calls flush once that count falls to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class EventTracker implements EventSink {
    private static volatile EventTracker instance;
    private AdProvider filter;
    private final EventSink delegate;

    private EventTracker(Context context) {
        this.delegate = new JsonCacheStore(context);
    }
    /**
     * Only the first caller's context reaches the constructor; contexts passed on later calls are
     * ignored.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void track(String eventName, JSONObject eventData) {
        // Events the filter rejects are only logged at debug level and never reach the delegate,
        // so they are neither cached nor flushed.
        if (filter.shouldFilter(eventName, eventData)) {
            AdLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            delegate.track(eventName, eventData);
        }
    }

    public void setFilter(AdProvider filter) {

        this.filter = filter;
        // 注册生命周期回调
        ComponentRegistry.getInstance(AppComponent.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Activities started minus activities stopped since this callback was registered; for
            // example, two starts and one stop leave 1, so no flush happens.
            private int mStartedCount;

            private void flushIfIdle() {

                // While any activity counted here remains started, the cache is left alone.
                if (mStartedCount > 0) {
                    return;
                }

                EventTracker.this.flush();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


            }

            @Override
            public void onActivityStarted(Activity activity) {


                mStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityPaused(Activity activity) {


            }

            @Override
            public void onActivityStopped(Activity activity) {


                // Each stop lowers the count before the idle check, so the stop of the last
                // started activity brings it to 0 and triggers flush.
                mStartedCount--;

                flushIfIdle();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


            }

            @Override
            public void onActivityDestroyed(Activity activity) {


            }
        });

    }
    @Override
    public void flush() {
        // Flushing is fully delegated to the cache store built in the constructor.
        delegate.flush();
    }


}
