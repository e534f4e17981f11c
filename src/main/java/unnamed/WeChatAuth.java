/*
 * Wraps the Umeng share API for WeChat sign-in and sign-out, turning its listener callbacks into
 * PermissionCallback calls. login asks Umeng for WeChat platform info and copies fields from the
 * returned map into an AuthUserInfo. logout removes the stored authorization and reports success
 * with a null result. Both drop events when the callback is null, and onStart does nothing in
 * either.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuth {

    public static void login(Activity activity, final PermissionCallback callback) {
        // The activity is used both to get the Umeng instance and to host the request; results
        // arrive later through the listener, not as a return value.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Each field is a map lookup by its own key, so a key missing from the map
                    // leaves that field null rather than failing.
                    AuthUserInfo authUserInfo = new AuthUserInfo();
                    authUserInfo.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.avatarUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authUserInfo.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(authUserInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins a prefix, the Umeng code i, a separator and the
                    // throwable's message, using an empty string when there is no throwable.
                    String error = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(throwable != null ? throwable.getMessage(): "").toString();
                    callback.onError(error);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    // Cancellation is passed on with no details.
                    callback.onCancel();
                }
            }
        });
    }

    public static void logout(Activity activity, final PermissionCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Success carries no user data, so callers must accept a null result here.
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // Unlike login, the error code and throwable are dropped here and only a fixed
                    // message is reported.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

}
