/*
 * A Volley DefaultRetryPolicy that logs the current retry count after each retry it allows.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class TimeoutPolicy extends DefaultRetryPolicy {

    public TimeoutPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(timeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long startTime = System.currentTimeMillis();
// super.retry raises the retry count and the timeout, and throws the error once retries run out.
// The log line therefore runs only for a retry that will happen, and it shows the updated count.
super.retry(error);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518934L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}
