package unnamed;

/**
 * Holds the app's providers: the application provider (an {@link AppConfig4}, e.g. {@link AppInfoProvider})
 * and the build-time configuration values that {@link AppConfig}'s statics read.
 * Set once by the Application before anything reads {@link AppConfig} or {@link AppHelper#getApplication()}.
 */
public class ConfigProvider {

    /**
     * Eager singleton; it exists as soon as the class loads.
     */
    private static final ConfigProvider instance = new ConfigProvider();

    private AppConfig4 applicationProvider;
    private Config config;

    public static ConfigProvider getInstance() {
        return instance;
    }

    /**
     * Before init both getters return null; calling init again replaces both values.
     */
    public void init(AppConfig4 applicationProvider, Config config) {
        this.applicationProvider = applicationProvider;
        this.config = config;
    }

    public AppConfig4 getApplicationProvider() {
        return applicationProvider;
    }

    public Config getConfig() {
        return config;
    }

    /** The build-time configuration values; unset values are empty (strings) or 0. */
    public static class Config {
        private final String packageName;
        /**
         * Keyed by the names the getters use, such as "configString10"; values may be of any type.
         */
        private final java.util.Map<String, Object> values = new java.util.HashMap<>();

        public Config(String packageName) {
            // Kept apart from the values map, so set("packageName", ...) does not change it.
            this.packageName = packageName;
        }

        /**
         * Returns this for chaining. A later set of the same name replaces the earlier value, and
         * a null value reads as "" or 0.
         */
        public Config set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        private String string(String name) {
            Object v = values.get(name);
            // A missing or null value gives "". Other types go through String.valueOf, so Integer
            // 42 gives "42".
            return v == null ? "" : String.valueOf(v);
        }

        private long number(String name) {
            Object v = values.get(name);
            // Only Number values count: the String "5" gives 0, and Double 2.9 gives 2 because
            // longValue truncates.
            return v instanceof Number ? ((Number) v).longValue() : 0L;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getConfigInt01() {
            // The int getters narrow the long: 4294967297L becomes 1, so values beyond int range
            // wrap.
            return (int) number("configInt01");
        }

        public int getConfigInt02() {
            return (int) number("configInt02");
        }

        public int getConfigInt03() {
            return (int) number("configInt03");
        }

        public long getConfigLong01() {
            // Kept as a long, with no narrowing.
            return number("configLong01");
        }

        public String getConfigString10() {
            return string("configString10");
        }

        public String getConfigString11() {
            return string("configString11");
        }

        public String getConfigString12() {
            return string("configString12");
        }

        public String getConfigString13() {
            return string("configString13");
        }

        public String getConfigString14() {
            return string("configString14");
        }

        public String getConfigString15() {
            return string("configString15");
        }

        public String getConfigString16() {
            return string("configString16");
        }

        public String getConfigString17() {
            return string("configString17");
        }

        public String getConfigString18() {
            return string("configString18");
        }

        public String getConfigString19() {
            return string("configString19");
        }

        public String getConfigString20() {
            return string("configString20");
        }

        public String getConfigString21() {
            return string("configString21");
        }

        public String getConfigString22() {
            return string("configString22");
        }

        public String getConfigString23() {
            return string("configString23");
        }

        public String getConfigString24() {
            return string("configString24");
        }

        public String getConfigString25() {
            return string("configString25");
        }

        public String getConfigString26() {
            return string("configString26");
        }

        public String getConfigString27() {
            return string("configString27");
        }

        public String getConfigString28() {
            return string("configString28");
        }

        public String getConfigString29() {
            return string("configString29");
        }

        public String getConfigString30() {
            return string("configString30");
        }

        public String getConfigString31() {
            return string("configString31");
        }

        public String getConfigString32() {
            return string("configString32");
        }

        public String getConfigString33() {
            return string("configString33");
        }

        public String getConfigString34() {
            return string("configString34");
        }

        public String getConfigString35() {
            return string("configString35");
        }

        public String getConfigString36() {
            return string("configString36");
        }

        public String getConfigString37() {
            return string("configString37");
        }

        public String getConfigString38() {
            return string("configString38");
        }

        public String getConfigString39() {
            return string("configString39");
        }

        public String getConfigString40() {
            return string("configString40");
        }

        public String getConfigString41() {
            return string("configString41");
        }

        public String getConfigString42() {
            return string("configString42");
        }

        public String getConfigString43() {
            return string("configString43");
        }

        public String getConfigString44() {
            return string("configString44");
        }

        public String getConfigString45() {
            return string("configString45");
        }

        public String getConfigString46() {
            return string("configString46");
        }

        public String getConfigString47() {
            return string("configString47");
        }

        public String getConfigString48() {
            return string("configString48");
        }

        public String getConfigString49() {
            return string("configString49");
        }

        public String getConfigString50() {
            return string("configString50");
        }

        public String getConfigString51() {
            return string("configString51");
        }

        public String getConfigString52() {
            return string("configString52");
        }

        public String getConfigString53() {
            return string("configString53");
        }

        public String getConfigString54() {
            return string("configString54");
        }

        public String getConfigString55() {
            return string("configString55");
        }

        public String getConfigString56() {
            return string("configString56");
        }

        public String getConfigString57() {
            return string("configString57");
        }

        public String getConfigString58() {
            return string("configString58");
        }

        public String getConfigString59() {
            return string("configString59");
        }

        public String getConfigString60() {
            return string("configString60");
        }

        public String getConfigString61() {
            return string("configString61");
        }

        public String getConfigString62() {
            return string("configString62");
        }

        public String getConfigString63() {
            return string("configString63");
        }

        public String getConfigString64() {
            return string("configString64");
        }

        public String getConfigString65() {
            return string("configString65");
        }

        public String getConfigString66() {
            return string("configString66");
        }

        public String getConfigString67() {
            return string("configString67");
        }

        public int getSettingInt() {
            // Narrowed to int like the configInt getters.
            return (int) number("settingInt");
        }

        public String getSettingString() {
            return string("settingString");
        }

    }
}
