package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Stand-in for Alibaba ARouter (com.alibaba:arouter-api): the real one reads a route table that its annotation
 * processor and Gradle plugin generate, and scans the APK's dex files for it, neither of which exists here. This
 * one builds the table from the classes marked @Route in the class directories of the class path, then routes as
 * ARouter does: an Activity is started with the extras, a Fragment is created with them as arguments, an
 * IProvider is created once, init'ed and handed back; an unknown path reaches the callback's onLost.
 */
public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final byte[] ROUTE_DESC =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static final ARouter INSTANCE = new ARouter();
    private static volatile Context context;
    private static volatile Map<String, Class<?>> routes;
    private static final Map<Class<?>, IProvider> PROVIDERS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ARouter() {
    }

    public static void init(Application application) {
        if (context != application) {
            synchronized (PROVIDERS) {
                PROVIDERS.clear();
            }
        }
        context = application;
        loadRoutes();
    }

    /**
     * Works even before init in this stub, unlike ARouter, which throws InitException until init
     * has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing in this stub, unlike ARouter, where it turns on logging.
     */
    public static void openLog() {
    }

    public static void openDebug() {
    }

    /**
     * Always false in this stub, even after openDebug, unlike ARouter, where openDebug makes it
     * true.
     */
    public static boolean debuggable() {
        return false;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new HandlerException(TAG + "Parameter is invalid!");
        }
        return new Postcard(path, extractGroup(path), null);
    }

    public Postcard build(String path, String group) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(group)) {
            throw new HandlerException(TAG + "Parameter is invalid!");
        }
        return new Postcard(path, group, null);
    }

    public Postcard build(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            throw new HandlerException(TAG + "Parameter invalid!");
        }
        Postcard postcard = new Postcard(uri.getPath(), extractGroup(uri.getPath()), uri);
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        return postcard;
    }

    private static String extractGroup(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            throw new HandlerException(TAG + "Extract the default group failed, the path must be start with '/' and"
                    + " contain more than 2 '/'!");
        }
        String group = path.substring(1, path.indexOf("/", 1) > 0 ? path.indexOf("/", 1) : path.length());
        if (TextUtils.isEmpty(group)) {
            throw new HandlerException(TAG + "Extract the default group failed! There's nothing between 2 '/'!");
        }
        return group;
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        Map<String, Class<?>> table = loadRoutes();
        for (Class<?> c : table.values()) {
            if (service.isAssignableFrom(c) && IProvider.class.isAssignableFrom(c)) {
                return (T) provider(c);
            }
        }
        return null;
    }

    public Object navigation(Context ctx, final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        Class<?> destination = loadRoutes().get(postcard.getPath());
        if (destination == null) {
            Log.w("ARouter", "There is no route match the path [" + postcard.getPath() + "], in group ["
                    + postcard.getGroup() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        // No interceptors run and onInterrupt is never called in this stub, unlike ARouter, which
        // passes routes without a green channel through its interceptors first.
        postcard.setDestination(destination);
        if (callback != null) {
            callback.onFound(postcard);
        }
        final Context current = ctx != null ? ctx : context;
        Object result = null;
        if (Activity.class.isAssignableFrom(destination)) {
            final Intent intent = new Intent(current, destination);
            intent.putExtras(postcard.getExtras());
            if (postcard.getFlags() != 0) {
                intent.setFlags(postcard.getFlags());
            }
            if (!(current instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            runOnMain(() -> {
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode, postcard.getOptionsBundle());
                } else {
                    current.startActivity(intent, postcard.getOptionsBundle());
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
                    ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                if (callback != null) {
                    callback.onArrival(postcard);
                }
            });
            return null;
        } else if (IProvider.class.isAssignableFrom(destination)) {
            result = provider(destination);
        } else if (androidx.fragment.app.Fragment.class.isAssignableFrom(destination)
                || android.app.Fragment.class.isAssignableFrom(destination)) {
            try {
                result = destination.getConstructor().newInstance();
                if (result instanceof androidx.fragment.app.Fragment) {
                    ((androidx.fragment.app.Fragment) result).setArguments(postcard.getExtras());
                } else if (result instanceof android.app.Fragment) {
                    ((android.app.Fragment) result).setArguments(postcard.getExtras());
                }
            } catch (ReflectiveOperationException e) {
                Log.e("ARouter", "Fetch fragment instance error, " + e);
                result = null;
            }
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static IProvider provider(Class<?> c) {
        synchronized (PROVIDERS) {
            IProvider p = PROVIDERS.get(c);
            if (p == null) {
                try {
                    p = (IProvider) c.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new HandlerException("Init provider failed! " + e.getMessage());
                }
                p.init(context);
                PROVIDERS.put(c, p);
            }
            return p;
        }
    }

    // ---- the route table: classes marked @Route in the class path's directories ----

    private static Map<String, Class<?>> loadRoutes() {
        Map<String, Class<?>> table = routes;
        if (table != null) {
            return table;
        }
        synchronized (ARouter.class) {
            if (routes != null) {
                return routes;
            }
            table = new HashMap<>();
            ClassLoader loader = ARouter.class.getClassLoader();
            for (File dir : classDirectories()) {
                scan(dir, table, loader);
            }
            routes = table;
            return table;
        }
    }

    private static Set<File> classDirectories() {
        Set<File> dirs = new LinkedHashSet<>();
        String cp = System.getProperty("java.class.path", "");
        for (String entry : cp.split(File.pathSeparator)) {
            if (entry.isEmpty()) {
                continue;
            }
            File f = new File(entry);
            if (f.isDirectory()) {
                dirs.add(f);
            } else if (f.isFile() && entry.endsWith(".jar")) {
                // a manifest-only jar (as Maven's test runner uses) names the real class path
                try (JarFile jar = new JarFile(f)) {
                    Manifest mf = jar.getManifest();
                    String classPath = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
                    if (classPath != null && jar.size() <= 2) {
                        for (String url : classPath.trim().split("\\s+")) {
                            File d = url.startsWith("file:") ? new File(Uri.decode(url.substring(5))) : new File(url);
                            if (d.isDirectory()) {
                                dirs.add(d);
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return dirs;
    }

    private static void scan(File root, Map<String, Class<?>> table, ClassLoader loader) {
        Deque<File> todo = new ArrayDeque<>();
        todo.push(root);
        String rootPath = root.getAbsolutePath();
        while (!todo.isEmpty()) {
            File[] files = todo.pop().listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    todo.push(f);
                } else if (f.getName().endsWith(".class")) {
                    try {
                        if (!contains(Files.readAllBytes(f.toPath()), ROUTE_DESC)) {
                            continue;
                        }
                        String name = f.getAbsolutePath().substring(rootPath.length() + 1)
                                .replace(File.separatorChar, '.');
                        name = name.substring(0, name.length() - ".class".length());
                        Class<?> c = Class.forName(name, false, loader);
                        Route route = c.getAnnotation(Route.class);
                        if (route != null) {
                            table.put(route.path(), c);
                        }
                    } catch (IOException | ClassNotFoundException | LinkageError ignored) {
                    }
                }
            }
        }
    }

    private static boolean contains(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
