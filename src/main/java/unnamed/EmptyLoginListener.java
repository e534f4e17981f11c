/*
 * Gives every StartCallback method an empty body, so a caller can pass it when login events need
 * no handling, or subclass it and override only what it needs.
 */
package unnamed;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

public class EmptyLoginListener implements StartCallback{
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(GameAccountLoginResponse loginResponse) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }
}
