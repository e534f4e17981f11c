package unnamed;

import android.content.Context;

/** Alipay authorisation login and logout. */
public interface AlipayLoginProvider {
    void login(Context context, AlipayAuthCallback callback);

    /**
     * Logout reports through the same callback type as login.
     */
    void logout(Context context, AlipayAuthCallback callback);
}
