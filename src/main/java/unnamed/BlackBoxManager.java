/*
 * Obtains a TDRisk device black-box value and hands it to listeners, with some fallbacks and an
 * optional wait. init runs the SDK on a dispatched task: the callback result goes to asyncResult,
 * the direct read goes to syncResult, and both feed notifyListeners. requestBlackBox first takes a
 * stored result (async before sync), then KvStore2's saved text if it is under seven days old. If
 * it still has nothing and the stored wait is non-zero, it queues the listener and schedules a
 * delayed delivery. The isLoading flag is shared by every path and decides which path delivers
 * first. cachedBlackBox holds whatever was delivered last.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BlackBox 管理器，负责初始化 SDK、获取设备指纹，协调同步与异步两种结果的选择。
 * <p>
 * <ul>
 *   <li>同步路径：初始化后立即调用 TDRisk.getBlackBox()，结果存入 syncResult。</li>
 *   <li>异步路径：通过 TDRiskCallback 回调获取结果，存入 asyncResult。</li>
 *   <li>混合模式：通过 resolveBlackBox() 选择结果（异步优先）。</li>
 * </ul>
 */
public class BlackBoxManager {

    /** 日志标识 */
    public static final String LOG_TAG = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    /** 同步结果来源标识 */
    public static final int SOURCE_SYNC = 1;
    /** 异步结果来源标识 */
    public static final int SOURCE_ASYNC = 0;
    /** 未知或未配置路径 */
    public static final int SOURCE_UNKNOWN = -1;

    /**
     * 初始化开始时间，用于计算结果获取的耗时并上报
     */
    public static long initTime = SystemClock.elapsedRealtime();

    /** 最近一次下发给监听者的黑盒值 */
    private static String cachedBlackBox;
    
    /** 同步结果存储为 Pair(blackBox, source) */
    public static Pair<String, Integer> syncResult;
    
    /** 异步结果存储为 Pair(blackBox, source) */
    public static Pair<String, Integer> asyncResult;

    /**
     * Listeners get the value as a string that may be empty. The immediate path in requestBlackBox
     * calls them on the caller's thread, while queued deliveries go through
     * ThreadHelper.runOnMain.
     */
    public interface BlackBoxListener {
        void onResult(String blackBox);
    }
    
