package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;
import org.json.JSONObject;

/**
 * The signed-in user's info and session (registered in ComponentRegistry; implemented by TimedAccountService).
 */
public interface UserInfoService {

    void requestUserInfo(Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener);

    void postJson(String jsonData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    void saveCredentials(String loginId, String loginPass, String loginType, String prefillNum);

    boolean isLoggedIn();

    UserInfo getUserInfo();

    boolean isTokenValid();

    void setSessionLength(long sessionLength);

    void clearSession();

    long getSessionTime();

    long getTotalTime();

    void registerListener(ReportListener listener);

    void requestWithParams(Record record, Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener);

    void setAccountToken(String token);

    void requestJson(String jsonData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    /** Takes the user data a config answer carries (the account service keeps what it knows). */
    default void applyUserData(org.json.JSONObject userData) {
    }

    /** Brings the user info up to date when the app comes to the foreground (ActivityTracker). */
    default void refresh() {
        // Both listeners are null, so the answer goes to no caller, and the implementation must
        // accept null listeners.
        requestUserInfo(null, null);
    }
}
