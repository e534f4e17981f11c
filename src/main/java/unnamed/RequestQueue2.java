package unnamed;

import com.android.volley.Request;

/** The app-wide request queue holder: requests go to QueueManager's default queue. */
public final class RequestQueue2 {
    private RequestQueue2() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return QueueManager.getDefaultQueue(AppHelper.getApplication()).add(request);
    }
}