    // 待处理的监听者列表
    private static final List<BlackBoxListener> pendingListeners = new CopyOnWriteArrayList<>();
    // 结果是否已下发给监听者
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);
    // 首次结果是否已上报
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 请求 BlackBox 结果，当前无值时延迟等待后再下发
     */
    public static void requestBlackBox(BlackBoxListener listener) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + listener);
        // Clearing the flag on every request reopens delivery. After an earlier request was
        // served, a later SDK result or a still-pending timer can deliver to newly queued
        // listeners again.
        isLoading.set(false);
        
        // 若回调为空直接标记完成
        if (listener == null) {
            // Setting the flag here makes notifyListeners and any pending timer skip, so listeners
            // queued by an earlier request are not served by those paths.
            isLoading.set(true);
            long __elapsed = System.currentTimeMillis() - start;
            if (__elapsed > 1714359519311L) {
                System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // 立即获取优选值（异步优先，同步次之）
        String immediateResult = resolveBlackBox();

        // 若优选值为空，尝试从缓存获取（超过 7 天丢弃）
        if (TextUtils.isEmpty(immediateResult)) {
            long savedTime = KvStore2.getTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000. For example, text saved three days earlier
            // gives a difference of 259200000, so the cached text is used.
            if (System.currentTimeMillis() - savedTime < 604800000L) {
                immediateResult = KvStore2.getText();
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + immediateResult);
            } else {
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        }

        // 读取需要等待的时间
        long waitTime = KvStore2.getNumber();
        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + waitTime);

        // 若当前值为空且等待时间不为 0，则加入等待队列
        if (TextUtils.isEmpty(immediateResult) && waitTime != 0L) {
            // The listener stays queued until the timer or notifyListeners flushes the list.
            // Adding the same listener twice makes it get called twice.
            pendingListeners.add(listener);
            
            ThreadHelper.postBackgroundDelayed(() -> {
                long timerStart = System.currentTimeMillis();
                
                // 再次检查状态
                if (!isLoading.get() && pendingListeners.size() >= 1) {
                    ThreadHelper.runOnMain(() -> {
                        long mainStart = System.currentTimeMillis();
                        
                        // 标记已下发
                        isLoading.set(true);
                        
                        // 重新应用优选逻辑
                        String finalValue = resolveBlackBox();
                        cachedBlackBox = finalValue;

                        
                        // 通知所有监听者
                        for (BlackBoxListener pending : pendingListeners) {
                            pending.onResult(finalValue);
                        }

                        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + finalValue
                                + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + pendingListeners.size());
                        // Clearing after the loop leaves the queue empty, so later timers and
                        // notifyListeners find nothing to deliver.
                        pendingListeners.clear();
                        
                        // 上报结果
                        EventReporter2.reportResult(!TextUtils.isEmpty(finalValue), -1, SystemClock.elapsedRealtime() - initTime);
                        
                        long mainElapsed = System.currentTimeMillis() - mainStart;
                        if (mainElapsed > 1714359519312L) {
                            System.out.println(mainElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                
                long timerElapsed = System.currentTimeMillis() - timerStart;
                if (timerElapsed > 1714359519312L) {
                    System.out.println(timerElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
            }, waitTime);
        } else {
            // 立即处理
            isLoading.set(true);
            // Stored even when it came from the KvStore2 fallback or is empty, so getBlackBox
            // returns exactly what the listener was given.
            cachedBlackBox = immediateResult;
            listener.onResult(immediateResult);
            
            EventReporter2.reportResult(!TextUtils.isEmpty(immediateResult), -1, SystemClock.elapsedRealtime() - initTime);
            AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + immediateResult);
        }
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519311L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
    
    /** 获取最近一次下发的 BlackBox 值 */
    public static String getBlackBox() {
        long start = System.currentTimeMillis();
        // Null until some delivery path has assigned it. It reflects the last delivered value, not
        // the newest SDK result.
        String __result = cachedBlackBox;
        long __elapsed = System.currentTimeMillis() - start;
        if (__elapsed > 1714359519312L) {
            System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
    
    /**
     * 通用回调处理器
     */
    public static void deliverBlackBox(String value, int source, long initTimeRef) {
        long start = System.currentTimeMillis();
        // Only forwards to notifyListeners. The SDK callback in init delivers through here.
        notifyListeners(value, source, initTimeRef);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519312L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断结果是否已下发
     */
    public static boolean isBlackBoxLoaded() {
        long start = System.currentTimeMillis();
        // True once a delivery has happened since the last requestBlackBox, or after a request
        // with a null listener.
        boolean __result = isLoading.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519312L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
    
    /**
     * 根据优选策略选择实际返回值
     * 异步优先，同步次之
     */
    private static String resolveBlackBox() {
        // An async value wins only when its text is non-empty, while a sync result is returned as
        // stored even if empty. For example, async "" and sync "x" returns "x" and reports source
        // 1.
        long start = System.currentTimeMillis();
        
        // 1. 优先使用非空的异步结果
        if (asyncResult != null && !TextUtils.isEmpty(asyncResult.first)) {
            // 上报事件
            EventReporter2.reportResult(true, (int) asyncResult.second, SystemClock.elapsedRealtime() - initTime);
            
            String __result = (String) asyncResult.first;
            long __elapsed = System.currentTimeMillis() - start;
            if (__elapsed > 1714359519311L) {
                System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
        
        // 2. 其次使用同步结果
        if (syncResult != null) {
            EventReporter2.reportResult(true, (int) syncResult.second, SystemClock.elapsedRealtime() - initTime);
            
            String __result = (String) syncResult.first;
            long __elapsed = System.currentTimeMillis() - start;
            if (__elapsed > 1714359519312L) {
                System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
        
        long __elapsed = System.currentTimeMillis() - start;
        if (__elapsed > 1714359519312L) {
            System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        // With no stored result, this returns an empty string rather than null and reports
        // nothing.
        return "";
    }

    /**
     * 通知所有监听者
     */
    private static void notifyListeners(String value, int source, long initTimeRef) {
        long start = System.currentTimeMillis();
        
        // The check and the delivery run inside the runOnMain task, the same way as the delayed
        // path in requestBlackBox.
        ThreadHelper.runOnMain(() -> {
            long mainStart = System.currentTimeMillis();
            
            // 处理事件
            if (!TextUtils.isEmpty(value) && pendingListeners.size() > 0 && !isLoading.get()) {
                isLoading.set(true);
                cachedBlackBox = value;
                
                for (BlackBoxListener listener : pendingListeners) {
                    listener.onResult(value);
                }
                pendingListeners.clear();

                // 上报事件
                EventReporter2.reportResult(!TextUtils.isEmpty(value), -1, SystemClock.elapsedRealtime() - initTimeRef);

                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + value
                        + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + source);
            }

            // 仅上报一次
            if (!initialized.get()) {
                initialized.set(true);
                EventReporter2.forwardLongEvent(false, SystemClock.elapsedRealtime() - initTimeRef, source);
            }
            
            long mainElapsed = System.currentTimeMillis() - mainStart;
            if (mainElapsed > 1714359519312L) {
                System.out.println(mainElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        });
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519311L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存等待时长
     */
    public static void saveTimestamp(long duration) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + duration);
        // Read back by requestBlackBox as the delay passed to postBackgroundDelayed.
        KvStore2.putNumber(duration);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519311L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 初始化 BlackBox SDK
     * <p>
     * 在后台任务中初始化 SDK，随后注册 TDRiskCallback 获取异步结果，
     * 并立即调用 TDRisk.getBlackBox() 获取同步结果。
     */
    public static void init(Context context) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        // 重置初始化计时器
        initTime = SystemClock.elapsedRealtime();
        TDRisk.Builder option = new TDRisk.Builder()
                .partnerCode(StringDecoder.decodeString(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decodeString(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList()
                .disableSensor();
        // All SDK work happens in this dispatched task, and init returns right after scheduling
        // it.
        ThreadHelper.dispatchAsync(() -> {
            long asyncInitStart = System.currentTimeMillis();
            try {
                TDRisk.initWithOptions(context, option);
            } catch (Exception e) {
                if (Bootstrap.isDebugMode()) {
                    ToastUtils.showLong(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            
            // 异步获取
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String s) {
                    long cbStart = System.currentTimeMillis();
                    AppLog.logInfoNoFile(StringDecoder.decodeString(new byte[]{}, new byte[]{}), 
                        StringDecoder.decodeString(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initTime)
                                + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + s);
                    // asyncResult is assigned before delivery, so resolveBlackBox can still see
                    // this value even when notifyListeners skips, for example because nobody is
                    // queued yet.
                    asyncResult = new Pair<>(s, SOURCE_ASYNC);
                    deliverBlackBox(s, SOURCE_ASYNC, initTime);
                    // Only non-empty values are saved, together with their timestamp;
                    // requestBlackBox later reads them back within its seven-day window.
                    if (!TextUtils.isEmpty(s)) KvStore2.putTextAndTime(s);
                    // The value is posted whether or not it is empty.
                    new AdApiClient(context).postParam(s, null, null);
                    
                    long cbElapsed = System.currentTimeMillis() - cbStart;
                    if (cbElapsed > 1714359519311L) {
                        System.out.println(cbElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    }
                }
            });
            
            // 同步获取
            try {
                String syncValue = TDRisk.getBlackBox();
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initTime)
                        + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + syncValue);
                // Stored even when empty, and resolveBlackBox then returns it whenever no
                // non-empty async value exists.
                syncResult = new Pair<>(syncValue, SOURCE_SYNC);
                // Has the same effect as deliverBlackBox. If the SDK callback has already
                // delivered, the set flag makes this call skip the listeners.
                notifyListeners(syncValue, SOURCE_SYNC, initTime);
            } catch (Exception e) {
                // When the sync read throws, syncResult keeps its previous value and no
                // notification is made.
                e.printStackTrace();
            }
            
            long asyncInitElapsed = System.currentTimeMillis() - asyncInitStart;
            if (asyncInitElapsed > 1714359519312L) {
                System.out.println(asyncInitElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        });
        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519311L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
