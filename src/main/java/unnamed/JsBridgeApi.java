/*
 * Exposes static helpers that a JavaScript bridge calls with JSON arguments, reading parameters
 * under decoded keys and replying either as a returned string or through a dsbridge
 * CompletionHandler. The download helpers set up the shared DownloadManagerHolder and then hand
 * the request to DownloadManager2. The status-reporting helpers query the network, cached files
 * and installed apps. A second group drives UI: routes, toasts, vibration and a loading dialog.
 * The loading dialog is the only state kept across calls, and the caller keeps it by passing the
 * returned dialog back into the show and dismiss helpers.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Every member is static, and each JSON key and most string results are produced by decode calls
 * rather than written as literals.
 */
public final class JsBridgeApi {
    /**
     * Returns null when the connectivity service is unavailable, so getNetworkType checks for null
     * before reading the type.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * The file name defaults to the current time in milliseconds, so two updates started without a
     * name get different names unless they start in the same millisecond.
     */
    public static void startUpdate(JSONObject arg) {
        boolean silent = arg.optBoolean(decode(new byte[]{}, new byte[]{}), false);
        String url = arg.optString(decode(new byte[]{}, new byte[]{}), "");
        String filename = arg.optString(decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        ApiRequest parameter = new ApiRequest();
        parameter.setFlag(silent);
        parameter.setUrl(url);
        parameter.setName(filename);
        DownloadManagerHolder downManager = DownloadManagerHolder.getInstance();
        // The holder is configured before start is called, because DownloadManager2 receives it
        // together with the request and uses whatever providers are set at that moment.
        downManager.setCacheProvider(new CacheFileProvider());
        // Only show the notification downloader when the update is not silent
        if (!silent) {
            downManager.setCallback(new NotificationDownloader());
        }
        downManager.setInstallCreator(new NotificationInstallCreator());
        downManager.setCheckStep(new FileCheckStep());
        DownloadManager2.getInstance().start(parameter, downManager);
    }

    /**
     * When the package array is missing, no task is queued and the handler is never completed.
     */
    public static void filterInstalledPackages(JSONObject arg, CompletionHandler handler) {
        JSONArray packages = arg.optJSONArray(decode(new byte[]{}, new byte[]{}));
        if (packages != null) {
            // The length is read once before the task is queued, and the loop runs on
            // TaskExecutor2 rather than on the calling thread.
            int count = packages.length();
            TaskExecutor2.getInstance().execute(() -> {
                try {
                    JSONArray matched = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        JSONObject item = packages.getJSONObject(i);
                        String url = item.optString(decode(new byte[]{}, new byte[]{}), "");
                        String fileName = item.optString(decode(new byte[]{}, new byte[]{}), url);
                        // Each item names its own cache directory, falling back to a decoded
                        // default, so items can be checked in different directories.
                        File[] files = CacheFileStorage.getCacheDir2(item.optString(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}))).listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // A file matches only if its name equals the prefixed form of the
                                // item's file name and it is not a directory.
                                if (file.getName().equals(CacheFileStorage.prefixedKey(fileName)) && !file.isDirectory()) {
                                    // Only a valid APK adds the item, which is added unchanged.
                                    // The break after the first name match means a matching but
                                    // invalid file still ends the scan for that item.
                                    if (AppUtils2.isApkValid(AppHelper.getApplication(), file.getAbsolutePath())) {
                                        matched.put(item);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject result = new JSONObject();
                    result.put(decode(new byte[]{}, new byte[]{}), matched);
                    handler.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Reports progress through the handler with a numeric status: 0 on start and 1 on progress
     * through setProgressData, then 2 on completion or -1 on error through complete.
     */
    public static void downloadFile(JSONObject arg, final CompletionHandler handler) {
        String url = arg.optString(decode(new byte[]{}, new byte[]{}), "");
        // The file name falls back to the URL itself when no name is given.
        String filename = arg.optString(decode(new byte[]{}, new byte[]{}), url);
        String cacheDirName = arg.optString(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        // An empty URL starts nothing, and the handler is never called.
        if (!TextUtils.isEmpty(url)) {
            ApiRequest parameter = new ApiRequest();
            // The flag is always false here, unlike startUpdate where it comes from the argument.
            parameter.setFlag(false);
            parameter.setUrl(url);
            parameter.setName(filename);
            DownloadManagerHolder downManager = DownloadManagerHolder.getInstance();
            downManager.setCacheProvider(new CacheFileStorage(cacheDirName));
            downManager.setCheckStep(new FileCheckStep());
            downManager.setCallback(new CallbackWrapper(new DownloadCallback() {
                @Override
                public void onStart() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onComplete(File file) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                }

                @Override
                public void onProgress(long downloaded, long total) {
                    JSONObject result = new JSONObject();
                    // The ratio is computed in floating point. For example, 50 of 200 bytes gives
                    // 0.25, which is formatted from 25.0 and then given a decoded suffix. A ratio
                    // above 1.0 is replaced by a fixed decoded string instead.
                    double d = downloaded / ((double) total);
                    String progress = d > 1.0d ? decode(new byte[]{}, new byte[]{}) : String.format(decode(new byte[]{}, new byte[]{}), Double.valueOf(100.0d * d)) + decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(decode(new byte[]{}, new byte[]{}), downloaded);
                        result.put(decode(new byte[]{}, new byte[]{}), total);
                        result.put(decode(new byte[]{}, new byte[]{}), progress);
                        result.put(decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(result.toString());
                }

                @Override
                public void onError(Throwable error) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(result.toString());
                }
            }));
            DownloadManager2.getInstance().start(parameter, downManager);
        }
    }

    /**
     * Exceptions from building or navigating are only printed, so a bad URL fails without telling
     * the caller.
     */
    public static void openRoute(JSONObject arg, NavCallback callback) {
        if (arg == null) {
            return;
        }
        String url = arg.optString(decode(new byte[]{}, new byte[]{}));
        boolean waitComplete = arg.optBoolean(decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(url));
            // Only the waiting form passes the callback to ARouter. The other form navigates
            // without reporting arrival or loss.
            if (waitComplete) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes with an empty JSON object once the app provider has finished initialising, so the
     * page can wait on app start-up.
     */
    public static void completeAfterInit(Context context, CompletionHandler handler) {
        ComponentManager.Companion.getInstance().getAppProvider().runAfterInit(context, () -> {
            handler.complete(new JSONObject().toString());
        });
    }

    /**
     * Delegates the whole argument object to KvStore.decodeValue and returns its string unchanged.
     */
    public static String getCacheInfo(JSONObject arg) {
        return KvStore.decodeValue(arg);
    }

    public static String getUserInfoJson() {
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo());
    }

    /**
     * Delegates the whole argument object to KvStore.removeValue.
     */
    public static void storeData(JSONObject arg) {
        KvStore.removeValue(arg);
    }

    public static void showToast(JSONObject arg) {
        if (arg == null) {
            return;
        }
        String text = arg.optString(decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The toast is posted through MainThreadPoster because the bridge may call this method
        // from a thread other than the main one.
        MainThreadPoster.post(() -> {
            ToastHelper2.makeText(AppHelper.getApplication(), text, 0).show();
        });
    }

    public static boolean isEthernetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        // Type 9 is Android's ConnectivityManager.TYPE_ETHERNET. Both CONNECTING and CONNECTED
        // count as connected here.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(9);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        return state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING);
    }

    /**
     * Returns KvStore.encodeValue's result for the whole argument object.
     */
    public static boolean hasFlag(JSONObject arg) {
        return KvStore.encodeValue(arg);
    }

    /**
     * Reuses the given dialog when there is one. Otherwise it builds a dialog on the activity
     * behind the context, falling back to the top of ActivityStack. When neither activity exists,
     * it returns null and nothing is shown.
     */
    public static LoadingV2Dialog showLoadingDialog(Context context, LoadingV2Dialog loadingDialog, JSONObject arg) {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingDialog != null) {
            // Without an argument object, a reused dialog keeps its previous image and cancelable
            // settings.
            if (arg != null) {
                String imageUrl = arg.optString(decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = arg.optBoolean(decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(imageUrl);
                loadingDialog.setCancelable(cancelable);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Always completes the handler, with a boolean under a decoded key. If putting the value
     * fails, the handler gets an empty object.
     */
    public static void checkAppInstalled(Context context, JSONObject arg, CompletionHandler handler) {
        String packageName = arg.optString(decode(new byte[]{}, new byte[]{}));
        JSONObject result = new JSONObject();
        try {
            if (AppUtils2.isAppInstalled(context, packageName)) {
                result.put(decode(new byte[]{}, new byte[]{}), true);
            } else {
                result.put(decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    /**
     * Adds the current time to the argument object itself, so the caller's object is changed. It
     * then encodes the JSON bytes with the platform default charset.
     */
    public static String encodeRequest(JSONObject arg) {
        String encode;
        try {
            arg.put(decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // Flag 2 is Base64.NO_WRAP, so the result is one line without line breaks.
            encode = new String(Base64.encode(Base64Decryptor.decrypt(arg.toString().getBytes(), 3), 2), StandardCharsets.UTF_8);
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the plain JSON text is returned instead. If the timestamp was already
            // added, that text includes it.
            encode = arg.toString();
            return encode;
        }
    }

    /**
     * Accepts the possibly null dialog returned by showLoadingDialog.
     */
    public static void dismissLoadingDialog(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static void vibrate(JSONObject arg) {
        // The duration defaults to 500 milliseconds when the key is absent or not a number.
        int milliseconds = arg.optInt(decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(decode(new byte[]{}, new byte[]{}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Returns false for a null argument or an empty value before it asks AppHelper.
     */
    public static boolean isFileCached(JSONObject arg) {
        if (arg == null) {
            return false;
        }
        String value = arg.optString(decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return AppHelper.isFileCached(AppHelper.getApplication(), value);
    }

    /**
     * Returns JSON holding one type string. It is empty when offline, and ethernet is checked
     * before the active network. If the active network is null or unavailable, the initial decoded
     * value is kept.
     */
    public static String getNetworkType() {
        String networkType = decode(new byte[]{}, new byte[]{});
        if (NetworkUtils.isConnected()) {
            if (isEthernetConnected()) {
                networkType = decode(new byte[]{}, new byte[]{});
            } else {
                NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    // Types 1 and 0 are Android's TYPE_WIFI and TYPE_MOBILE. Any other type gets
                    // the decoded value set in the else branch.
                    if (activeNetworkInfo.getType() == 1) {
                        networkType = decode(new byte[]{}, new byte[]{});
                    } else if (activeNetworkInfo.getType() == 0) {
                        // Mobile subtypes are TelephonyManager network-type constants grouped into
                        // four classes. For example, 1 (GPRS) falls in the first group, 13 (LTE)
                        // in the third, and 20 (NR) in the fourth.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = decode(new byte[]{}, new byte[]{});
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = decode(new byte[]{}, new byte[]{});
                                break;
                            case 13:
                            case 18:
                                networkType = decode(new byte[]{}, new byte[]{});
                                break;
                            case 20:
                                networkType = decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // Unlisted subtypes are classified by name. The name is compared
                                // without case to three decoded names, and a match selects the
                                // second decoded value.
                                String subtypeName = activeNetworkInfo.getSubtypeName();
                                networkType = !subtypeName.equalsIgnoreCase(decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(decode(new byte[]{}, new byte[]{}))
                                        ? decode(new byte[]{}, new byte[]{})
                                        : decode(new byte[]{}, new byte[]{});
                                break;
                        }
                    } else {
                        networkType = decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        } else {
            networkType = "";
        }
        JSONObject result = new JSONObject();
        try {
            result.put(decode(new byte[]{}, new byte[]{}), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Converts the window's status bar height from pixels to rounded density-independent units
     * before returning it.
     */
    public static double getStatusBarHeight(Activity activity) {
        return DisplayUtils.pxToDpRounded(WindowUtils.getStatusBarHeight(activity));
    }
}
