/*
 * Maps URLs to files in the app's assets and opens them as streams. It is a lazily created
 * singleton, and init must be called with a Context before the other methods, because the asset
 * manager and the file set come from it. With scanning off, openStream opens the URL's path
 * directly, under baseDir when one is set. With scanning on, scanAsync walks the asset tree under
 * baseDir on a background thread to fill the file set, and openStream opens the first indexed file
 * that the URL path ends with. cancel stops a walk at the next directory and empties the index.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

public class AssetFileIndex {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AssetFileIndex instance;

    private String baseDir = "";
    private boolean cancelled = false;
    private boolean scanEnabled = false;
    private Context context;
    /**
     * Holds asset paths relative to baseDir; a copy-on-write set lets openStream iterate while the
     * scan thread is still adding entries.
     */
    private CopyOnWriteArraySet<String> files;

    public static String getBaseDir(AssetFileIndex index) {
        return index.baseDir;
    }

    public static AssetFileIndex getInstance() {
        if (instance == null) {
            synchronized (AssetFileIndex.class) {
                if (instance == null) {
                    instance = new AssetFileIndex();
                }
            }
        }
        return instance;
    }

    /**
     * Reduces a URL to its path. When the path starts with the decoded prefix and is longer than
     * one character, its first character is removed. A malformed URL is logged and yields an empty
     * path, which openStream treats as no match.
     */
    private String toAssetPath(String url) {
        String path = "";
        try {
            path = new URL(url).getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Cuts everything up to and including the first "baseDir/" so entries are stored relative to
     * baseDir; with baseDir "web", "web/js/app.js" is stored as "js/app.js". With an empty baseDir
     * the path is stored as given.
     */
    private void addFile(String path) {
        String dir = this.baseDir + File.separator;
        if (!TextUtils.isEmpty(this.baseDir)) {
            int idx = path.indexOf(dir);
            if (idx >= 0) {
                path = path.substring(idx + dir.length());
            }
        }
        this.files.add(path);
    }

    public static AssetFileIndex scanDirectory(AssetFileIndex index, String dir) {
        return index.listAssets(dir);
    }

    /**
     * Breadth-first walk in which any entry whose list() is empty counts as a file and anything
     * else is queued as a directory, so an empty directory is also indexed as a file. An
     * IOException ends the walk quietly and keeps whatever was already added.
     */
    private AssetFileIndex listAssets(String rootDir) {
        try {
            LinkedList<String> dirs = new LinkedList<>();
            for (String name : this.context.getAssets().list(rootDir)) {
                String path = rootDir + File.separator + name;
                if (this.context.getAssets().list(path).length == 0) {
                    addFile(path);
                } else {
                    dirs.add(path);
                }
            }
            // cancelled is checked once per queued directory, so cancel takes effect at the next
            // directory rather than partway through a listing.
            while (!dirs.isEmpty() && !this.cancelled) {
                String current = dirs.removeFirst();
                String[] children = this.context.getAssets().list(current);
                if (children.length == 0) {
                    addFile(current);
                } else {
                    for (String child : children) {
                        if (this.context.getAssets().list(current + File.separator + child).length == 0) {
                            addFile(current + File.separator + child);
                        } else {
                            dirs.add(current + File.separator + child);
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
        return this;
    }

    public InputStream openStream(String url) {
        String path = toAssetPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Without scanning no index is consulted: the path is opened as given, under baseDir when
        // one is set.
        if (!this.scanEnabled) {
            if (TextUtils.isEmpty(this.baseDir)) {
                return openAsset(path);
            }
            return openAsset(this.baseDir + File.separator + path);
        }

        if (this.files != null) {
            // Matching is by suffix and the first hit in insertion order wins, so with "a.js"
            // indexed before "lib/a.js", a path ending in "lib/a.js" opens "a.js".
            for (String file : this.files) {
                if (path.endsWith(file)) {
                    if (TextUtils.isEmpty(this.baseDir)) {
                        return openAsset(file);
                    }
                    return openAsset(this.baseDir + File.separator + file);
                }
            }
        }
        // Also reached when scanning is on but the scan has not yet added a matching entry.
        return null;
    }

    public AssetFileIndex setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        return this;
    }

    /**
     * Swaps in an empty file set and clears the cancel flag, so calling init again discards the
     * previous index.
     */
    public AssetFileIndex init(Context context) {
        this.context = context;
        this.files = new CopyOnWriteArraySet<>();
        this.cancelled = false;
        return this;
    }

    public void cancel() {
        this.cancelled = true;
        if (this.files != null && this.files.size() > 0) {
            this.files.clear();
        }
    }

    public AssetFileIndex setScanEnabled(boolean enabled) {
        this.scanEnabled = enabled;
        return this;
    }

    public AssetFileIndex scanAsync() {
        if (!this.scanEnabled) {
            return this;
        }

        // The scan starts only while the set is empty, so calling this again after a scan has
        // filled the index starts nothing.
        if (this.files.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetFileIndex.scanDirectory(AssetFileIndex.this, AssetFileIndex.getBaseDir(AssetFileIndex.this));
                }
            }).start();
        }
        return this;
    }

    /**
     * Any IOException, such as a missing asset, becomes a null return.
     */
    public InputStream openAsset(String path) {
        try {
            return this.context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }
}
