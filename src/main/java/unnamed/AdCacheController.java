/*
 * Turns an ad cache monitor on or off according to ad configuration events delivered through the
 * default EventBus. register() must be called before any ConfigHolder event can reach
 * onGlobalConfig2Event, and unregister() stops that delivery. The cacheMonitor field is the only
 * state kept between events: it is created, initialised and started the first time the recycle
 * status is 1, and stopped, released and cleared on any other status. unregister() does not touch
 * cacheMonitor, so a running monitor keeps running after unregistering.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdCacheController {

    /**
     * Null until a config with recycle status 1 arrives; it is non-null only while the monitor has
     * been started and not yet stopped.
     */
    private AdCacheMonitor cacheMonitor;

    public void register() {
        // The elapsed time is printed, with text from StringDecoder.decode, only when it exceeds
        // the fixed threshold; every method in this file follows the same pattern.
        long startTime = System.currentTimeMillis();
        //注册
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519213L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{12, 100, 66, 60, 100, 120, 61, 79}, new byte[]{78, 103, 6, 77, 18, 120, 16, 66, 60, 7, 88, 98, 88, 100, 86}));

    }

    public void unregister() {
        long startTime = System.currentTimeMillis();
        // 取消注册
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519213L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{12, 100, 66, 60, 100, 120, 61, 79}, new byte[]{78, 103, 6, 77, 18, 120, 16, 66, 60, 7, 88, 98, 88, 100, 86}));

    }


    /**
     * 监听配置变更消息
     *
     * @param holder {@link ConfigHolder}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigHolder holder) {
        long startTime = System.currentTimeMillis();
        AdConfig5 config = holder.getConfig();
        // A null config or a null frequency section leaves the monitor exactly as it was.
        if (config != null && config.adReqFreqConfigDto != null) {
            if (config.adReqFreqConfigDto.highPriceUnshowRecycleStatus == 1) {
                // The null check makes repeated status-1 events idempotent, so the monitor is
                // started once rather than once per event.
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                // The monitor is stopped before it is released, and the field is then cleared, so
                // a later status-1 event builds a fresh instance.
                if (cacheMonitor != null) {
                    cacheMonitor.stop();
                    cacheMonitor.release();
                }
                cacheMonitor = null;
                AppLog.logDebug(StringDecoder.decode(new byte[]{90, 87, 49, 112, 21, 46, 56, 34, 44, 83, 86, 76, 49, 6, 44}, new byte[]{65, 54, 67, 17, 115, 95, 91, 66}), StringDecoder.decode(new byte[]{99, 93, 42, 4, 10, 49, 55, 45, 99, 8, 6, 31, 120, 41, 115, 121, 15, 89, 4, 90, 19, 28, 123, 83, 53, 91, 11, 3, 1, 15, 48}, new byte[]{22, 62, 73, 112, 98, 84, 88, 104}));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519213L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{12, 100, 66, 60, 100, 120, 61, 79}, new byte[]{78, 103, 6, 77, 18, 120, 16, 66, 60, 7, 88, 98, 88, 100, 86}));

    }
}
