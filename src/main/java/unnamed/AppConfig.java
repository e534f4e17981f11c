package unnamed;

/**
 * 配置类
 */
public class AppConfig {

    public static final String configString01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString06 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString07 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString08 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString09 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final int configInt01 = ConfigProvider.getInstance().getConfig().getConfigInt01();

    public static final String configString10 = ConfigProvider.getInstance().getConfig().getConfigString10();

    public static final String configString11 = ConfigProvider.getInstance().getConfig().getConfigString11();

    public static final String configString12 = ConfigProvider.getInstance().getConfig().getConfigString12();

    public static final String configString13 = ConfigProvider.getInstance().getConfig().getConfigString13();

    public static final String configString14 = ConfigProvider.getInstance().getConfig().getConfigString14();

    public static final String configString15 = ConfigProvider.getInstance().getConfig().getConfigString15();

    public static final String configString16 = ConfigProvider.getInstance().getConfig().getConfigString16();

    public static final String configString17 = ConfigProvider.getInstance().getConfig().getConfigString17();

    public static final String configString18 = ConfigProvider.getInstance().getConfig().getConfigString18();

    public static final String configString19 = ConfigProvider.getInstance().getConfig().getConfigString19();

    public static final String configString20 = ConfigProvider.getInstance().getConfig().getConfigString20();

    public static final String configString21 = ConfigProvider.getInstance().getConfig().getConfigString21();

    public static final String configString22 = ConfigProvider.getInstance().getConfig().getConfigString22();

    public static final String configString23 = ConfigProvider.getInstance().getConfig().getConfigString23();

    public static final String configString24 = ConfigProvider.getInstance().getConfig().getConfigString24();

    public static final String configString25 = ConfigProvider.getInstance().getConfig().getConfigString25();

    public static final String configString26 = ConfigProvider.getInstance().getConfig().getConfigString26();

    public static final String configString27 = ConfigProvider.getInstance().getConfig().getConfigString27();

    public static final String configString28 = ConfigProvider.getInstance().getConfig().getConfigString28();

    public static final String configString29 = ConfigProvider.getInstance().getConfig().getConfigString29();

    public static final String configString30 = ConfigProvider.getInstance().getConfig().getConfigString30();

    public static final String configString31 = ConfigProvider.getInstance().getConfig().getConfigString31();

    public static final String configString32 = ConfigProvider.getInstance().getConfig().getConfigString32();

    public static final String configString33 = ConfigProvider.getInstance().getConfig().getConfigString33();

    public static final String configString34 = ConfigProvider.getInstance().getConfig().getConfigString34();

    public static final String configString35 = ConfigProvider.getInstance().getConfig().getConfigString35();

    public static final long configLong01 = ConfigProvider.getInstance().getConfig().getConfigLong01();

    public static final String configString36 = ConfigProvider.getInstance().getConfig().getConfigString36();

    public static final String configString37 = ConfigProvider.getInstance().getConfig().getConfigString37();

    public static final String configString38 = ConfigProvider.getInstance().getConfig().getConfigString38();

    public static final String configString39 = ConfigProvider.getInstance().getConfig().getConfigString39();

    public static final String configString40 = ConfigProvider.getInstance().getConfig().getConfigString40();

    public static final String configString41 = ConfigProvider.getInstance().getConfig().getConfigString41();

    public static final String configString42 = ConfigProvider.getInstance().getConfig().getConfigString42();

    public static final int configInt02 = ConfigProvider.getInstance().getConfig().getConfigInt02();

    public static final String configString43 = ConfigProvider.getInstance().getConfig().getConfigString43();

    public static final String configString44 = ConfigProvider.getInstance().getConfig().getConfigString44();

    public static final String configString45 = ConfigProvider.getInstance().getConfig().getConfigString45();

    public static final String configString46 = ConfigProvider.getInstance().getConfig().getConfigString46();

    public static final String configString47 = ConfigProvider.getInstance().getConfig().getConfigString47();

    public static final String configString48 = ConfigProvider.getInstance().getConfig().getConfigString48();

    public static final String configString49 = ConfigProvider.getInstance().getConfig().getConfigString49();

    public static final String configString50 = ConfigProvider.getInstance().getConfig().getConfigString50();

    public static final String configString51 = ConfigProvider.getInstance().getConfig().getConfigString51();

    public static final String configString52 = ConfigProvider.getInstance().getConfig().getConfigString52();

    public static final String configString53 = ConfigProvider.getInstance().getConfig().getConfigString53();

    public static final String configString54 = ConfigProvider.getInstance().getConfig().getConfigString54();

    public static final String configString55 = ConfigProvider.getInstance().getConfig().getConfigString55();

    public static final String configString56 = ConfigProvider.getInstance().getConfig().getConfigString56();

    public static final String configString57 = ConfigProvider.getInstance().getConfig().getConfigString57();

    public static final String configString58 = ConfigProvider.getInstance().getConfig().getConfigString58();

    public static final String configString59 = ConfigProvider.getInstance().getConfig().getConfigString59();

    public static final String configString60 = ConfigProvider.getInstance().getConfig().getConfigString60();

    public static final String configString61 = ConfigProvider.getInstance().getConfig().getConfigString61();

    public static final String configString62 = ConfigProvider.getInstance().getConfig().getConfigString62();

    public static final String configString63 = ConfigProvider.getInstance().getConfig().getConfigString63();

    public static final String configString64 = ConfigProvider.getInstance().getConfig().getConfigString64();

    public static final String configString65 = ConfigProvider.getInstance().getConfig().getConfigString65();

    public static final int configInt03 = ConfigProvider.getInstance().getConfig().getConfigInt03();

    public static final String configString66 = ConfigProvider.getInstance().getConfig().getConfigString66();

    public static final String configString67 = ConfigProvider.getInstance().getConfig().getConfigString67();

    public static class Settings2 {

        public static final String settingString = ConfigProvider.getInstance().getConfig().getSettingString();

        public static final int settingInt = ConfigProvider.getInstance().getConfig().getSettingInt();
    }
}
