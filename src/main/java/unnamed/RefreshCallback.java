/*
 * Receives a precheck result for a refresh, stores it on the RequestConfig as the enabled
 * override, then posts RefreshTask to the main thread to apply the sync result.
 */
package unnamed;

public class RefreshCallback implements AdPrecheck.Callback2 {

    public final AppConfigManager manager;
    public final RequestConfig request;

    public RefreshCallback(AppConfigManager manager, RequestConfig request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onResult(boolean result) {
        // runtime check
        long time = System.currentTimeMillis();

        // Written before posting, so the task reads the updated request through its owner.
        request.enabledOverride = result;
        ThreadHelper.runOnMain(new RefreshTask(this, result));

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519236L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
