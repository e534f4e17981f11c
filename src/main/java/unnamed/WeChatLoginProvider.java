package unnamed;

import android.content.Context;

/** WeChat login and logout (through Umeng share). */
public interface WeChatLoginProvider {
    /**
     * Both methods answer through the callback, not through a return value.
     */
    void login(Context context, PermissionCallback callback);

    void logout(Context context, PermissionCallback callback);
}
