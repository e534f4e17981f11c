package unnamed;

import android.content.Context;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat sign-in and pay (registered in ComponentRegistry; implemented by WeChatAuthPayManager).
 */
public interface AuthPayApi {

    void dispatchLoginResult(int tempFrom, Record record);

    void login(Context context, int tempFrom, LoginListener listener);

    /**
     * Receives the raw WeChat BaseResp, tagged with tempFrom like the login and dispatch calls.
     */
    void onResp2(int tempFrom, BaseResp resp);

    void pay(Context context, String json, PayCallback2 callback);

    void registerListener(LoginListener listener);
}
