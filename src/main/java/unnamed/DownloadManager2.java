/*
 * Runs each download started by start on its own background thread. start builds a DownloadHolder
 * and an optional listener from the job's parts. fetch streams the HTTP body into the storage's
 * temporary file and moves it to the final file. The optional check step then runs, and only after
 * that does the holder receive the file. onStart runs on the calling thread, while progress,
 * completion and error are posted to the main-thread Handler in the order they occur. All
 * downloads share one OkHttpClient.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs downloads: fetches the URL into the job's temporary file off the main thread, reports progress to the job's
 * listener on the main thread, moves the file to its final place, checks it, then reports completion (or the error).
 */
public final class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * parts must carry a cache provider, because fetch calls it without a null check; the
     * notification factory, install creator and check step are each optional and skipped when
     * null.
     */
    public void start(final ApiRequest request, final DownloadManagerHolder parts) {
        final DownloadHolder holder = new DownloadHolder(request,
                parts.getInstallCreator() == null ? null : parts.getInstallCreator().create());
        DownloadCallback listener = null;
        BaseNotificationFactory factory = parts.getCallback();
        if (factory != null) {
            // The holder is handed to the factory before createListener runs, so the factory
            // already knows the holder when it builds the listener.
            factory.setDownloadHolder(holder);
            Activity activity = ActivityUtils.getTopActivity();
            listener = factory.createListener(request, activity);
        }
        // Copied into an effectively final local so the worker thread and the posted lambdas can
        // capture it.
        final DownloadCallback callback = listener;
        if (callback != null) {
            callback.onStart();
        }
        // Fetch, check and hand-over all run on a thread named "download"; any Exception thrown
        // along the way, including one from the check step, is reported through onError instead of
        // onComplete.
        new Thread(() -> {
            try {
                File file = fetch(request, parts.getCacheProvider(), callback);
                CheckStep check = parts.getCheckStep();
                if (check != null) {
                    check.setFile(file);
                    // A step that asks to be skipped accepts the file unchecked; otherwise check()
                    // has to return normally for the download to count as complete.
                    if (!check.shouldSkip()) {
                        check.check();
                    }
                }
                // Reached only after the check passed, so the holder and its installer never
                // receive a file whose check threw.
                holder.setFile(file);
                if (callback != null) {
                    main.post(() -> callback.onComplete(file));
                }
            } catch (Exception e) {
                if (callback != null) {
                    main.post(() -> callback.onError(e));
                }
            }
        }, "download").start();
    }

    /**
     * Writes the response into the temporary file, then replaces the target with it and returns
     * the target. An unsuccessful status, a missing body, a write error, or a failed delete or
     * rename throws IOException.
     */
    private File fetch(ApiRequest request, FileStorageBase storage, final DownloadCallback callback) throws IOException {
        File temp = storage.getTempFile(request);
        File target = storage.getFile(request);
        Request httpRequest = new Request.Builder().url(request.getUrl()).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; the data is then still written,
            // but no progress is posted because total is not positive.
            final long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (callback != null && total > 0) {
                        // Snapshot of done, because the lambda runs later on the main thread. If
                        // every read fills the buffer, a 20000-byte body posts 8192, 16384 and
                        // 20000 against a total of 20000.
                        final long current = done;
                        main.post(() -> callback.onProgress(current, total));
                    }
                }
            }
        }
        // When the storage returns the same file for both, the data is already in place and
        // nothing is moved.
        if (!temp.equals(target)) {
            // An existing target is removed first because File.renameTo can fail when the
            // destination exists; a delete that fails stops the download with an error.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
        }
        return target;
    }
}
