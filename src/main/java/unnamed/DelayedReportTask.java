/*
 * Reports a delay value and a slot index as one analytics event when run. run() goes ahead only
 * for a non-negative delay and then calls reportSchedule(). reportSchedule() puts both numbers
 * into a JSONObject under two keys, writes an info log line containing them, and passes the object
 * to the AnalyticsTracker singleton as the event data.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayedReportTask implements Runnable {
    /**
     * Set once in the constructor and read in run(): it decides whether the report goes out and is
     * also sent as one of the reported values.
     */
    private final long delayMillis;
    private final int slotIndex;

    public DelayedReportTask(long delayMillis, int slotIndex) {
        this.delayMillis = delayMillis;
        this.slotIndex = slotIndex;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // 只有当 delayMillis 大于等于 0 时才处理
        if (delayMillis >= 0) {
            reportSchedule();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportSchedule() {
        long currentTimeMillis = System.currentTimeMillis();
        // 构建要上报的数据
        JSONObject data = new JSONObject();
        // JSONObject.put declares JSONException, so a failed put prints the stack trace and skips
        // both the log line and the analytics call, since they come after the puts inside the same
        // try.
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), delayMillis);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotIndex);

            // 记录日志
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotIndex);
            AnalyticsTracker.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
