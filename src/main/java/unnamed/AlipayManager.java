/*
 * Runs Alipay sign-in and payment through the Alipay SDK's AuthTask and PayTask. login either
 * answers at once from the stored user or calls startAuth, which fetches an auth string from the
 * server, rebuilds it in handleAuthResponse, runs AuthTask off the main thread, then on the main
 * thread sends the token and session key back through authRequester.login. pay runs PayTask in the
 * background and maps its result map onto PayCallback on the main thread, then may hand the raw
 * result to authRequester.register. Progress and outcomes are posted as analytics events, and
 * setApplication must run first because it creates authRequester.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayManager extends ApplicationHolder implements AuthApi {
    private static final String logTag = StringDecoder.decode(new byte[]{0,-46,0,96,0,46,0,33,0,52},new byte[]{74,-89,74,-92});

    /**
     * Wall-clock milliseconds of the last accepted startAuth call; 0 lets the first call through.
     * It is never reset, so any retry within a second of an attempt is dropped, whatever that
     * attempt's outcome.
     */
    private long lastAuthTime;

    /**
     * Stays null until setApplication runs; startAuth, the server login and checkUserInfo all use
     * it.
     */
    private AccountRequest authRequester;

    @Override
    public void setApplication(Application application) {
        super.setApplication(application);
        authRequester = new AccountRequest(this.application);
    }

    @Override
    public void login(Activity activity,boolean isLogin, AuthCallback callback) {
        //判断用户是否已经登录，若已经登录直接返回生成AdKey，不然开始授权登录
        UserInfoService userManager = ComponentRegistry.getInstance(UserInfoService.class);

        // Already signed in: no network call is made. The callback gets an AdKey named with the
        // stored Alipay user id, and a success event carries that id in the session-key slot.
        if (userManager.isLoggedIn()) {
            postAuthEvent(true,StringDecoder.decode(new byte[]{3,-95},new byte[]{110,-51}), userManager.getUserInfo().getAliUserId(), null);
            AdKey adKey = new AdKey();
            adKey.setName(userManager.getUserInfo().getAliUserId());
            callback.onSuccess(adKey);

        } else {
            // The callback fires later, or never if the one-second guard in startAuth drops the
            // request.
            startAuth(activity,isLogin, callback);
        }
    }

    /**
     * The VolleyError is not included; the caller only sees a fixed message.
     */
    private void reportVolleyError(AuthCallback callback, VolleyError e) {
        String message = StringDecoder.decode(new byte[]{60,-27,61,110,77,94,79,62,81,70,80,12,118,110,11,82},new byte[]{63,-105});
        reportFailure(message,callback);
    }

    /**
     * Calls at t=5000 and t=5600 ms give a 600 ms gap, under 1000, so the second returns without
     * touching the callback.
     */
    private void startAuth(Activity activity,boolean isLogin, final AuthCallback innerCallback) {
        // Ignore a repeated request made within one second of the previous one
        if (lastAuthTime != 0L && System.currentTimeMillis() - lastAuthTime < 1000L) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Stamped before the request goes out, so the guard also covers a request still in flight.
        lastAuthTime = System.currentTimeMillis();

        // Success goes to handleAuthResponse with the isLogin flag, failure to reportVolleyError.
        authRequester.fetchStatus(authInfo -> handleAuthResponse(isLogin,activity,innerCallback,authInfo),error-> reportVolleyError(innerCallback,error));
    }

    /**
     * Shared failure path: the caller is told first, then a status-3 event is posted.
     */
    private void reportFailure(String message, AuthCallback callback) {
        callback.onFailure(message);
        postStatusEvent(3,message,null,null);
    }


    /**
     * Turns the server reply into the string AuthTask takes; any failure before
     * runAuthInBackground ends the flow through reportFailure.
     */
    private void handleAuthResponse(boolean isLogin,Activity activity, final AuthCallback innerCallback, JSONObject jsonObject) {
        try {
            // A null reply, or one without the expected key, fails with a fixed message instead of
            // throwing.
            if(jsonObject == null || !jsonObject.has(StringDecoder.decode(new byte[]{0,-66,0,-126,0,-103,0,-24,0,54},new byte[]{88,-29,72,-24}))){
                reportFailure(StringDecoder.decode(new byte[]{0,-9,0,22,0,-116,0,121,0,-57,0,49,0,-68,0,29,0,-71,0,58,0,-55,0,126,0,-14,0,76,0,-93,0,71},new byte[]{83,-126}),innerCallback);
                return;
            }

            String authInfo = jsonObject.getString(StringDecoder.decode(new byte[]{0,-51,0,-21,0,-37,0,-26,0,61,0,-120,0,30,0,-76,0,-52,0,-44,0,-84,0,-75,0,60,0,-56,0,-88,0,108,0,-25},new byte[]{74,-102}));
            // The stored value is Base64 text that decodeAndDecompress turns back into the plain
            // auth string.
            authInfo = Base64Codec.decodeAndDecompress(authInfo);
            // Only when the string lacks a certain marker is a suffix appended, one of two chosen
            // by isLogin; otherwise it passes unchanged.
            if(!authInfo.contains(StringDecoder.decode(new byte[]{0,-8,0,-65,0,-89,0,-2,0,40,0,-120,0,58,0,-44,0,-77,0,-86,0,57},new byte[]{87,-55}))){
                if(isLogin){
                    authInfo += StringDecoder.decode(new byte[]{0,-119,0,87,0,8,0,-121,0,-68,0,-60,0,-20},new byte[]{105,-73});
                }else{
                    authInfo += StringDecoder.decode(new byte[]{0,-83,0,40,0,-116,0,-110,0,46},new byte[]{90,-39});
                }
            }
            runAuthInBackground(activity,authInfo, innerCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            reportFailure(StringDecoder.decode(new byte[]{8,65,8,110,84,-87,89,66,65,-103,21,78,120,37,22,-106},new byte[]{55,1}),innerCallback);
        }

    }

    /**
     * authV2 returns its result synchronously while Alipay is in front, so it is moved off the
     * calling thread.
     */
    private void runAuthInBackground(Activity activity,final String info, final AuthCallback innerCallback) {
        TaskExecutor2.runAsync(() -> runAlipayAuth(activity,info, innerCallback));
    }

    private void runAlipayAuth(Activity activity,final String info, final AuthCallback innerCallback) {

        try {
            // Probes for a class by name; if it is absent, ClassNotFoundException skips every SDK
            // call and goes to the failure branch below.
            Class.forName(StringDecoder.decode(new byte[]{42,-25,42,-68,42,-32,42,-75,42,-13,42,-47},new byte[]{120,-111}));
            // Posts status 1 with one of two messages depending on canOpenUri; the flow goes on in
            // both cases.
            if (PackageUtils.canOpenUri(activity.getApplicationContext())) {
                postStatusEvent(1, StringDecoder.decode(new byte[]{57,-43,57,-75,57,-69,57,-83,57,64,57,-15,57,-92,57,-73,57,-78,57,-77,57,-71,57,-88,57,10,57,-7},new byte[]{88,-46}), null, null);
            } else {
                postStatusEvent(1, StringDecoder.decode(new byte[]{56,-78,56,-16,56,-30,56,29,56,117,56,-96,56,-59,56,-8,56,-70,56,-20,56,-19,56,-22,56,16,56,-36,56,-19,56,-77,56,103,56,27,56,-32,56,113,56,-63,56,1},new byte[]{89,-109}), null, null);
            }

            AuthTask authTask = new AuthTask(activity);
            // Blocks this background thread until the user finishes; the second argument is the
            // SDK's show-loading flag.
            final Map<String, String> resultMap = authTask.authV2(info, true);

            // Results are handled on the main thread, so the callback and the server login start
            // from there.
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {

                    ParsedConfig result = new ParsedConfig(resultMap, true);

                String deviceId = result.getDeviceId();

                    AppLog.logInfoNoFile(logTag,StringDecoder.decode(new byte[]{96,8,96,-44,96,86,96,110,96,-37,96,-74,96,11},new byte[]{-88,-35})+deviceId);

                    // The value from getDeviceId, logged just above, decides success by matching a
                    // fixed string.
                    if (StringDecoder.decode(new byte[]{0,86,0,123,0,42,0,116,0,7,0,64},new byte[]{81,7}).equals(deviceId)) {
                        String token = result.getToken();
                        String sessionKey = result.getSessionKey();
                    postStatusEvent(2,StringDecoder.decode(new byte[]{2,-57,2,-94,2,-96,2,-124,2,11,2,-93,2,19,2,-95},new byte[]{99,-50}), sessionKey,token );

                        // The callback is told only when the server login ends, in
                        // handleLoginResponse or handleLoginError.
                        authRequester.login(token, sessionKey, jsonObject ->
                                handleLoginResponse(sessionKey,innerCallback,token,jsonObject),error -> handleLoginError(innerCallback,sessionKey,token,error));

                    } else {
                        // Any other value fails: the callback gets a fixed prefix plus the value,
                        // while the event carries a formatted message with the value and
                        // getChannel.
                        String errorMessage = String.format(StringDecoder.decode(new byte[]{6,96,6,46,6,45,6,116,6,54,6,9,6,113,6,125,6,-52,6,93,6,-29,6,124,6,61,6,-12,6,-37,6,-79,6,-25,6,26,6,43,6,-39,6,117,6,-17,6,57,6,10,6,-54,6,73,6,29},new byte[]{114,78}), deviceId, result.getChannel());
                        innerCallback.onFailure(StringDecoder.decode(new byte[]{0,69,0,106,0,70,0,99,0,111,0,117,0,110,0,116,0,-53},new byte[]{38,3})+deviceId);
                    postStatusEvent(3, errorMessage, null, null);
                    }
                }
            });

        } catch (ClassNotFoundException e) {
            // Reported on the main thread like the success path, with the same text for callback
            // and event.
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    String kind = StringDecoder.decode(new byte[]{35,-118,35,-84,35,-108,35,-100,35,123,35,-52,35,-39,35,17,36,-3,35,-12,35,-34,35,-82,35,-92,35,-92,35,-33,35,-53,35,26,35,-127},new byte[]{80,-8});
                    innerCallback.onFailure(kind);
                postStatusEvent(3,kind, null, null);

                }
            });

        }

    }

    /**
     * Log, callback and failed auth event all get a fixed prefix plus the VolleyError's toString.
     */
    private void handleLoginError(AuthCallback innerCallback, String sessionKey, String token, VolleyError error) {


        String message = StringDecoder.decode(new byte[]{34,40,34,-55,34,-107,34,-93,34,-95,34,-75,34,-125,34,55,34,8},new byte[]{77,-67}) + error.toString();
        AppLog.logInfoNoFile(logTag,message);
        innerCallback.onFailure(message);

        postAuthEvent(false,message,sessionKey,token);

    }

    private void handleLoginResponse(String sessionKey,AuthCallback innerCallback,String token,JSONObject jsonObject) {
        // Stored before onSuccess so code reacting to the callback can already read the token.
        ComponentRegistry.getInstance(UserInfoService.class).setAccountToken(sessionKey);

        // Named with the session key, whereas login's shortcut names it with the stored Alipay
        // user id.
        AdKey adKey = new AdKey();
        adKey.setName(sessionKey);

        innerCallback.onSuccess(adKey);

        String sucess = StringDecoder.decode(new byte[]{61,8,61,-28,61,-13,61,-64,61,-6,61,-69,61,-23,61,-59,61,-26,61,-52,61,-103,61,-62,61,-57,61,-73,61,-13,61,-99,61,-108,61,-33,61,-23,61,-106},new byte[]{84,-11});

        AppLog.logInfoNoFile(logTag,sucess);

        postAuthEvent(true,sucess,sessionKey,token);
    }

    /**
     * Success flag and message are always set; session key and token only when non-empty. A
     * JSONException is only printed, and the event is still sent with the keys added so far.
     */
    private void postAuthEvent(boolean isSuccess, String message, String sessionKey, String token) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(StringDecoder.decode(new byte[]{73,85,73,-91},new byte[]{8,-45}), isSuccess);
            eventParams.put(StringDecoder.decode(new byte[]{41,87,41,18,41,-85,41,-101,41,-88,41,26,41,21,41,-89,41,-66,41,22,41,11,41,-128,41,15,41,-33,41,-28},new byte[]{80,115}), message);

            if(!TextUtils.isEmpty(sessionKey)){
                eventParams.put(StringDecoder.decode(new byte[]{1,40,1,110,1,17,1,48,1,22},new byte[]{100,95}),sessionKey);
            }

            if(!TextUtils.isEmpty(token)){
                eventParams.put(StringDecoder.decode(new byte[]{38,-68,38,-82},new byte[]{69,-55}),token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bootstrap.trackEvent(StringDecoder.decode(new byte[]{95,-114,95,-117,95,-55,95,-128,95,-29,95,-120,95,-34,95,-101,95,-35,95,-59,95,-116,95,-47,95,-112},new byte[]{58,-29}), eventParams);
    }

    /**
     * Stage codes used in this class: 1 when launching Alipay, 2 after Alipay succeeds, 3 on
     * failure. A fixed third entry is added to every event.
     */
    private void postStatusEvent(int status, String message, String sessionKey, String token) {
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(StringDecoder.decode(new byte[]{2,46,2,-63,2,-27},new byte[]{98,-73}), status);
            eventParams.put(StringDecoder.decode(new byte[]{71,83,71,-41,71,12,71,-72,71,67,71,-60,71,38,71,-18,71,0,71,92,71,4,71,-82,71,69,71,-14,71,50},new byte[]{40,87}), message);
            eventParams.put(StringDecoder.decode(new byte[]{74,15,74,-55},new byte[]{43,-91}),StringDecoder.decode(new byte[]{48,45,48,-118,48,-70,48,-11,48,-81,48,-29,48,-52,48,-93,48,-61,48,-90,48,-45,48,-36,48,-126},new byte[]{83,-30}));
            if(!TextUtils.isEmpty(sessionKey)){
                eventParams.put(StringDecoder.decode(new byte[]{58,-18,58,-26,58,-35,58,-23,58,-8},new byte[]{87,-119}),sessionKey);
            }

            if(!TextUtils.isEmpty(token)){
                eventParams.put(StringDecoder.decode(new byte[]{2,-33,2,-45},new byte[]{102,-66}),token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bootstrap.trackEvent(StringDecoder.decode(new byte[]{19,80,19,-24,19,-79,19,-76,19,-35,19,-67,19,-22,19,-32},new byte[]{118,-17}), eventParams);
    }

    @Override
    public void openUrl(Context context,String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // NEW_TASK lets a Context that is not an Activity start the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void pay(Activity activity, String orderInfo,String productId,PayCallback payCallback){
        // Returns at once; the callback arrives later from runAlipayPay.
        TaskExecutor2.runAsync(() -> runAlipayPay(activity, orderInfo, payCallback,productId));
    }

    private void runAlipayPay(Activity activity, String orderInfo, PayCallback callback,String productId) {
        try {
            // Same probe as in runAlipayAuth, but a missing class is reported with onError 501 on
            // this background thread, not the main thread.
            Class.forName(StringDecoder.decode(new byte[]{4,71,4,36,4,87,4,35,4,84,4,40,4,116,4,46,4,92,4,110,4,62,4,115,4,36,4,94,4,88,4,36,4,77,4,99,4,12},new byte[]{101,67}));

            PayTask alipay = new PayTask(activity);
            final Map<String, String>result = alipay.payV2(orderInfo, true);

            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A null result map gives onError 502.
                    if(result != null){
                        String resultInfo = result.get(StringDecoder.decode(new byte[]{2,-114,2,103,2,-67,2,-55,2,-100},new byte[]{107,2}));
                        String resultStatus = result.get(StringDecoder.decode(new byte[]{44,-42,44,81,44,-106,44,-124,44,-102,44,-50},new byte[]{73,-105}));

                        // One fixed status means onCancel; every other status is passed to
                        // onError.
                        if (StringDecoder.decode(new byte[]{21,-67,21,-64,21,-93,21,-122},new byte[]{123,110}).equals(resultStatus)) {
                            callback.onCancel();
                        } else {
                            try {
                                // A status of "4000" gives onError(4000, resultInfo); a null or
                                // non-numeric status makes parseInt throw, giving code 500
                                // instead.
                                int errorCode = Integer.parseInt(resultStatus);
                                callback.onError(errorCode, resultInfo);
                            } catch (Exception e) {
                                callback.onError(500, StringDecoder.decode(new byte[]{34,99,34,112,34,-116,34,92,34,-36,34,-1,34,-122,34,-41,34,-37,34,-107,34,84,34,-90,34,104,34,23,34,-44},new byte[]{69,13}));
                            }
                            try {
                                // Runs for every non-cancel result; any exception is swallowed so
                                // it cannot disturb the callback already made.
                                checkUserInfo(result.get(StringDecoder.decode(new byte[]{37,-62,37,120,37,-107},new byte[]{71,30})), productId);
                            } catch (Exception e) {}
                        }

                    }else{
                        callback.onError(502, StringDecoder.decode(new byte[]{35,102,35,106,35,-39,35,87,35,-75,35,-6,35,-73,35,-9,35,-96,35,-65,35,-99,35,60},new byte[]{79,24}));
                    }
                }
            });

        } catch (ClassNotFoundException e) {
            callback.onError(501, StringDecoder.decode(new byte[]{19,13,19,-111,19,-6,19,36,19,-100,19,-33,19,-48,19,-10,19,-115,19,-118,19,-55,19,-72,19,-64,19,-22,19,-116,19,-6,19,47,19,-91},new byte[]{102,-27}));
        }
    }

    /**
     * Null or empty input does nothing. Otherwise the status is read from a nested object and
     * register gets the full result and product id unless it equals a fixed value; bad JSON or
     * missing keys are printed and dropped.
     */
    private void checkUserInfo(String result, String productId) {
        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject response = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{5,8,5,-5,5,-56,5,45,5,-82,5,-88,5,-65,5,-100,5,-7,5,-56,5,3,5,-17},new byte[]{100,-118}));
                String resultStatus = response.getString(StringDecoder.decode(new byte[]{44,93,44,-77,44,-25,44,20,44,-119,44,-16},new byte[]{71,-7}));
                if(!StringDecoder.decode(new byte[]{49,103,49,-127,49,-86,49,18,49,-48,49,-104,49,-99,49,-106},new byte[]{98,-30}).equals(resultStatus)){
                    authRequester.register(result,productId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
