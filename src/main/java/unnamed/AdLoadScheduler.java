/*
 * Schedules loading of a list of ad candidates, ordered by position, for a host chain loader. A
 * running flag lets only one load pass run at a time, and a retry flag makes any request that
 * arrives during a pass start one more pass afterwards. scheduleLoad hands doLoad to another
 * thread. doLoad uses computeRange (findReadyIndex, then pickNext) to pick a window of positions,
 * and loadRange offers each unrequested candidate in that window to its channel, marks it
 * requested and posts a timeout. A main-looper Handler handles three message kinds in order: load
 * notices from startLoader, which become retries that re-enter scheduleLoad; retries; and
 * timeouts, which complete a loader and hand it to the host. finishLoader picks a winning
 * successful candidate, sets cancelled and removes the other undiscarded loaders from the host
 * chain; setEntries must run before start, because findReadyIndex and pickNext iterate entries
 * with no null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载调度器，负责管理广告候选项的加载和超时处理
 *
 * <p>该类协调多个广告渠道的加载流程。它会根据广告优先级、
 * 加载状态和超时情况决定加载范围，并通过Handler机制异步处理加载结果。</p>
 *
 * @see AdLoadStrategy 广告加载策略接口
 */
public class AdLoadScheduler implements AdLoadStrategy {

    // 加载广告的消息ID
    private static final int MSG_LOAD = 2;
    // 重试广告加载的消息ID
    private static final int MSG_RETRY = 3;
    // 广告加载超时的消息ID
    private static final int MSG_TIMEOUT = 4;
    // 标识无效位置
    private static final int NO_VALUE = -1;

    // 标识true的常量
    private static final int FLAG_TRUE = 2;
    // 标识false的常量
    private static final int FLAG_FALSE = 1;

    // 持有当前调度器的广告加载链加载器
    private final AbstractAdChainLoader host;
    // 用于渠道选择的工厂类
    private final AdChannelRouter channelFactory;
    // 标识调度器是否正在运行
    private final AtomicBoolean running;
    // 标识调度器是否已被取消
    private final AtomicBoolean cancelled;
    // 标识重试是否待处理
    public final AtomicBoolean retryPending = new AtomicBoolean(false);
    // 存储已请求的加载器ID
    public final Set<String> requestedIds;
    /**
     * Bound to the main looper, so every message-driven step (load notices, retries, timeouts)
     * runs on the main thread in the order it was posted, whatever thread posted it.
     */
    public final Handler handler; // 用于处理消息
    // 存储候选广告列表
    public List<AdCandidate> entries;
    // 日志标签
    private String tag;
    /**
     * Used only by the verbose logging in finishLoader and loadRange, which builds its messages
     * only when logging is enabled.
     */
    private String debugTag;
    // 日志前缀
    private String logPrefix;
    /**
     * Set through setAdSlotName and read only when finishLoader logs the winning candidate.
     */
    private String adSlotName;

