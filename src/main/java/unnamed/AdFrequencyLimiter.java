/*
 * Limits repeat ad events per day. configure() sets a percentage and a list of allowed IDs.
 * logEventWithValue() adds a key to seenIds on a matching event and removes it on any other event.
 * trackEvent() checks that set and, when a key is present, returns 5 with the configured
 * probability and 0 otherwise. Both entry points first check the ready flag and a decoded template
 * string, then call resetOnNewDay(). resetOnNewDay() empties the shared set whenever the day of
 * the month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdFrequencyLimiter implements EventReporter{
    // 广告平台类型编码
    private final int targetType = 20001;
    // 标签模板
    private final String expectedTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    // 命中缓存时返回5的概率（百分比）
    private int probability;
    // 允许参与计数的广告ID名单
    private List<String> allowedIds;
    // 上一次记录的日期（当月第几天），-1表示尚未记录
    private int lastDay = -1;
    // 缓存的广告ID集合
    private Set<String> seenIds = new HashSet<>();
    // 名单非空时才生效
    private boolean ready = false;

    /**
     * The checks run in order and each failure returns 0: not configured, tag not equal to the
     * template, either flag true, then extra empty or not in allowedIds.
     */
    @Override
    public int trackEvent(String key, String tag, String extra, boolean immediate, boolean track) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        // ready stays false until configure() is called with a non-empty list, so nothing is
        // counted before that.
        if(!ready){
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 检查标签是否和模板一致
        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(tag)) {
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 任一标记为真时不处理
        if (immediate || track) {
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 检查广告ID是否为空或在白名单之外
        if (TextUtils.isEmpty(extra) || allowedIds == null || !allowedIds.contains(extra)) {
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 跨天时，清空已缓存的广告ID
        resetOnNewDay();
        // The date reset runs before the lookup, so keys cached on an earlier day never match. The
        // lookup uses this method's key argument, while entries are added from the tag argument of
        // logEventWithValue().
        if (seenIds.contains(normalizeKey(key))) {
            // nextInt(100) yields 0 to 99. With probability 30, the 30 values 0 to 29 pass, giving
            // about 30 percent. A value of 0 or less never passes, and 100 or more always passes.
            if ((((new Random()).nextInt(100))) < probability) {
                EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                long et = System.currentTimeMillis();
                long cost = et-st;
                if(cost>1714359519064L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // This is the only path that returns 5, and it needs a cached key plus a
                // successful roll.
                return 5;
            }
            // A cached key whose roll failed is only logged, then falls through to return 0.
            EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list affect
     * the allowedIds.contains() checks in trackEvent().
     */
    public void configure(int percent, List<String> ids) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        this.probability = percent;
        this.allowedIds = ids;
        // A null or empty list leaves every later call to trackEvent() and logEventWithValue()
        // inactive.
        this.ready = (allowedIds!=null&&allowedIds.size()>0);
        // A null list is logged as a fixed decoded text instead of calling toString() on null.
        String info = ids != null ? ids.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + probability + StringDecoder.decode(new byte[]{}, new byte[]{}) + info
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ready ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only timing runs here, and the arguments are ignored.
     */
    @Override
    public void logEvent(String i, String s, String s1) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日期变化时清空缓存里的ID
     */
    private void resetOnNewDay() {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        // Calendar.DATE is the day of the month, from 1 to 31, in the default time zone and
        // locale.
        int day = Calendar.getInstance().get(Calendar.DATE);
        // The first call only records the day, so the set is never cleared on that call.
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            // For example, if lastDay is 5 and today is 6, the cache is emptied and lastDay
            // becomes 6.
            seenIds.clear();
            lastDay = day;
        }
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every add, remove and contains on seenIds goes through this method. A change here changes
     * matching for all three calls.
     */
    private String normalizeKey(String raw) {
        // 目前原样返回
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    @Override
    public void logEventWithValue(String key, String tag, String extra, int value, String eventName) {
        // 记录下下方法耗时
        long st = System.currentTimeMillis();
        // The same ready gate as trackEvent(). Here the template is compared with extra rather
        // than tag.
        if(!ready){
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 检查标签是否和模板一致
        if (!StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(extra)) {
            long et = System.currentTimeMillis();
            long cost = et-st;
            if(cost>1714359519064L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetOnNewDay();
        // Only value 20001 together with eventName equal to expectedTag caches the tag. Any other
        // value or name for the same tag removes it, so a tag stays cached only until a
        // non-matching event arrives.
        if (value == targetType && expectedTag.equals(eventName) ) {
            // HashSet.add returns false for a tag already present, so duplicates are not logged
            // again.
            if (seenIds.add(normalizeKey(tag))) {
                EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + "   " + key);
            }
        } else {
            // remove returns false when the tag was never cached, and nothing is logged then.
            if (seenIds.remove(normalizeKey(tag))) {
                EventHub.getInstance().writeLog(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + "   " + key + value + "  " + eventName);
            }
        }
        long et = System.currentTimeMillis();
        long cost = et-st;
        if(cost>1714359519064L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
