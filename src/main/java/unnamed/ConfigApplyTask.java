/*
 * Main-thread step that applies the parsed config through the owning handler's manager with the
 * precheck result.
 */
package unnamed;

public class ConfigApplyTask implements Runnable {

    public final ConfigApplyCallback owner;
    public final boolean result;

    public ConfigApplyTask(ConfigApplyCallback owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // runtime check
        long time = System.currentTimeMillis();

        // Passes the boolean result. The path in ConfigResponseHandler that has no reward listener
        // calls the same method with null instead.
        AppConfigManager.applyConfig(owner.handler.manager, owner.info, result);

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519237L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
