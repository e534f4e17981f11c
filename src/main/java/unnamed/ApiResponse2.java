package unnamed;

import com.android.volley.Request;

/** The handle a client call returns: the request that was queued. */
public class ApiResponse2 {
    /**
     * The queued Volley request, so the caller can cancel it.
     */
    public final Request<?> request;

    /**
     * Instances are built only through fromRequest.
     */
    private ApiResponse2(Request<?> request) {
        this.request = request;
    }

    public static ApiResponse2 fromRequest(Request<?> request) {
        return new ApiResponse2(request);
    }
}
