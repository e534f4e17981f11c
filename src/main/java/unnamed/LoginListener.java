package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Waits for a WeChat login: the login record, the raw WeChat answer, the user info. */
public interface LoginListener {
    void onUserInfo(UserInfo userInfo);

    void onResult(Record record);

    /**
     * Gets the WeChat SDK's own response object, errCode included, unlike the other two callbacks.
     */
    void onResp(BaseResp resp);
}
