package com.umeng.socialize;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Umeng share SDK's login entry (no WeChat app here): getPlatformInfo authorises the platform and
 * answers, on the main thread, the profile the request asks for, with ids derived from the app and platform;
 * deleteOauth revokes it.
 */
public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Context context;
    private final Set<SHARE_MEDIA> authorised = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isAuthorize(android.app.Activity activity, SHARE_MEDIA platform) {
        return authorised.contains(platform);
    }

    /**
     * Unlike the real SDK, which opens the platform's login and may end in onError or onCancel,
     * this stub ignores the activity and always ends in onComplete, with the profile fields left
     * empty.
     */
    public void getPlatformInfo(android.app.Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            authorised.add(platform);
            String seed = context.getPackageName() + "|" + platform;
            Map<String, String> data = new HashMap<>();
            data.put("uid", digest("uid|" + seed));
            data.put("openid", digest("openid|" + seed));
            data.put("unionid", digest("unionid|" + seed));
            data.put("accessToken", digest("access|" + seed));
            data.put("refreshToken", digest("refresh|" + seed));
            data.put("expiration", String.valueOf(7200));
            data.put("name", platform.name().toLowerCase());
            data.put("gender", "");
            data.put("iconurl", "");
            data.put("city", "");
            data.put("province", "");
            data.put("country", "");
            data.put("language", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void deleteOauth(android.app.Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            authorised.remove(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
