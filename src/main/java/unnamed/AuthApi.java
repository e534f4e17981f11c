package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Alipay sign-in and pay (registered in ComponentRegistry; implemented by AlipayManager).
 */
public interface AuthApi {

    void login(Activity activity, boolean isLogin, AuthCallback callback);

    void openUrl(Context context, String url);

    /**
     * The payment's outcome comes back through payCallback.
     */
    void pay(Activity activity, String orderInfo, String productId, PayCallback payCallback);
}
