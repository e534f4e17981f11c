/*
 * Routes account login and logout requests to WeChat and Alipay authorization through one shared
 * instance kept in a nested holder class. The context-based methods resolve an Activity from the
 * given Context, fall back to the top of ActivityStack, and return silently when the context is
 * null or no Activity is found. The permission check comes before the authorization call: phone
 * permission for WeChat login, storage permission for Alipay login. The source-based login wraps
 * the caller's LoginCallback in a WeChat callback, reporting start before the call and turning
 * cancel and error into onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class LoginManager implements LoginProvider, WeChatLoginProvider, AlipayLoginProvider {

    /**
     * The holder's static initializer creates the instance when getInstance first touches it, and
     * class loading makes that one-time creation thread-safe.
     */
    public static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();

        private Holder() {
            // do nothing
        }

        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static LoginManager getInstance() {
        return Holder.getInstance();
    }

    private LoginManager() {

    }

    @Override
    public void login(String source, Context context, @Nullable final com.syvetor.basis.componentprovider.account.other.LoginCallback loginCallback) {
        // Without phone permission the call returns without touching loginCallback, so the caller
        // gets neither a start nor an error.
        if (AppHelper.hasPhonePermission(context)) {

            if (loginCallback != null) {
                loginCallback.onLoginStart(com.syvetor.basis.componentprovider.account.other.LoginCallback.LOGIN_STYLE.WEIXIN);
            }

            login(context, new WeChatAuthCallback() {
                @Override
                public void onResult(AuthUserInfo userInfo) {
                    // A successful result goes only to the parent callback; loginCallback gets no
                    // success call from here.
                    super.onResult(userInfo);
                }

                @Override
                public void onCancel() {
                    // Cancel and error both reach the caller as onError, so the caller cannot tell
                    // them apart.
                    super.onCancel();
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }

    @Override
    public void logout(Context context, PermissionCallback callback) {
        if (context == null) {
            return;
        }

        // Falls back to the topmost tracked activity when no Activity can be found behind the
        // context.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeChatAuth.logout(activity, callback);
    }

    @Override
    public void logout(Context context, AlipayAuthCallback callback) {

    }

    @Override
    public void login(Context context, PermissionCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Unlike the source-based login, a missing permission here is reported through
        // callback.onError before returning.
        if (!AppHelper.hasPhonePermission(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        WeChatAuth.login(activity, callback);
    }

    @Override
    public void login(Context context, AlipayAuthCallback callback) {

        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // Storage permission, checked without the Activity, gates the Alipay flow.
        if (!AppHelper.hasStoragePermission()) {
            callback.onError(StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        AlipayAuthHelper.login(activity, callback);
    }

}
