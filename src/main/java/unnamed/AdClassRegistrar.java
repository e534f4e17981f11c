/*
 * Registers six pairs of classes with ComponentRegistry, in a fixed order. Each pair uses the
 * canonical name of its first class as the key and the second class object as the value.
 * registerAll only chains the calls; each one goes through registerPair, which also times itself.
 */
package unnamed;

/**
 * 注册广告要用到的类
 */
public class AdClassRegistrar
{
    public static void registerAll()
    {
        long time = System.currentTimeMillis();
        registerPair(AppComponent.class, SdkFacade.class);
        registerPair(AppModule.class, UserCityModule.class);
        registerPair(AuthApi.class, AlipayManager.class);
        registerPair(AuthPayApi.class, WeChatAuthPayManager.class);
        registerPair(UserInfoService.class, TimedAccountService.class);
        registerPair(InnerBuyKeys.class, InnerBuyDelegate.class);
        time = System.currentTimeMillis() - time;
        if (time > 1714359519273L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void registerPair(Class<?> atClz, Class<?> adSandboxClz)
    {
        long time = System.currentTimeMillis();
        // getCanonicalName returns null for local and anonymous classes, so such a class would
        // reach the registry with a null key.
        String classAt = atClz.getCanonicalName();
        adSandboxClz.getCanonicalName();
        ComponentRegistry.register(classAt, adSandboxClz);
        time = System.currentTimeMillis() - time;
        if (time > 1714359519273L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
