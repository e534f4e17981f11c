/*
 * Acts as a LoginListener that passes onResult and onResp on to an optional delegate chosen
 * through setDelegate, and drops onUserInfo. Until a delegate is set, or after it is set back to
 * null, the forwarded callbacks are silently discarded, so setDelegate should be called before any
 * response is expected.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class TimedResponseForwarder implements LoginListener {

    /**
     * May be null; each setDelegate call replaces it, so only the most recent listener receives
     * callbacks.
     */
    private LoginListener delegate;

    @Override // unnamed.LoginListener
    public void onUserInfo(UserInfo userInfo) {
        long time = System.currentTimeMillis();
        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518847L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDelegate(LoginListener delegate) {
        long time = System.currentTimeMillis();
        this.delegate = delegate;
        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518847L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.LoginListener
    public void onResult(Record record) {
        long time = System.currentTimeMillis();
        // The delegate is read at call time, so a record arriving before setDelegate is lost
        // rather than queued.
        if (this.delegate != null) {
            this.delegate.onResult(record);
        }
        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518847L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.LoginListener
    public void onResp(BaseResp baseResp) {
        long time = System.currentTimeMillis();
        // The WeChat BaseResp is passed on unchanged and is dropped when no delegate is set.
        if (this.delegate != null) {
            this.delegate.onResp(baseResp);
        }
        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518847L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
