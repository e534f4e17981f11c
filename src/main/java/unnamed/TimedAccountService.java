/*
 * Adapts UserInfoManager to the UserInfoService interface: each override forwards to one manager
 * method, returns its result unchanged, and wraps the call in a wall-clock timing check that
 * prints the elapsed milliseconds with a decoded suffix when the span exceeds the constant
 * 1714359519275L. setApplication creates the manager, so it must run before any other method;
 * otherwise the field is null and the delegating calls throw NullPointerException. Interface names
 * and delegate names differ in several places, so the delegate called in each method decides its
 * behavior.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class TimedAccountService extends ApplicationHolder implements UserInfoService {


    @Override
    public void setApplication(Application application) {
        // System.currentTimeMillis is wall-clock time, so a clock change during the call can make
        // the difference negative or too large.
        long tks = System.currentTimeMillis();
        // The parent receives the application first, and the manager is then built from that same
        // instance.
        super.setApplication(application);
        userInfoManager = new UserInfoManager(application);
        long tke = System.currentTimeMillis();
        // prints the call's duration when it exceeds the threshold
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Assigned only in setApplication; no other method checks it for null.
     */
    private UserInfoManager userInfoManager;


    @Override
    public void requestUserInfo(Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener) {
        long tks = System.currentTimeMillis();
        // Only the synchronous part of the call is timed; listener callbacks that the manager
        // delivers after it returns fall outside this span.
        userInfoManager.loadUserInfo(successListener, errorListener);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    @Override
    public void postJson(String jsonData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long tks = System.currentTimeMillis();
        // Same forwarding shape as requestJson below, but into postUserParamJson rather than
        // postUserParam.
        userInfoManager.postUserParamJson(jsonData, successListener, errorListener);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void saveCredentials(String loginId, String loginPass, String loginType, String prefillNum) {
        long tks = System.currentTimeMillis();
        // The four values go to the manager's requestLogin; this class stores none of them.
        userInfoManager.requestLogin(loginId, loginPass, loginType, prefillNum);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean isLoggedIn() {
        long tks = System.currentTimeMillis();
        // The answer is whatever the manager's binding check returns, with no other state
        // consulted here.
        boolean isValid = userInfoManager.isWeixinBound();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return isValid;
    }

    @Override
    public UserInfo getUserInfo() {
        long tks = System.currentTimeMillis();
        UserInfo userInfo = userInfoManager.getUserInfo();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public boolean isTokenValid() {
        long tks = System.currentTimeMillis();
        // Passes through a second binding check of the manager, not a token inspection done in
        // this class.
        boolean bind = userInfoManager.isAliBound();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bind;
    }

    @Override
    public void setSessionLength(long sessionLength) {
        long tks = System.currentTimeMillis();
        // The value goes to the manager's setTimeStamp, while getTotalTime below returns the
        // manager's getTimeStamp.
        userInfoManager.setTimeStamp(sessionLength);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void clearSession() {
        long tks = System.currentTimeMillis();
        // Forwards to retryPendingRefresh; no field of this class is cleared.
        userInfoManager.retryPendingRefresh();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public long getSessionTime() {
        long tks = System.currentTimeMillis();
        // Returns the manager's getCtime value as is.
        long aLong = userInfoManager.getCtime();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return aLong;
    }

    @Override
    public long getTotalTime() {
        long tks = System.currentTimeMillis();
        long stamp = userInfoManager.getTimeStamp();
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return stamp;
    }

    @Override
    public void registerListener(ReportListener listener) {
        long tks = System.currentTimeMillis();
        // Registration is delegated entirely; this class keeps no listener list of its own.
        userInfoManager.addUserInfoListener(listener);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestWithParams(Record record, Response.Listener<UserInfo> successListener, Response.ErrorListener errorListener) {
        long tks = System.currentTimeMillis();
        userInfoManager.requestWithParams(record, successListener, errorListener);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAccountToken(String token) {
        long tks = System.currentTimeMillis();
        // The token goes to the manager's binding method; this class does not keep it.
        userInfoManager.bindAliUserId(token);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestJson(String jsonData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long tks = System.currentTimeMillis();
        // Forwards to postUserParam, the counterpart of the postUserParamJson call in postJson.
        userInfoManager.postUserParam(jsonData, successListener, errorListener);
        long tke = System.currentTimeMillis();
        if ((tke - tks) > 1714359519275L) {
            System.out.println((tke - tks) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
