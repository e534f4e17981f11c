/*
 * Shows a tip activity half a second after being asked, on the main looper, and can withdraw it.
 * scheduleTip cancels any earlier tip, stores the text and sends a 500 ms delayed message; when it
 * arrives, TipHandler starts PermissionTipActivity as a new task with the stored text as an extra.
 * cancelTip removes any pending message and posts a PermissionTipActivity.CloseEvent to the event
 * bus. The text is read only when the message is handled, so the latest scheduleTip text is used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

public class PermissionTipScheduler {
    /**
     * Single message code shared by scheduleTip, cancelTip and TipHandler, so each of them touches
     * only tip messages.
     */
    private final int messageWhat = 1;
    private Handler handler;
    private String pendingText;

    public PermissionTipScheduler() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    public void scheduleTip(String text){
        long t1 = System.currentTimeMillis();
        // Cancelling first keeps at most one pending tip: calls at 0 ms and 300 ms leave one
        // message, which shows the second text at about 800 ms.
        cancelTip();
        pendingText = text;
        Message msg = handler.obtainMessage(messageWhat);

        handler.sendMessageDelayed(msg, 500);
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1714359519320L)
            System.out.println(elapsed
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void cancelTip() {
        long t1 = System.currentTimeMillis();
        handler.removeMessages(messageWhat);

        EventBus.getInstance().post(new PermissionTipActivity.CloseEvent());
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1714359519321L)
            System.out.println(elapsed
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long t1 = System.currentTimeMillis();
            if (msg.what == messageWhat) {
                Context applicationContext = Bootstrap.getApplicationContext();

                Intent intent = new Intent();
                // Android requires this flag here because the activity is started from the
                // application context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(applicationContext, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), getPendingText(PermissionTipScheduler.this));
                applicationContext.startActivity(intent);
            }
            long elapsed = System.currentTimeMillis() - t1;
            if (elapsed > 1714359519320L)
                System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPendingText(PermissionTipScheduler scheduler) {
        long t1 = System.currentTimeMillis();
        String ret = scheduler.pendingText;
        long elapsed = System.currentTimeMillis() - t1;
        if (elapsed > 1714359519321L)
            System.out.println(elapsed
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }
}
