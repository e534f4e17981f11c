package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide (com.github.bumptech.glide:glide): the AAR needs Google's AndroidX (fragment, exifinterface)
 * and its generated module. This one loads an image (http/https URL, file path, file:// or content:// URI) on a
 * worker thread, keeps the bytes in a disk cache under the app's cache dir and the decoded bitmap in a memory
 * cache, and hands the result to the listener and the ImageView on the main thread.
 */
public final class Glide {
    private static volatile Glide glide;

    final Context context;
    final File diskCacheDir;
    /**
     * Fixed 32 MiB budget; Glide sizes its memory cache from the screen and device memory.
     */
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Four threads always; Glide sizes this pool by CPU count.
     */
    final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });

    private Glide(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheDir = new File(this.context.getCacheDir(), "image_manager_disk_cache");
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context);
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    public static RequestManager with(android.view.View view) {
        return with(view.getContext());
    }

    public Context getContext() {
        return context;
    }

    /** Clears the memory cache; must be called on the main thread. */
    public void clearMemory() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        memoryCache.evictAll();
    }

    /** Clears the disk cache; must be called on a background thread. */
    public void clearDiskCache() {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
