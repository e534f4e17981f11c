package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Waits for the user-info request: the user, or the error message. */
public interface ReportListener {
    void onSuccess(UserInfo userInfo);

    /**
     * Only a message, no code, so failures cannot be told apart by cause.
     */
    void onFailure(String message);
}
