/*
 * Receives a precheck result, records it on the shared AdInfo2 as applied, then hands it to
 * ConfigApplyTask on the main thread to apply the config.
 */
package unnamed;

public class ConfigApplyCallback implements AdPrecheck.Callback2 {

    public final ConfigResponseHandler handler;
    public final AdInfo2 info;

    public ConfigApplyCallback(ConfigResponseHandler handler, AdInfo2 info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void onResult(boolean result) {
        // runtime check
        long time = System.currentTimeMillis();

        // The flag is written on the calling thread before posting, so the task sees it on the
        // same info object.
        info.applied = result;
        ThreadHelper.runOnMain(new ConfigApplyTask(this, result));

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519237L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
