/*
 * Resolves a key to a local file path, serving the cached file when the cache holds a readable one
 * and otherwise downloading the URL with OkHttp into that key's cache file. getFileAsync and
 * prefetch both mark the key in pendingUrls before calling downloadFile. Their completion
 * callbacks call finishPending, which clears the mark and passes the outcome to every callback
 * that waitFor queued while the download ran. The pending set and the waiting map are guarded
 * together by the pending set's monitor, and prefetch also limits repeat attempts per key.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    /**
     * Key-to-file cache: getReadableCacheFile returns null when nothing usable is stored, and
     * getCacheFile gives the file a download writes to.
     */
    private final AdStrategyManager fileCache;
    /**
     * Keys with a download in flight, added before downloadFile starts and removed only in
     * finishPending.
     */
    private final Set<String> pendingUrls;
    /**
     * Epoch milliseconds of the last prefetch attempt per key; only prefetch reads or writes it.
     */
    private final Map<String, Long> lastAttempts;
    /**
     * Callbacks queued by waitFor for a key that is already downloading, only touched while
     * holding the pendingUrls monitor.
     */
    private final Map<String, List<BidCallback<String>>> waiting;
    /**
     * Five minutes, 300000 ms, the same value prefetch compares against as a literal.
     */
    public static final int EXPIRY_MILLIS = 5 * 60 * 1000;

    public FileDownloader(AdStrategyManager cacheSnapshot) {
        this.fileCache = cacheSnapshot;
        // The synchronized wrapper locks on the set itself, so waitFor and finishPending, which
        // synchronize on this field, share one lock with its own add, remove and contains.
        this.pendingUrls = Collections.synchronizedSet(new HashSet<>());
        this.lastAttempts = new HashMap<>();
        this.waiting = new HashMap<>();
    }

    /**
     * Takes one of three paths. A cached file goes straight to callback.onSuccess on the calling
     * thread. A key already downloading has its callback queued for finishPending to answer.
     * Otherwise a new download starts, and callback then runs on an OkHttp thread after any queued
     * waiters.
     */
    public void getFileAsync(String key, String url, BidCallback<String> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        File cacheFile = this.fileCache.getReadableCacheFile(key);
        if (cacheFile != null) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(cacheFile.getAbsolutePath());
        } else if (waitFor(key, callback)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518930L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // Marked pending before the request is enqueued, so later calls for the same key join
            // the waiting list instead of starting a second download.
            this.pendingUrls.add(key);
            downloadFile(key, url, new BidCallback<String>() {
                // Releases queued waiters first, then answers the original caller with the same
                // path.
                public void handleSuccess(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    finishPending(key, true, str);
                    BidCallback bidCallback = callback;
                    if (bidCallback != null) {
                        bidCallback.onSuccess(str);
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359518930L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Queued waiters and the caller both receive the same error text.
                    finishPending(key, false, str);
                    BidCallback bidCallback = callback;
                    if (bidCallback != null) {
                        bidCallback.onError(str);
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359518930L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    handleSuccess(str);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359518930L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518930L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enqueues an asynchronous GET and reports once through callback: the absolute path of the
     * written file, or an error message. pendingUrls is not touched here; the callers' callbacks
     * handle it.
     */
    private void downloadFile(String key, String url, BidCallback<String> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        OkHttpRequester.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {

            @Override // okhttp3.Callback
            public void onFailure(Call call, IOException iOException) {
                long currentTimeMillis = System.currentTimeMillis();
                BidCallback bidCallback = callback;
                if (bidCallback != null) {
                    // Network-level failure; the IOException message is passed on without any
                    // prefix.
                    bidCallback.onError(iOException.getMessage());
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359518930L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // okhttp3.Callback
            public void onResponse(Call call, Response response) throws IOException {
                long currentTimeMillis = System.currentTimeMillis();
                // Uses getCacheFile rather than getReadableCacheFile, so a target path exists even
                // before anything is written.
                File cacheFile = FileDownloader.getFileCache(FileDownloader.this).getCacheFile(key);
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile.getAbsolutePath());
                String error = null;
                BufferedSink bufferedSink = null;
                boolean success;
                try {
                    // A non-2xx status becomes an IOException and goes through the same catch as
                    // write failures; a 404 gives error "HTTP 404", and the callback receives the
                    // decoded prefix followed by that text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // Okio.sink opens the file for writing, replacing earlier contents, and
                    // writeAll copies the body stream until it ends.
                    bufferedSink = Okio.buffer(Okio.sink(cacheFile));
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                    success = false;
                } catch (Throwable th) {
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359518930L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw th;
                    }
                    throw th;
                }
                // closes the sink again on success, or the half-written one on failure
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
                BidCallback bidCallback = callback;
                if (bidCallback != null) {
                    // Both paths that reach here set success, so exactly one of onSuccess or
                    // onError runs.
                    if (success) {
                        bidCallback.onSuccess(cacheFile.getAbsolutePath());
                    } else {
                        bidCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    }
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1714359518930L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518930L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a refresh for key with no caller to answer. Returns early when key is pending or its
     * last prefetch began under 300000 ms ago; an attempt at 1,000,000 ms and a call at 1,200,000
     * ms differ by 200,000, so nothing happens. A key never tried reads as 0, so the difference is
     * the full current time and the check passes.
     */
    public void prefetch(String key, String url) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.pendingUrls.contains(key)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518930L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Long l = this.lastAttempts.get(key);
        long longValue = l != null ? l.longValue() : 0L;
        if (System.currentTimeMillis() - longValue < 300000) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1714359518930L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The attempt time is stored before downloading, so a failed download still blocks another
        // prefetch of the key for five minutes.
        this.lastAttempts.put(key, Long.valueOf(System.currentTimeMillis()));
        this.pendingUrls.add(key);
        File readableCacheFile = this.fileCache.getReadableCacheFile(key);
        // Once the old copy is deleted, getFileAsync calls during the refresh find no cached file
        // and queue behind the pending download.
        if (readableCacheFile != null) {
            this.fileCache.deleteFile(readableCacheFile);
        }
        downloadFile(key, url, new BidCallback<String>() {
            public void handleSuccess(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only waiters queued through getFileAsync hear the result; prefetch has no caller
                // to notify.
                finishPending(key, true, str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359518930L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                handleSuccess(str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359518930L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str) {
                long currentTimeMillis = System.currentTimeMillis();
                finishPending(key, false, str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359518930L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1714359518930L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true and queues callback when key is pending, false otherwise; a callback added
     * twice is queued twice and called twice.
     */
    private boolean waitFor(String key, BidCallback<String> callback) {
        synchronized (this.pendingUrls) {
            if (!this.pendingUrls.contains(key)) {
                return false;
            }
            List<BidCallback<String>> list = this.waiting.get(key);
            if (list == null) {
                list = new ArrayList<>();
                this.waiting.put(key, list);
            }
            list.add(callback);
            return true;
        }
    }

    /**
     * Clears the pending mark and takes the waiter list in one locked step, then calls the waiters
     * outside the lock, so a waiter calling getFileAsync again does not do so while the lock is
     * held. value is the file path on success or the error text on failure.
     */
    private void finishPending(String key, boolean success, String value) {
        List<BidCallback<String>> list;
        synchronized (this.pendingUrls) {
            this.pendingUrls.remove(key);
            list = this.waiting.remove(key);
        }
        if (list != null) {
            for (BidCallback<String> waiter : list) {
                if (success) {
                    waiter.onSuccess(value);
                } else {
                    waiter.onError(value);
                }
            }
        }
    }

    /**
     * Static accessor returning the live pending set itself, not a copy.
     */
    public static Set getPendingUrls(FileDownloader fileDownloader) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> set = fileDownloader.pendingUrls;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518930L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * Static accessor for the cache, used by the OkHttp callback in downloadFile to find the
     * target file.
     */
    public static AdStrategyManager getFileCache(FileDownloader fileDownloader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStrategyManager adStrategyManager = fileDownloader.fileCache;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518930L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyManager;
    }
}
