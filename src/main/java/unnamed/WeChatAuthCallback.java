package unnamed;

/** A {@link PermissionCallback} whose answers do nothing unless overridden. */
public abstract class WeChatAuthCallback implements PermissionCallback {
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onResult(AuthUserInfo userInfo) {
    }
}
