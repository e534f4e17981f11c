package unnamed;

import android.text.TextUtils;

/** The anti-addiction account as stored by the last login ({@link SettingsCache}): logged in, tourist, ids. */
public final class AuthConfig {
    private static final AuthConfig INSTANCE = new AuthConfig();

    private AuthConfig() {
    }

    public static AuthConfig getInstance() {
        return INSTANCE;
    }

    /** A login stored its token. */
    public boolean isLoggedIn() {
        // An empty stored token counts as logged out.
        return !TextUtils.isEmpty(SettingsCache.getInstance().getStoredString());
    }

    /** A tourist visit was recorded. */
    public boolean isGuestLogin() {
        // Guest state is kept apart from the token, so both checks can be true at once.
        return SettingsCache.getInstance().hasTimestamp();
    }

    public String getUserId() {
        // Read from SettingsCache on each call. Nothing is cached here.
        return SettingsCache.getInstance().getStringValue();
    }

    public String getUserToken() {
        return SettingsCache.getInstance().getStoredString();
    }

    public String getUserName() {
        return SettingsCache.getInstance().getText();
    }
}
