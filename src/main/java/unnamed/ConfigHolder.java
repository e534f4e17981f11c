/*
 * Wraps one AdConfig5 fixed at construction and reports whether its request-frequency settings
 * enable the isUserMustang mode, timing each call and printing only above a fixed limit.
 */
package unnamed;

public class ConfigHolder {

    private final AdConfig5 mConfig;

    public ConfigHolder(AdConfig5 config) {
        // No null check here; isConfigValid treats a null config as invalid.
        mConfig = config;
    }

    public boolean isConfigValid() {
        final long beginTime = System.currentTimeMillis();
        // Short-circuiting stops at the first null, so a null config or dto yields false without
        // an exception; isUserMustang 0 also gives false, only 1 gives true.
        final boolean valid = getConfig() != null
                && getConfig().adReqFreqConfigDto != null
                && getConfig().adReqFreqConfigDto.isUserMustang == 1;
        final long usedTime = System.currentTimeMillis() - beginTime;
        // Reports the elapsed time only past a very large threshold
        if (usedTime > 1714359519208L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return valid;
    }

    public AdConfig5 getConfig() {
        final long beginTime = System.currentTimeMillis();
        final AdConfig5 config = mConfig;
        final long usedTime = System.currentTimeMillis() - beginTime;
        if (usedTime > 1714359519208L) {
            System.out.println(usedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return config;
    }
}
