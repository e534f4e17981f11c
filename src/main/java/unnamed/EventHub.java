/*
 * Fans analytics events and configuration out to a fixed list of reporters, which the constructor
 * fills with a sliding-window limiter followed by an ad-frequency limiter. A lazily created shared
 * hub comes from double-checked locking, but the public constructor also lets callers build
 * separate hubs. Value and message events reach every reporter in list order. A query stops at the
 * first reporter that answers with a positive result, and configuration is routed to each reporter
 * by its type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用事件调度中心，把事件转发给各个观察者。
 */
public class EventHub {
    /**
     * Marked volatile so the double-checked lazy creation hands other threads a fully constructed
     * hub.
     */
    private static volatile EventHub instance;

    private ArrayList<EventReporter> observers = new ArrayList<>();

    public EventHub(){
        // This order decides which reporter gets the first chance to answer dispatchQuery.
        observers.add(new SlidingWindowLimiter());
        observers.add(new AdFrequencyLimiter());
    }

    public static EventHub getInstance(){
        // The outer check skips locking once the hub exists; the inner check stops two threads
        // that passed the outer one from both creating a hub.
        if (instance == null){
            synchronized (EventHub.class){
                if (instance == null){
                    instance = new EventHub();
                }
            }
        }
        return instance;
    }

    /**
     * 事件发布，带value的统计
     */
    public void notifyEvent(String category, String action, String label, int value, String useAdCode){
        for (EventReporter observer : this.observers) {
            observer.logEventWithValue(category, action, label, value, useAdCode);
        }
    }

    /**
     * 事件发布，不带value的统计
     */
    public void notifyMessage(String category, String action, String des){
        for (EventReporter observer : this.observers) {
            observer.logEvent(category, action, des);
        }
    }

    public int dispatchQuery(String category, String action, String label, boolean trackFrequently, boolean trackSource){
        for (EventReporter observer : this.observers) {
            // The first positive result wins, while zero or negative results fall through to the
            // next reporter; for example, if the sliding-window limiter returns 0 and the ad
            // limiter returns 3, the answer is 3, and if none is positive the answer is 0.
            int ret = observer.trackEvent(category, action, label, trackFrequently, trackSource);
            if (ret > 0){
                return ret;
            }
        }
        return 0;
    }

    public void writeLog(String tag, String msg){
        // The tag gets a decoded prefix before the message is logged.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, msg);
    }

    // 下发配置信息下去
    public void dispatchConfig(int freq, int expTime, int simRatio, List<String> keyWordList){
        for (EventReporter observer : this.observers) {
            // Each parameter pair goes only to the reporter type that uses it: freq and expTime to
            // the sliding-window limiter, simRatio and the keyword list to the ad limiter.
            // Reporters of any other type receive nothing.
            if (observer instanceof SlidingWindowLimiter){
                ((SlidingWindowLimiter) observer).configure(freq, expTime);
            } else if (observer instanceof AdFrequencyLimiter){
                ((AdFrequencyLimiter) observer).configure(simRatio, keyWordList);
            }
        }
    }

}
