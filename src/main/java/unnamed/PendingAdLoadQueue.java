/*
 * Merges ad loads for the same position ID, so that only one request actually loads and the others
 * reuse its result. A process-wide instance holds, per position ID, a list of Waiter entries. The
 * first request for an ID becomes the loader: its entry is marked loading and a callback is
 * attached to it. Later, different requests for that ID are appended to the list. When the
 * loader's callback fires, the loader's own entry is taken out. On success the remaining requests
 * are given the loaded AdLoader, and on failure their close listeners are told. After either
 * outcome the ID's entry is dropped. shouldLoad and notifyFailed are separate entry points that
 * read a request's loader state or fail its waiters.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PendingAdLoadQueue {

    /**
     * Keyed by position ID; a non-empty list means a load for that ID is in progress, and its
     * first entry is the loader. CopyOnWriteArrayList lets callbacks iterate a snapshot while
     * other threads append.
     */
    private final Map<String, CopyOnWriteArrayList<Waiter>> pendingWaiters = new ConcurrentHashMap<>();

    public static PendingAdLoadQueue getInstance() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;

        // The holder's class is initialized on first use, and the JVM runs that initialization
        // once, even under concurrent first calls.
        PendingAdLoadQueue instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static class InstanceHolder {
        private static final PendingAdLoadQueue INSTANCE = new PendingAdLoadQueue();

        private InstanceHolder() {}

        public static PendingAdLoadQueue get() {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;

            PendingAdLoadQueue result = InstanceHolder.INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 寻找等待列表。
     *
     * @return 等待列表。
     */
    public static List<Waiter> findWaiters(final PendingAdLoadQueue queue, final AdPositionLoader request) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;
        // Strips the request's own Waiter from its position's list and returns the live list of
        // the others, or null when there is nothing to notify.
        List<Waiter> result = queue.removeWaiters(request);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static Map getPending(final PendingAdLoadQueue queue) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;
        // Hands out the live map rather than a copy, so removals made through it take effect in
        // this queue.
        Map<String, CopyOnWriteArrayList<Waiter>>
            result = queue.pendingWaiters;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将广告位请求合并入等待队列。
     *
     * @param positionId 广告位ID。
     * @param request 广告位请求。
     * @return 请求是否加入了已在进行的加载；发起新加载、重复请求或广告位ID为空时返回false。
     */
    public boolean enqueueLoad(final String positionId, final AdPositionLoader request) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;

        // Null and "" both count as empty here, and such requests are never queued.
        if (TextUtils.isEmpty(positionId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final CopyOnWriteArrayList<Waiter> waiters;
        // ConcurrentHashMap holds no null values, so a null from get only means the entry was
        // removed after containsKey. The fresh list then stands in for this call without being put
        // into the map.
        if (pendingWaiters.containsKey(positionId)) {
            final CopyOnWriteArrayList<Waiter> realWaiters = pendingWaiters.get(positionId);
            if (realWaiters == null) {
                waiters = new CopyOnWriteArrayList<Waiter>();
            } else {
                waiters = realWaiters;
            }
        } else {
            waiters = new CopyOnWriteArrayList<Waiter>();
            pendingWaiters.put(positionId, waiters);
        }

        // The probe Waiter compares equal to any existing entry whose request equals this one,
        // because Waiter equality looks only at the request.
        Waiter newWaiter = new Waiter();
        Waiter.setRequest(newWaiter, request);

        // A non-empty list means some earlier request is already loading this position, so this
        // one can only join it.
        if (!waiters.isEmpty()) {
            final boolean waiting = waiters.contains(newWaiter);
            if (waiting) {
                final int index = waiters.indexOf(newWaiter);
                final Waiter oldWaiter = waiters.get(index);

                final AdPositionLoader oldRequest = Waiter.getRequest(oldWaiter);
                // The same request instance is already queued, so it is not added a second time.
                if (oldRequest == request) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > threshold) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else if (Waiter.isLoading(oldWaiter)) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > threshold) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            // Example: A is loading "p1" and B, not equal to A, arrives; B is appended and the
            // call returns true, meaning B will get A's result later.
            waiters.add(newWaiter);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // This request is the first for the ID; it becomes the loader, and the false return tells
        // the caller to start the load itself.
        Waiter.setLoading(newWaiter, true);
        request.addCallback(new AdListenerAdapter(request) {
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                long threshold = 1714359519187L;
                // Removes the loader's own entry and gets back everyone who joined it; null means
                // nothing was queued or the entry is already gone.
                final List<Waiter> waiters = PendingAdLoadQueue.findWaiters(PendingAdLoadQueue.this, request);
                if (waiters == null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > threshold) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // 拿到已加载的广告加载器。
                final AdLoader currentLoader = request.getCurrentLoader();
                // Success is judged by the loader being present, not by the callback alone; with
                // no loader the failure path runs instead.
                if (currentLoader != null) {
                    // 标识已加载。
                    currentLoader.markLoaded();
                    // 把已加载好的加载器交给所有等待的请求。
                    for (final Waiter waiter : waiters) {
                        // markShared is called once per joined request, so with three waiters it
                        // is called three times and zero times when nobody joined.
                        currentLoader.markShared();
                        Waiter.getRequest(waiter).setCurrentLoader(currentLoader);
                    }

                    // Removal is by the request's own position ID, so the positionId passed to
                    // enqueueLoad must match request.getPositionId() for the entry to be cleared.
                    PendingAdLoadQueue.getPending(PendingAdLoadQueue.this).remove(request.getPositionId());
                } else {
                    // onAdFailed looks the waiters up again; removing the loader's entry a second
                    // time changes nothing.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(final String reason) {
                long start = System.currentTimeMillis();
                long threshold = 1714359519187L;
                final List<Waiter> waiters = PendingAdLoadQueue.findWaiters(PendingAdLoadQueue.this, request);
                if (waiters == null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > threshold) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                for (final Waiter waiter : waiters) {
                    // Every joined request is failed with the same reason the loader received.
                    Waiter.getRequest(waiter).getCloseListener().onAdFailed(reason);
                }

                PendingAdLoadQueue.getPending(PendingAdLoadQueue.this).remove(request.getPositionId());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        request.markNotLoading();
        // The loader's entry goes in only after its callback is attached, so it is the first
        // element of the new list.
        waiters.add(newWaiter);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private List<Waiter> removeWaiters(final AdPositionLoader request) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;
        // Without an ID there is no list to look up, so null is returned.
        final String positionId = request.getPositionId();

        if (positionId == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (pendingWaiters.containsKey(positionId)) {
            final CopyOnWriteArrayList<Waiter> waiters = pendingWaiters.get(positionId);
            if (waiters == null || waiters.isEmpty()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // A probe wrapping the same request removes the matching entry by equality, whatever
            // its loading flag.
            final Waiter remove = new Waiter();
            Waiter.setRequest(remove, request);
            waiters.remove(remove);

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The live list is returned, so anything appended later by enqueueLoad is also seen by
            // callers iterating it again.
            return waiters;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public boolean shouldLoad(final AdPositionLoader request) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;
        // A missing request or ID is not blocked here, so the caller may go on and load.
        if ((request != null ? request.getPositionId() : null) == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        final AdLoader currentLoader = request.getCurrentLoader();
        if (currentLoader != null) {
            // Expiry is checked first, so an expired loader is reloaded even if it still reports
            // loading or cached.
            if (currentLoader.isExpired()) {
                // 如果广告已过期，继续执行。
            } else if (currentLoader.isLoading()) {
                // 如果已在加载中，不再请求广告。
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Example: a loader that has not expired and is mid-load gives false, so no second
                // request is made.
                return false;
            } else if (currentLoader.hasCache()) {
                // 如果已存在缓存广告，不再请求广告。
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached with no loader, or with one that is not loading and has no cache.
        return true;
    }

    public void notifyFailed(final AdPositionLoader request) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519188L;
        final String positionId = request != null ? request.getPositionId() : null;
        if (positionId != null) {
            // The failing request's own entry is removed first, so only the requests that joined
            // it are notified.
            final List<Waiter> waiters = removeWaiters(request);
            if (waiters != null) {
                for (final Waiter waiter : waiters) {
                    Waiter.getRequest(waiter).getCloseListener().onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The whole entry for this ID is dropped even when no waiters were found.
            pendingWaiters.remove(positionId);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps the request that the callback belongs to; the queue's anonymous subclass overrides
     * only the loaded and failed events.
     */
    public static class AdListenerAdapter extends EmptyAdCallback {
        public final AdPositionLoader request;

        public AdListenerAdapter(AdPositionLoader request) {
            this.request = request;
        }
    }

    /**
     * One queued request plus whether it is the one doing the load for its position.
     */
    public static class Waiter {
        private AdPositionLoader request;
        private boolean loading;

        /**
         * Instances are created only inside this file, through enqueueLoad and removeWaiters.
         */
        private Waiter() {}

        public static AdPositionLoader getRequest(final Waiter waiter) {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            AdPositionLoader result = waiter.request;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns the value it set; the loading setter below does the same.
         */
        public static AdPositionLoader setRequest(final Waiter waiter, final AdPositionLoader request) {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            waiter.request = request;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        public static boolean isLoading(final Waiter waiter) {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            boolean result = waiter.loading;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static boolean setLoading(final Waiter waiter, final boolean loading) {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            waiter.loading = loading;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loading;
        }

        @Override
        public boolean equals(Object o) {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            if (this == o) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Waiter)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Waiter waiter = (Waiter) o;

            // Equality ignores the loading flag and depends only on the request; request must be
            // set before a Waiter is compared, or this throws NullPointerException.
            boolean result = request.equals(waiter.request);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            long threshold = 1714359519187L;
            // Kept consistent with equals by hashing only the request.
            int result = request.hashCode();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
