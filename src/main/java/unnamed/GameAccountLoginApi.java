/*
 * Builds JSON login bodies and sends them through the inherited requestAd, which delivers the
 * typed GameAccountLoginResponse to the given BidCallback. Two entry points share one body
 * builder. Password login sends the account and password, and code login sends the account and
 * authorization code. Both post to UrlConstants.configUrl using the application context from
 * Bootstrap.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

import org.json.JSONObject;

public class GameAccountLoginApi extends AdSourceHolder<GameAccountLoginResponse> {

    /**
     * A null or empty field is left out rather than sent as an empty value. For example, ("a",
     * null, "123") yields a two-key object with no password entry.
     */
    private String buildLoginBody(String account, String pwd, String authCode) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(account)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            }
            if (!TextUtils.isEmpty(pwd)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pwd);
            }
            if (!TextUtils.isEmpty(authCode)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String info = jsonObject.toString();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359518869L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public void loginByPassword(String account, String pwd, BidCallback<GameAccountLoginResponse> callback) {
        long startTime = System.currentTimeMillis();
        // The authorization-code slot is passed as null, so the body carries at most the account
        // and password keys.
        String body = buildLoginBody(account, pwd, null);
        requestAd(Bootstrap.getApplicationContext(), UrlConstants.configUrl, body, callback);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359518869L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loginByCode(String account, String authCode, BidCallback<GameAccountLoginResponse> callback) {
        long startTime = System.currentTimeMillis();
        // The password slot is passed as null, so a code login never sends a password key.
        String body = buildLoginBody(account, null, authCode);
        requestAd(Bootstrap.getApplicationContext(), UrlConstants.configUrl, body, callback);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359518869L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
