/*
 * Keeps a bounded set of ad loaders for one channel, guarded by a read-write lock. offer compares
 * the current count with maxSize and, when full, logs and refuses the loader. Otherwise it hands
 * the loader's release to ThreadHelper.runOnMain, adds the loader under the write lock and logs
 * the result through recordEvent. remove takes the write lock and drops the exact loader, or else
 * the first one with the same position code and source key. maxSize starts at 0, so setMaxSize
 * must run before offer can accept anything.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Thread-safe queue implementation for managing ad loader instances
public abstract class AbstractAdLoaderQueue implements AdChannel {
    /**
     * Guards loaders: size reads under the read lock, while the add in offer and the removal in
     * remove take the write lock.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * A HashSet, so membership follows AdLoader's equals and hashCode, and offering a loader
     * already held leaves the size unchanged.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    /**
     * Capacity checked by offer; it defaults to 0, which refuses every offer until setMaxSize
     * runs.
     */
    public int maxSize;
    /**
     * Log tag filled lazily by recordEvent from the first loader it sees, then reused for every
     * later message, even for other loaders.
     */
    public String cacheKey;

    @Override
    public boolean offer(AdLoader loader) {
        long m0 = System.currentTimeMillis();
        // Read once, before any lock is taken, and reused in both log messages below.
        int currentSize = count();
        // Check if queue is full
        if (currentSize >= maxSize) {
            recordEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519164L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The loader's release is queued through ThreadHelper.runOnMain before the loader joins
        // the set.
        ThreadHelper.runOnMain(loader::release);
        lock.writeLock().lock();
        try {
            // The boolean from add is ignored, so offering a duplicate still returns true.
            loaders.add(loader);
        } finally {
            lock.writeLock().unlock();
        }
        recordEvent(loader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519164L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public void recordEvent(AdLoader loader, String eventMsg) {
        long m0 = System.currentTimeMillis();
        // Only a call that finds the key null or empty builds the tag, from a fixed prefix plus
        // that loader's cache suffix.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheSuffix();
        }
        AppLog.logDebug(cacheKey,eventMsg);
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519164L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long m0 = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            // The size is captured before finally runs, so the read lock is released only after
            // the value is taken.
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519164L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setMaxSize(int maxSize) {
        long m0 = System.currentTimeMillis();
        // Plain field write with no lock; only later offers compare against the new value.
        this.maxSize = maxSize;
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519164L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void remove(AdLoader loader, boolean discard) {
        long m0 = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // First tries removal by equality; only when that loader is not held does it fall back
            // to matching by position code and source key.
            if (!loaders.remove(loader)) {
                removeMatching(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519164L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Called only from remove while the write lock is held, so no other locked method changes the
     * set during this iteration.
     */
    private void removeMatching(AdLoader loader) {
        long m0 = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader next = iterator.next();
            // Both codes must match; an element whose position code is null throws
            // NullPointerException here.
            if (next.getPositionCode().equals(loader.getPositionCode()) && next.getSourceKey().equals(loader.getSourceKey())) {
                iterator.remove();
                // Stops at the first match, so at most one loader is removed per call.
                break;
            }
        }
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519164L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int count() {
        long m0 = System.currentTimeMillis();
        // Reads the set's size without taking the lock; offer calls it before acquiring the write
        // lock.
        int ret = loaders.size();
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519164L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
