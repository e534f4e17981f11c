/*
 * Limits how many conversions may fall inside a sliding time window, using two steps per
 * conversion. logEvent marks a pair (key, eventId) as active, and a later logEventWithValue for
 * the same pair consumes that mark and appends a stamp from the monotonic elapsedRealtime clock.
 * trackEvent first drops stamps older than the window, then refuses with 6 once stamps plus
 * still-pending marks reach maxCount, and otherwise answers 0. Until configure sets a positive
 * window and cap, every entry point does nothing. No member is synchronized.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class SlidingWindowLimiter implements EventReporter {
    //专门管理转化事件，状态或数值
    private int windowSeconds = 0;
    private int maxCount = 0;

    /**
     * Pairs marked by logEvent that have not yet been consumed; they count against maxCount while
     * pending, and repeating logEvent for the same pair adds nothing because this is a set.
     */
    private Set activeKeys = new HashSet();//激活状态

    /**
     * Stamps are appended in call order from a clock that only moves forward, so the head is
     * always the oldest, which evictExpired depends on.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();//转化状态

    private boolean enabled = false;

    /**
     * Removes from the head while the oldest stamp's age is at least the window, stopping at the
     * first younger one. Example: window 60 s, now 115000 ms, stamps 40000, 70000, 100000 give
     * ages 75 s, 45 s, 15 s, so only the first is removed.
     */
    private void evictExpired() {long __t=System.currentTimeMillis();
        Long first = timestamps.peekFirst();
        long windowMs = this.windowSeconds * 1000;
        while (first != null && (android.os.SystemClock.elapsedRealtime() - first) >= windowMs) {
            timestamps.poll();
            first = timestamps.peekFirst();
        }long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both logEvent and logEventWithValue build their set entries here, so the two steps match
     * only when they pass the same key and eventId.
     */
    private String buildKey(String eventId, String parameter) {long __t=System.currentTimeMillis();String __r = eventId + StringDecoder.decode(new byte[]{}, new byte[]{}) + parameter;long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;
    }

    @Override
    public int trackEvent(String projectId, String eventId, String parameter, boolean isConversion, boolean checkActive) {long __t=System.currentTimeMillis();
        if (!enabled) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;

        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventId)) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }
        if (isConversion) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
        }

        // 清理过期
        evictExpired();

        // Pending marks count as well as recorded stamps: with maxCount 3, two stamps and one
        // active mark give 3 >= 3 and the call is refused.
        int currentTotalCount = timestamps.size() + activeKeys.size();

        StringBuffer log = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}) + projectId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamps.size() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + activeKeys.size() +
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The refusal appends an extra suffix to the same log text before writing it, so allowed
        // and refused calls share one log layout.
        if (currentTotalCount >= maxCount) {
          log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
          EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), log.toString());
          long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return 6;
        }
        EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), log.toString());long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return 0;
    }

    /**
     * Replaces the window and cap but keeps existing stamps and marks; enabled needs both values
     * above zero, so configure(60, 0) turns the limiter off, and the log names which of two states
     * resulted.
     */
    public void configure(int windowSeconds, int maxCount) {long __t=System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        this.enabled = (windowSeconds > 0 && maxCount > 0);
        EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(windowSeconds).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxCount).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.enabled ? StringDecoder.decode(new byte[]{-56, -115, -73, -41, -89, -102}, new byte[]{}) : StringDecoder.decode(new byte[]{-56, -76, -124, -37, -96, -104}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void logEvent(String key, String eventId, String parameter) {long __t=System.currentTimeMillis();
        // Here the parameter argument is compared with the constant, while key and eventId form
        // the mark.
        if (!enabled) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parameter)) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }
        String akey = buildKey(key, eventId);
        activeKeys.add(akey);long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void logEventWithValue(String key, String eventId, String parameter, int value, String extra) {long __t=System.currentTimeMillis();
        if (!enabled) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }
        if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parameter))) {long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return;
        }
        String akey = buildKey(key, eventId);
        // remove succeeds only for a pending mark, so each logEvent lets at most one stamp be
        // recorded; a value call with no mark is dropped.
        if (activeKeys.remove(akey)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }else{
          long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return;

        // 无激活直接丢弃
        }
        long __d=System.currentTimeMillis()-__t;if(__d>1714359519063L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
