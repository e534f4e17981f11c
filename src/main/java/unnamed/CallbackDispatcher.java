/*
 * Delivers error and success results to a BidCallback by posting them through
 * ThreadHelper.runOnMain, so code on any thread can report a result; a null callback is ignored.
 */
package unnamed;

public class CallbackDispatcher {
    /**
     * 分发错误回调
     *
     * @param callback 回调
     * @param message  消息
     */
    public static void runCallback(BidCallback callback, String message) {
        // The null check runs on the calling thread before posting, so nothing is queued when
        // there is no listener.
        if (callback != null)
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message);
                }
            });
    }


    /**
     * 分发成功回调
     *
     * @param callback 回调
     * @param data     数据
     */
    public static <T> void dispatchSuccess(BidCallback<T> callback, T data) {
        if (callback != null)
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
    }
}
