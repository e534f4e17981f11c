/*
 * Main-thread step that passes the owning callback's manager, request and precheck result to
 * applySyncResult.
 */
package unnamed;

public class RefreshTask implements Runnable {

    public final RefreshCallback owner;
    public final boolean result;

    public RefreshTask(RefreshCallback owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // runtime check
        long time = System.currentTimeMillis();

        // The request's enabledOverride already holds this same result, because RefreshCallback
        // sets it before posting.
        AppConfigManager.applySyncResult(owner.manager, owner.request, result);

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519236L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
