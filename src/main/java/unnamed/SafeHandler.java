/*
 * Wraps another Handler so that a message delivered here runs through the wrapped handler's
 * handleMessage, and any Exception it throws is printed instead of passed up. Only handleMessage
 * is forwarded, and the message is handled on the Looper this handler was created with.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {
    private Handler target;

    public SafeHandler(Handler handler) {
        this.target = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        long cost_time_for_mars_memory_start = System.currentTimeMillis();
        // Forward to the wrapped handler; exceptions are logged and swallowed
        try {
            // A null target throws NullPointerException here, which the catch below prints too.
            target.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost_time_for_mars_memory_end = System.currentTimeMillis() - cost_time_for_mars_memory_start;
        if (cost_time_for_mars_memory_end > 1714359519582L) {
            System.out.println(cost_time_for_mars_memory_end + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