    /**
     * 构造函数，初始化调度器
     *
     * @param host 持有当前调度器的广告加载链加载器实例
     */
    public AdLoadScheduler(AbstractAdChainLoader host) {
        this.host = host;
        // running is true from the moment a scheduleLoad caller wins it until doLoad ends its
        // pass; while it is true, further scheduleLoad calls only set retryPending.
        this.running = new AtomicBoolean(false);
        // cancelled stays false until cancel() is called or finishLoader finds a winner; nothing
        // in this class sets it back to false, and reset leaves it as it is.
        this.cancelled = new AtomicBoolean(false);
        // Holds request keys from getRequestKey, not loader ids: startLoader adds to it and
        // isRequested checks it, so a second startLoader for the same key returns early. reset and
        // destroy clear it.
        this.requestedIds = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long time = System.currentTimeMillis();
                if (msg.what == MSG_LOAD) {
                    // arg1 carries FLAG_TRUE or FLAG_FALSE from startLoader's defaultAd, and arg2
                    // carries the loader priority. The priority becomes the retry position only
                    // for a default load; otherwise position stays -1. Example: startLoader with
                    // defaultAd true and priority 5 leads to a retry at position 5, and with
                    // defaultAd false to a retry at -1.
                    boolean res = msg.arg1 == FLAG_TRUE;
                    int position = -1;
                    if (res) {
                        position = msg.arg2;
                    }
                    String loaderId = (String) msg.obj;
                    // Once cancelled, no new pass is scheduled. finishIfDone asks the host whether
                    // it is finished and, if so, calls onChainEmpty, so late load notices can
                    // still close out the host.
                    if (getCancelled(AdLoadScheduler.this).get()) {

                        AppLog.logInfoNoFile(getTag(AdLoadScheduler.this),
                                getLogPrefix(AdLoadScheduler.this)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (res
                                        ? StringDecoder.decode(new byte[]{-56, -112, -100, -41, -78, -80, -44, -67, -93, -42, -77, -78}, new byte[]{})
                                        : StringDecoder.decode(new byte[]{-56, -112, -100, -41, -78, -80, -41, -111, -126, -37, -115, -120}, new byte[]{}))
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finishIfDone();
                        // The time taken by this handling is measured and printed only above a
                        // fixed threshold; the same closing pattern ends every method in this
                        // class.
                        time = System.currentTimeMillis() - time;
                        if (time > 1714359519123L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // 发送重试请求
                    obtainMessage(MSG_RETRY, position, 0, loaderId).sendToTarget();
                } else if (msg.what == MSG_RETRY) {
                    // MSG_RETRY comes from the load branch above, with the loader id, or from
                    // doLoad after a pending retry, with a null obj and position -1; both cases
                    // are passed on unchanged.
                    Object object1 = msg.obj;
                    String str;
                    if (object1 == null) {
                        str = null;
                    } else {
                        str = (String) object1;
                    }
                    int index = msg.arg1;
                    // A closed host gets no further passes, and the retry is dropped without
                    // setting retryPending.
                    if (!host.closed) {
                        scheduleLoad(str, index);
                    }
                } else if (msg.what == MSG_TIMEOUT) {
                    // obj is the loader object itself, the same key cancelTimeout gives to
                    // removeMessages, so a loader that finishes before its delay has its timeout
                    // withdrawn.
                    AdLoader adLoader = (AdLoader) msg.obj;
                    completeLoaderFor(AdLoadScheduler.this, adLoader);
                }
                time = System.currentTimeMillis() - time;
                if (time > 1714359519123L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Each scheduler has its own router; channelFor sends every routing decision through it,
        // so startLoader and loadRange pick channels the same way.
        this.channelFactory = new AdChannelRouter();
    }

    /**
     * 处理加载器超时，并通知主加载器
     *
     * @param adLoader 超时的广告加载器
     */
    private void completeLoader(AdLoader adLoader) {
        // Runs on the main thread when a loader's timeout fires. markTimeout is called before
        // startLoader and finishLoader, so both see the loader after it is marked. startLoader
        // returns early if the loader's request key is already in requestedIds. finishLoader then
        // checks whether some candidate now wins, and only after that is the loader passed to the
        // host's handleIncomingAd.
        long currentTime = System.currentTimeMillis();

        // 记录日志
        AppLog.logWarn(tag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 标记加载超时
        adLoader.markTimeout();
        // 开始加载操作
        startLoader(adLoader, false);
        // 检查候选列表状态
        finishLoader(adLoader);
        // 记录日志
        AppLog.logDebug(tag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 触发主加载器处理该广告
        host.handleIncomingAd(adLoader);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为指定的广告加载器调度超时任务
     *
     * @param adLoader 需要设置超时任务的广告加载器实例
     */
    private void scheduleTimeout(AdLoader adLoader) {
        // Posts a MSG_TIMEOUT carrying the loader, delayed by host.getOverTime() milliseconds;
        // when it fires, the handler calls completeLoaderFor. loadRange calls this only after the
        // channel has accepted the loader and the candidate is marked requested.
        long time = System.currentTimeMillis();
        Handler handler = getHandler();
        Message message = handler.obtainMessage(MSG_TIMEOUT, adLoader);
        handler.sendMessageDelayed(message, host.getOverTime());

        long time2 = System.currentTimeMillis();
        time2 = time2 - time;
        if (time2 > 1714359519124L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行广告加载操作
     *
     * @param slotId   广告唯一标识
     * @param position 广告展示位置
     */
    private void doLoad(String slotId, int position) {
        // Runs through ThreadHelper.dispatchAsync, and only after scheduleLoad has won the running
        // flag. Every exit (early return, normal end or exception) must set running back to false.
        // Otherwise each later scheduleLoad would only set retryPending, and no pass would ever
        // run again.
        long currentTime = System.currentTimeMillis();

        try {
            // 检查广告加载任务是否已被取消，若已取消则终止加载流程
            if (cancelled.get()) {
                // A cancelled scheduler ends the pass without touching entries; the log line is
                // built only when logging is enabled.
                if (AppLog.isEnabled()) {
                    AppLog.logInfoNoFile(tag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (position > 0
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                running.compareAndSet(true, false);
                long time = System.currentTimeMillis() - currentTime;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 计算需要加载的广告范围
            int[] range = computeRange();
            // A null range means pickNext found no candidate that is unrequested or still loading,
            // so the pass ends without offering anything.
            if (range == null) {
                running.compareAndSet(true, false);
                long time = System.currentTimeMillis() - currentTime;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 执行广告加载
            loadRange(range[0], range[1]);
            // This log line is reached only after loadRange has returned, whether or not any offer
            // in the range was accepted.
            AppLog.logInfoNoFile(tag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            // The flag is released before the exception is rethrown, so a failing pass does not
            // block later passes.
            running.compareAndSet(true, false);
            long time = System.currentTimeMillis() - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // The running flag is released before retryPending is read. A scheduleLoad arriving after
        // this point starts a new pass itself; one that arrived during the pass has set
        // retryPending, which is handled below.
        running.compareAndSet(true, false);
        // compareAndSet clears the flag in the same step that reads it, so several requests that
        // arrived during one pass lead to just one retry message.
        if (retryPending.compareAndSet(true, false)) {
            // Cancellation during the pass drops the pending retry; the flag has already been
            // cleared above, so it does not carry over.
            if (cancelled.get()) {
                long time = System.currentTimeMillis();
                time = time - currentTime;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.logInfoNoFile(tag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The retry goes through the main-thread handler instead of calling scheduleLoad
            // directly. Its null slot id makes scheduleLoad skip its slot-specific logging, and
            // the handler still checks host.closed first.
            handler.obtainMessage(MSG_RETRY, -1, 0, null).sendToTarget();
        }
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前的Handler对象
     *
     * @return 当前的Handler实例
     */
    private Handler getHandler() {
        // Returns the single main-looper handler; scheduleTimeout and cancelTimeout both use it,
        // so posting and removing timeouts act on the same queue.
        long currentTime = System.currentTimeMillis();
        Handler handler = this.handler;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * 获取日志前缀
     *
     * @param host AdLoadScheduler实例
     * @return 日志前缀字符串
     */
    public static String getLogPrefix(AdLoadScheduler host) {
        // This static accessor, like getTag and getCancelled, lets the anonymous Handler read the
        // outer instance's private state.
        long currentTime = System.currentTimeMillis();
        String logPrefix = host.logPrefix;

        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logPrefix;
    }

    /**
     * 查找就绪广告的位置
     *
     * @return 就绪广告的位置，未找到则返回NO_VALUE
     */
    private int findReadyIndex() {
        // Returns the position of the first candidate, in list order, whose loader has finished,
        // succeeded and is not consumed, or NO_VALUE (-1) if there is none. Example: entries at
        // positions 1, 1 and 2 where only the third is ready give 2. A null entries list throws
        // here.
        long currentTime = System.currentTimeMillis();
        // 遍历广告候选列表，检查广告加载状态和可用性
        for (AdCandidate candidate : entries) {
            // All three conditions are needed: a finished, successful loader that has already been
            // consumed no longer counts as ready.
            if (candidate.loader.loadFinished && candidate.loader.loadSucceeded && !candidate.loader.isConsumed()) {
                // 记录日志
                AppLog.logDebug(tag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + candidate.loader.getAdInfo() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + candidate.position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 返回符合条件的广告位置
                int position = candidate.position;

                long time = System.currentTimeMillis();
                time = time - currentTime;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return position;
            }
        }
        // 未找到符合条件的广告时返回无效位置标识
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // computeRange compares this result with -1 literally and with > 0, so NO_VALUE must stay
        // -1 for those checks to agree.
        return NO_VALUE;
    }

    /**
     * 取消指定广告加载器关联的超时回调
     *
     * @param adLoader 需要移除超时回调的广告加载器接口
     */
    private void cancelTimeout(AdLoader adLoader) {
        long time = System.currentTimeMillis();
        Handler handler = getHandler();
        // Removes only pending MSG_TIMEOUT messages whose obj is this loader; a timeout that has
        // already been handled is not affected, and other loaders' timeouts stay queued.
        handler.removeMessages(MSG_TIMEOUT, adLoader);

        long time2 = System.currentTimeMillis();
        time2 = time2 - time;
        if (time2 > 1714359519124L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取日志标签
     *
     * @param host AdLoadScheduler实例
     * @return 日志标签字符串
     */
    public static String getTag(AdLoadScheduler host) {
        long currentTime = System.currentTimeMillis();
        // Static read of the tag field, used by the anonymous Handler when it logs.
        String tag = host.tag;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * 为指定加载器处理超时
     *
     * @param host      广告加载调度器实例
     * @param adLoader 广告加载器实例
     */
    public static void completeLoaderFor(AdLoadScheduler host, AdLoader adLoader) {
        long currentTime = System.currentTimeMillis();
        // Static bridge that lets the anonymous Handler reach the private completeLoader.
        host.completeLoader(adLoader);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断调试功能是否启用
     *
     * @return 调试功能是否启用
     */
    private boolean isDebugEnabled() {
        long currentTime = System.currentTimeMillis();
        // finishLoader checks this before each debug log, so its message strings are built only
        // when logging is on.
        boolean enabled = AppLog.isEnabled();
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 获取取消标记对象
     *
     * @param host AdLoadScheduler实例
     * @return 取消标记的AtomicBoolean对象
     */
    public static AtomicBoolean getCancelled(AdLoadScheduler host) {
        long currentTime = System.currentTimeMillis();
        // Returns the shared flag object itself, so callers see later changes made by cancel or
        // finishLoader.
        AtomicBoolean cancelled = host.cancelled;

        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cancelled;
    }

    /**
     * 比较两个广告加载器的优先级
     * 如果两个加载器的优先级相同，则根据它们在候选列表中的位置来决定
     *
     * @param adLoader1 第一个广告加载器
     * @param adLoader2 第二个广告加载器
     * @return 如果第一个加载器的优先级值更大（相同时在列表中更靠后），返回true；否则返回false
     */
    @Override
    public boolean compareLoaders(AdLoader adLoader1, AdLoader adLoader2) {
        // Returns true when adLoader1 ranks after adLoader2: it has a higher priority value, or
        // the same priority and a later place in entries. Example: equal priorities, with
        // adLoader1 third and adLoader2 first in the list, give i1 = 3 and i2 = 1, so the result
        // is true.
        long currentTime = System.currentTimeMillis();
        // 如果两个加载器的优先级相同，则根据它们在候选列表中的位置进行比较
        if (adLoader1.priority == adLoader2.priority) {
            // count is a 1-based index so that 0 can mean not found. A loader missing from entries
            // keeps 0, and so never ranks after a loader that is in the list.
            int count = 0;
            int i1 = 0;
            int i2 = 0;
            // 遍历候选列表，记录两个加载器在列表中的位置
            for (AdCandidate candidate : entries) {
                count++;
                if (candidate.loader == adLoader1) {
                    i1 = count;
                } else if (candidate.loader == adLoader2) {
                    i2 = count;
                }
                // The scan stops as soon as both positions are known; candidates are compared by
                // reference, not by equals.
                if (i1 > 0 && i2 > 0) {
                    break; // 如果已经找到两个加载器的位置，提前退出循环
                }
            }
            // 第一个加载器位置更靠后时返回true
            boolean result = i1 > i2;

            long time = System.currentTimeMillis();
            time = time - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // 如果优先级不同，直接根据优先级值判断
            boolean result = adLoader1.priority > adLoader2.priority;
            long time = System.currentTimeMillis();
            time = time - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 检查当前任务是否已被取消
     *
     * @return 如果任务已被取消则返回true，否则返回false
     */
    @Override
    public boolean isCancelled() {
        long currentTime = System.currentTimeMillis();
        // Reads the live flag, which becomes true after cancel() or after finishLoader finds a
        // winner.
        boolean result = cancelled.get();
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 开始加载广告的方法
     *
     * @param adLoader 广告加载器接口，用于实现广告加载的具体逻辑
     * @param defaultAd 是否为默认广告，true表示默认广告，false表示普通广告
     */
    @Override
    public void beginLoad(AdLoader adLoader, boolean defaultAd) {
        long currentTime = System.currentTimeMillis();
        // Passes both arguments straight to startLoader; the deduplication by request key happens
        // there.
        startLoader(adLoader, defaultAd);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动加载器并通过消息通知调度器开始加载广告
     *
     * @param adLoader     待启动的广告加载器实例
     * @param defaultAd 是否使用默认广告策略（true为强制默认、false为动态策略）
     */
    public void startLoader(AdLoader adLoader, boolean defaultAd) {
        // Deduplicates on getRequestKey. The first call for a key records it, routes the loader to
        // its channel, calls remove on that channel and posts MSG_LOAD, so the handler later
        // schedules another pass. completeLoader also calls this, so a loader started here is not
        // started again when it times out.
        long currentTime = System.currentTimeMillis();
        // 检查该加载器是否已被请求过以避免重复加载
        if (isRequested(adLoader)) {
            long time = System.currentTimeMillis();
            time = time - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 将加载器ID加入已请求集合以防止后续重复加载
        requestedIds.add(adLoader.getRequestKey());
        // 从工厂获取对应渠道并触发加载操作
        AdChannel adChannel = channelFor(adLoader);
        // The channel comes from the same router loadRange uses when it offers this loader.
        adChannel.remove(adLoader, defaultAd);
        // 通过消息队列异步通知调度器处理广告加载
        Handler handler = this.handler;
        int arg2 = adLoader.priority;
        int defaultFlag = defaultAd ? FLAG_TRUE : FLAG_FALSE;
        // Message layout: what is MSG_LOAD, arg1 is FLAG_TRUE or FLAG_FALSE, arg2 is the loader
        // priority and obj is the loader id; handleMessage reads the fields back in that layout.
        handler.obtainMessage(MSG_LOAD, defaultFlag, arg2, adLoader.getLoaderId()).sendToTarget();
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 指定的广告加载器加载结束时调用
     * 此方法会取消加载器的超时任务，并检查候选列表状态
     *
     * @param adLoader 加载器实例，代表一个加载结束的广告加载器
     * @param defaultAd 布尔值，当前未使用
     */
    @Override
    public void onLoadDone(AdLoader adLoader, boolean defaultAd) {
        // The pending timeout is removed first, so completeLoader cannot fire for this loader
        // later. finishLoader then checks whether the candidates now have a winner.
        long currentTime = System.currentTimeMillis();
        // 取消加载器的超时监控任务
        cancelTimeout(adLoader);
        // 检查候选列表状态
        finishLoader(adLoader);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消当前广告加载任务
     * 通过将cancelled标志设置为true，确保任何尝试访问cancelled的操作都能感知到任务被取消的状态
     */
    @Override
    public void cancel() {
        long currentTime = System.currentTimeMillis();
        // Only sets the flag; queued messages stay. Handler load notices and the next doLoad check
        // the flag when they run, and a pass already in loadRange runs to its end.
        cancelled.set(true);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查候选列表，找到可用的已加载成功候选时取消调度并处理链上其余加载器
     * @param adLoader 广告加载器对象
     * @return 找到可用候选、列表为空或已取消时返回true，否则返回false
     */
    @Override
    public boolean finishLoader(AdLoader adLoader) {
        // Walks entries in list order and treats each position value as a tier. It finds the first
        // finished, successful candidate that no earlier unrequested or unfinished tier can still
        // beat. Example: A at position 1 failed, B at 1 pending, C at 2 succeeded gives no winner,
        // because the scan stops at position 2. With A at 1 pending and B at 1 succeeded, B wins.
        long currentTime = System.currentTimeMillis();
        // The id is used only in log lines, so a null loader is allowed and logs as an empty id.
        String id = "";
        if (adLoader != null) {
            id = adLoader.getLoaderId();
        }
        // 调试模式下输出日志
        if (isDebugEnabled()) {
            AppLog.logDebug(debugTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + id
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 如果加载器列表为空或已经调用了取消，则直接返回true
        if (entries == null || entries.size() == 0 || cancelled.get()) {
            // A missing or empty list, or a scheduler already cancelled, counts as settled and
            // returns true. Nothing is removed from the host chain in this case.
            if (isDebugEnabled()) {
                AppLog.logDebug(debugTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + id
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long time = System.currentTimeMillis();
            time = time - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // position holds the previous candidate's position; hasMin records that some earlier
        // candidate is unrequested or still loading.
        int position = 0;
        boolean hasMin = false;
        AdCandidate plan = null;
        // 遍历加载器列表，寻找符合条件的加载器
        for (AdCandidate an : entries) {
            if (hasMin) {
                if (isDebugEnabled()) {
                    AppLog.logDebug(debugTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // 前面存在未完成的候选且已进入下一个位置时，结束循环
                if (position != an.position) {
                    if (isDebugEnabled()) {
                        AppLog.logDebug(debugTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The loop breaks only when the position changes, so a candidate in the same
                    // tier as a pending one can still win.
                    break;
                }
            }
            // Only requested candidates can have a result; an unrequested one falls to the else
            // branch and blocks later tiers.
            if (an.requested.get()) {
                if (an.loader.loadFinished) {
                    // 如果找到加载成功的 candidate，保存并结束循环
                    if (an.loader.loadSucceeded) {
                        if (isDebugEnabled()) {
                            String status = describeLoader(an.loader);
                            AppLog.logDebug(debugTag,
                                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + an.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + an.position + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The first finished, successful candidate reached is taken; later
                        // candidates are not checked.
                        plan = an;
                        break;
                    }
                    // A finished but unsuccessful candidate neither wins nor blocks; the scan goes
                    // on to the next candidate.
                    if (isDebugEnabled()) {
                        String status = describeLoader(an.loader);
                        AppLog.logDebug(debugTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + an.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + an.position + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + status);
                    }
                } else {
                    if (isDebugEnabled()) {
                        AppLog.logDebug(debugTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + an.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + an.position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A requested candidate still loading blocks every later tier, but not the
                    // rest of its own.
                    hasMin = true;
                }
            } else {
                if (isDebugEnabled()) {
                    AppLog.logDebug(debugTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + an.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + an.position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // An unrequested candidate blocks later tiers just as one still loading does.
                hasMin = true;
            }
            // Updated after the checks, so the tier comparison at the top always uses the previous
            // candidate's position.
            position = an.position;
        }

        if (plan != null) {
            AdLoader loader = plan.loader;
            // Setting cancelled stops later doLoad passes and turns queued MSG_LOAD messages into
            // finishIfDone checks.
            cancelled.set(true);
            AppLog.logDebug(tag,
                    logPrefix + adSlotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.priority + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getAdInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // next is read before removeLoader is called on current, so the walk can go on even if
            // the removal changes current's links.
            AdLoader next;
            // 从头加载器开始遍历整个链表
            for (AdLoader current = host.head; current != null; current = next) {
                // 提前保存下一个节点
                next = current.getNext();
                // Already discarded loaders are skipped. Every other loader in the chain is passed
                // to removeLoader with true; the winner's own loader is not excluded.
                if (!current.isDiscarded()) {
                    // 移除尚未被丢弃的加载器
                    host.removeLoader(current, true);
                    if (isDebugEnabled()) {
                        AppLog.logDebug(debugTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + current.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + current.priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        // True only when a winner was found here; the early return above also gives true for an
        // empty or cancelled list.
        boolean result = plan != null;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 释放资源并清理状态方法
     * 清除处理程序中的所有回调和消息，清空请求ID集合，并将实体列表重置为null
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // 检查handler是否为null，避免空指针异常
        if (handler != null) {
            // Drops every queued message, including pending timeouts, load notices and retries, so
            // no handler step runs for this scheduler afterwards.
            handler.removeCallbacksAndMessages(null);
        }
        requestedIds.clear();
        // With entries set to null, any later pass would fail in findReadyIndex, so destroy must
        // come after the last pass.
        entries = null;
        time = System.currentTimeMillis() - time;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从候选列表中获取下一个广告对象
     * <p>该方法会遍历候选列表，返回第一个未请求或未加载完成的 {@link AdCandidate}。</p>
     *
     * @param readyIndex 当前就绪广告的位置，大于0时启用中断逻辑
     * @return 找到的 {@link AdCandidate} 对象，若未找到则返回 null
     */
    public AdCandidate pickNext(int readyIndex) {
        // Returns the first candidate, in list order, that is unrequested or still loading. When
        // readyIndex > 0, a finished candidate past the ready position ends the scan with null;
        // the position check comes after both returns. Example: readyIndex 2 and finished
        // candidates at positions 1, 2 and 3 stop at the third and give null. A readyIndex of -1
        // or 0 scans the whole list.
        long time = System.currentTimeMillis();
        for (AdCandidate candidate : entries) {
            // 检查候选对象是否未被请求
            if (!candidate.requested.get()) {
                time = System.currentTimeMillis() - time;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate;
            }

            // 检查候选对象的加载器是否尚未加载完成
            if (!candidate.loader.loadFinished) {
                time = System.currentTimeMillis() - time;
                if (time > 1714359519124L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate;
            }

            // 当存在有效就绪位置时进行位置检查
            if (readyIndex > 0) {
                // Only finished candidates reach this check, so the cutoff stops the search only
                // among candidates that are already done.
                int position = candidate.position;
                if (position > readyIndex) {
                    // 超出就绪位置后停止遍历
                    AppLog.logInfoNoFile(tag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
        }

        time = System.currentTimeMillis() - time;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 根据指定范围加载广告
     * 此方法遍历广告候选列表，检查每个广告是否在指定范围内，如果是则尝试加载
     * 加载过程包括检查广告是否已被请求，选择对应的广告渠道，以及尝试加载广告
     * 如果加载成功，会标记广告已被请求并设置超时任务
     * 如果加载失败，记录相关信息但不更新状态
     *
     * @param startPosition 广告加载的起始位置
     * @param endPosition   广告加载的结束位置
     */
    public void loadRange(int startPosition, int endPosition) {
        // Both bounds are inclusive and are compared with candidate.position, not the list index.
        // Requested candidates are skipped. A candidate whose offer is refused stays unrequested
        // and is offered again by a later pass.
        long currentTime = System.currentTimeMillis();
        // 遍历广告候选列表，尝试加载在指定范围内的广告
        for (AdCandidate candidate : entries) {
            int position = candidate.position;
            // 检查广告是否在指定范围内
            if (position >= startPosition && position <= endPosition) {
                // 如果广告已被请求，则记录并跳过不再加载
                if (candidate.requested.get()) {
                    // Skipped candidates are only logged, and their status is described only when
                    // logging is enabled.
                    if (AppLog.isEnabled()) {
                        String status = describeLoader(candidate.loader);
                        AppLog.logDebug(debugTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + candidate.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + candidate.position + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + status + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }

                // 选择对应的广告渠道
                AdChannel adChannel = channelFor(candidate.loader);
                // 尝试加载广告
                if (adChannel.offer(candidate.loader)) {
                    // 通知宿主的调度对象已发起请求
                    host.getConfig().incrementCount(host.slotId);
                    // 更新广告候选列表，标记广告已被请求
                    candidate.requested.set(true);
                    // On an accepted offer, the host config count for the slot is incremented and
                    // the candidate is marked requested before its timeout is posted. A refused
                    // offer posts no timeout and changes no state.
                    scheduleTimeout(candidate.loader);
                    // 记录加载成功的信息
                    AppLog.logInfoNoFile(tag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.position + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adChannel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 记录加载失败的信息
                    AppLog.logDebug(tag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + candidate.position + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adChannel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // The loop never stops early, so every candidate in the list is checked against the range,
        // including those far outside it.
        long time = System.currentTimeMillis() - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动广告调度任务
     */
    @Override
    public void start() {
        long currentTime = System.currentTimeMillis();
        // 安排加载广告的任务，没有指定标签和位置信息
        scheduleLoad(null, -1);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定的加载器是否已经被请求
     *
     * @param adLoader 广告加载器对象，用于获取唯一标识进行查重
     * @return 如果加载器已被请求，则返回true；否则返回false
     */
    public boolean isRequested(AdLoader adLoader) {
        long currentTime = System.currentTimeMillis();
        // Keyed by getRequestKey, not getLoaderId, so two loaders that share a request key count
        // as one request.
        boolean result = requestedIds.contains(adLoader.getRequestKey());
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置加载器的状态
     * 清除已请求的ID列表和取消所有待处理的消息
     */
    @Override
    public void reset() {
        long currentTime = System.currentTimeMillis();
        // Unlike destroy, reset keeps entries and leaves the cancelled, running and retryPending
        // flags as they are; only request keys and queued messages, timeouts included, are
        // dropped.
        requestedIds.clear();
        handler.removeCallbacksAndMessages(null);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化日志标签和前缀
     *
     * @param tag       日志记录器的标签
     * @param logPrefix 日志前缀，添加到每条日志消息的开始
     * @param debugTag  调试标签，用于调试类型的日志消息
     */
    @Override
    public void init(String tag, String logPrefix, String debugTag) {
        long currentTime = System.currentTimeMillis();
        // These strings go into every log line here; init is expected before start, since log
        // calls read them without checks.
        this.logPrefix = logPrefix;
        this.debugTag = debugTag;
        this.tag = tag;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查宿主加载器是否已完成，完成时通知宿主
     */
    public void finishIfDone() {
        long currentTime = System.currentTimeMillis();
        // 检查加载器是否已完成加载
        if (host.isFinished()) {
            AppLog.logDebug(tag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            host.onChainEmpty();
        }
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告加载器选择对应的广告渠道
     *
     * @param adLoader 广告加载器，用于确定广告来源
     * @return 返回匹配的广告渠道实例，用于后续广告请求处理
     */
    public AdChannel channelFor(AdLoader adLoader) {
        long currentTime = System.currentTimeMillis();
        // Delegates to the router created in the constructor; startLoader and loadRange both
        // choose channels through this method.
        AdChannel queue = channelFactory.route(adLoader);
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * 触发广告加载调度操作
     * 未在运行时异步执行加载操作；正在运行时标记待重试
     *
     * @param slotId   广告位的唯一标识符
     * @param position 广告在候选列表中的位置索引
     */
    public void scheduleLoad(String slotId, int position) {
        // compareAndSet(false, true) lets only one caller start a pass at a time, and doLoad
        // clears the flag when the pass ends. A caller that loses only sets retryPending, which
        // doLoad turns into one MSG_RETRY after the current pass. No request is lost, but a burst
        // of requests becomes a single extra pass.
        long currentTime = System.currentTimeMillis();
        if (running.compareAndSet(false, true)) {
            // Slot-specific logging runs only for a non-empty slot id; position adds detail only
            // when it is above zero.
            if (AppLog.isEnabled() && !TextUtils.isEmpty(slotId)) {
                String positionStr = position > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                        + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfoNoFile(tag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionStr);
            }
            // doLoad is handed to ThreadHelper.dispatchAsync instead of running inline;
            // computeRange, which it calls, is annotated @WorkerThread.
            ThreadHelper.dispatchAsync(() -> doLoad(slotId, position));
        } else if (AppLog.isEnabled() && !TextUtils.isEmpty(slotId)) {
            String positionStr = position > 0
                    ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + position
                    + StringDecoder.decode(new byte[]{}, new byte[]{}))
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(tag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionStr);
            // Both losing branches set retryPending; they differ only in whether a log line is
            // written.
            retryPending.set(true);
        } else {
            retryPending.set(true);
        }
        long time = System.currentTimeMillis() - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadError(AdLoader adLoader, int errorCode) {
        // Only logs a warning section; no flag, request key or message changes here.
        long currentTime = System.currentTimeMillis();
        // 读取加载器是否已加载完成
        boolean finished = adLoader.loadFinished;
        // 记录加载失败的日志信息
        AppLog.logWarnSection(tag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long time = System.currentTimeMillis() - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算广告位的加载范围
     * 该方法基于下一个待加载的候选信息，计算出应该加载的广告位范围
     * 如果没有待加载的候选，则返回null，表示不需要加载更多广告
     * 否则根据就绪位置或配置决定加载范围
     *
     * @return 一个整数数组，包含两个元素：
     * 第一个元素代表加载范围的起始位置。
     * 第二个元素代表加载范围的结束位置。
     * 如果无法确定加载范围，则返回null。
     */
    @WorkerThread
    public int[] computeRange() {
        // Has three outcomes. It returns null when pickNext finds nothing left to load. With a
        // ready candidate it returns [next position, ready position]. Otherwise it returns a
        // window from the next position, widened by the configured count and clipped to the last
        // entry's position.
        long currentTime = System.currentTimeMillis();
        int[] range = new int[2];
        int readyIndex = findReadyIndex();
        AdCandidate nextAd = pickNext(readyIndex);
        if (nextAd == null) {
            if (AppLog.isEnabled()) {
                int lastIndex;
                if (readyIndex == -1) {
                    // With no ready candidate, the log reports the last entry's position. This
                    // calls entries.get(size - 1), so entries must not be empty when logging is
                    // on.
                    lastIndex = entries.get(entries.size() - 1).position;
                } else {
                    lastIndex = readyIndex;
                }
                String index = readyIndex > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex
                        + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logWarn(tag,
                        logPrefix + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long time = System.currentTimeMillis() - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (readyIndex > 0) {
            // A ready candidate exists, so only positions up to it are loaded. Example: next at 1
            // and ready at 3 give the range [1, 3].
            range[0] = nextAd.position;
            range[1] = readyIndex;
            long time = System.currentTimeMillis() - currentTime;
            if (time > 1714359519124L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return range;
        }

        // 获取下一个候选的位置
        int nextSlotPosition = nextAd.position;

        // 根据配置决定扩展加载范围，无配置时为3
        AdConfig5 config = AdConfigCache.loadAdShowRecord();
        // unusedCount from the cached show record sets how many positions past the next one are
        // included; 3 is used when no record is cached.
        int expandRange = config != null ? config.unusedCount : 3;

        // 计算最终的加载范围
        int endPosition = nextSlotPosition + expandRange;
        // The last entry is taken as the highest position, so entries are expected in ascending
        // position order. Example: next 2, expand 3 and last entry at 4 give min(4, 5) = 4, so the
        // range is [2, 4].
        endPosition = Math.min(entries.get(entries.size() - 1).position, endPosition);

        // 记录加载信息，如果启用了日志记录
        if (AppLog.isEnabled()) {
            AppLog.logDebug(tag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nextAd.loader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nextAd.loader.getAdInfo() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nextSlotPosition + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + expandRange + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + nextSlotPosition + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + endPosition + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回计算出的加载范围
        range[0] = nextSlotPosition;
        // Both ends go to loadRange, which treats them as inclusive.
        range[1] = endPosition;
        long time = System.currentTimeMillis() - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return range;
    }

    /**
     * 设置广告候选列表
     *
     * @param entries 广告候选列表
     */
    @Override
    public void setEntries(List<AdCandidate> entries) {
        long currentTime = System.currentTimeMillis();
        // Stores the caller's list itself, not a copy, so later scans see any changes the caller
        // makes to it.
        this.entries = entries;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告位名称。
     *
     * @param adSlotName 广告位的名称
     */
    @Override
    public void setAdSlotName(String adSlotName) {
        long currentTime = System.currentTimeMillis();
        // Read only by the winner log line in finishLoader.
        this.adSlotName = adSlotName;
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取加载器状态描述
     * 该方法根据加载器的不同状态返回相应的描述信息
     *
     * @param adLoader 加载器接口，用于获取加载器的不同状态
     * @return 返回描述加载器状态的字符串
     */
    @Override
    public String describeLoader(AdLoader adLoader) {
        // Builds a status label for logs. It picks one of five labels by checking, in order:
        // finished and succeeded, finished and isLoadFailed, finished otherwise, isDiscarded, and
        // none of these. A consumed loader gets an extra prefix.
        long currentTime = System.currentTimeMillis();
        String s = adLoader.isConsumed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        String status = adLoader.loadFinished
                ? (adLoader.loadSucceeded
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : adLoader.isLoadFailed()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}))
                : adLoader.isDiscarded()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        long time = System.currentTimeMillis();
        time = time - currentTime;
        if (time > 1714359519124L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The consumed prefix comes first; a loader that is not consumed gets an empty prefix.
        return s + status;
    }
}
