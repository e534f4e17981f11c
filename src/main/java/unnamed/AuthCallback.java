package unnamed;

/** The end of an Alipay authorisation login: the signed-in key, or the failure. */
public interface AuthCallback {
    void onSuccess(AdKey key);

    /**
     * The failure arrives as text only, with no code.
     */
    void onFailure(String message);
}
