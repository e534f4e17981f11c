package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** A third-party login started by its source name. */
public interface LoginProvider {
    /**
     * The outcome comes through loginCallback, not a return value, so this call may return before
     * the login ends.
     */
    void login(String source, Context context, LoginCallback loginCallback);
}
