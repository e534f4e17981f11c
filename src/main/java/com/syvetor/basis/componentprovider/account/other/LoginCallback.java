package com.syvetor.basis.componentprovider.account.other;

/** The host's view of a third-party login: which login started, and its failure. */
public interface LoginCallback {
    /**
     * WEIXIN is the only constant, so every onLoginStart call receives it.
     */
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}
