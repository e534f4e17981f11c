/*
 * Holds string keys and copies of selected AppConfig static values as interface constants. Each
 * copied field takes AppConfig's value at the moment this interface is initialised and does not
 * follow any later change to it.
 */
package unnamed;

public interface ConfigConstants {
    interface ConfigKeys {
        /**
         * Decoded once, when ConfigKeys itself is first initialised; this happens apart from the
         * outer interface.
         */
        String KEY_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // The values below stand in AppConfig's statics (read from ConfigProvider).

    int configInt01 = AppConfig.configInt01;

    int configInt03 = AppConfig.configInt03;

    String configString10 = AppConfig.configString10;

    String configString21 = AppConfig.configString21;

    String configString26 = AppConfig.configString26;

    String configString27 = AppConfig.configString27;

    String configString37 = AppConfig.configString37;

    String configString42 = AppConfig.configString42;

    String configString47 = AppConfig.configString47;

    String configString49 = AppConfig.configString49;

    String configString50 = AppConfig.configString50;

    String configString54 = AppConfig.configString54;

    String configString55 = AppConfig.configString55;

    String configString60 = AppConfig.configString60;

    String configString61 = AppConfig.configString61;

    String configString65 = AppConfig.configString65;

    String METEOR_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
