/*
 * Overrides the ad provider's report by ignoring the context, content and extend arguments
 * entirely; it only takes two clock readings around no work.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TimingReporter extends AbstractAdProvider {
    @Override
    public void report(Context context, String content, JSONObject extend) {
        long timeOffset = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timeOffset;
        if (elapsedTime > 1714359519450L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
