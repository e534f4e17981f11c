package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载器
 */
public class AdPositionLoader {
    // stateFlags 中的状态位
    private final static int BIT_1 = 1;
    private final static int BIT_2 = 1 << 1;
    private final static int BIT_4 = 1 << 2;
    private final static int BIT_128 = 1 << 7;

    // 广告位ID
    private final String positionId;
    private AdSlot2 adConfigProvider;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 发起加载请求的上下文
    private Context context;
    // 上层设置的监听
    private CompositeListener adListener;
    private boolean loading;
    private boolean active;
    private boolean cacheHit;
    private String lastError;
    private BottomAdItemWrapper adShowListener;

    private final AdPositionManager cacheManager;
    private final String appKey;
    // 当前广告位，单个实例中的状态
    private int stateFlags = 0;
    private LoadState loadState;
    // 广告加载路由链
    private AdLoaderChain listener;
    private String adId;
    private String positionId2;
    private long timestamp;
    private AdLoader cachedLoader = null;
    private final AtomicBoolean destroyed2;
    private int flags;
    private String logTag;

    public static void dispatchLoadAd(AdPositionLoader positionLoader, Activity activity, int slotIndex, PositionConfigBean bean) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.loadAndShow(activity, slotIndex, bean);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSlot2 getRequestConfig(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final AdSlot2 tmp;
        {
            tmp = positionLoader.adConfigProvider;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static void runPostAdTask(AdPositionLoader positionLoader, StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.postDispatch(adResultModel);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setShown(AdPositionLoader positionLoader, boolean shown) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.active = shown;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    private void prepareAndLoad(PositionConfigBean bean, AdLoader adLoader) {
        final long start = System.currentTimeMillis();
        SettingsBundle settingsBundle = new SettingsBundle();
        {
            settingsBundle.setOwner(this);
            settingsBundle.setName(positionId);
            settingsBundle.setPayload(adListener);
            settingsBundle.attachContext(context);
            settingsBundle.setDetails(adConfigProvider);
            settingsBundle.setLabel(bean.getStgId());
            settingsBundle.setRevision(bean.getAdPositionType());
            settingsBundle.setLevel(adLoader.getAdType() == 0 ? 0 : 1);
            settingsBundle.setToken(adLoader.getToken());
            listener = AdChainLoader.createChain(settingsBundle, adLoader);
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getName());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getExtraInfo());
            cacheManager.applyConfig(bean);
        }
        listener.startLoad();
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setLoading(AdPositionLoader positionLoader, boolean loading) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.loading = loading;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public static void loadAdWithLoader(AdPositionLoader positionLoader, PositionConfigBean bean, AdLoader adLoader, String errorMsg) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.bindAdPresenter(bean, adLoader, errorMsg);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoaderChain(String label) {
        final long start = System.currentTimeMillis();
        {
            boolean hasSingle = false;
            boolean hasMulti = false;
            boolean managerLoad = listener instanceof AdLoadManager;
            for (AdLoaderChain loader = listener; loader != null; loader = loader.getParent()) {
                if (loader.countLoaders() < 2) {
                    if (!hasSingle) {
                        hasSingle = true;
                    }
                } else {
                    if (!hasMulti) {
                        hasMulti = true;
                    }
                }
                if (hasSingle && hasMulti) {
                    break;
                }
            }
            final String loaderType;
            if (hasMulti) {
                loaderType = managerLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                loaderType = managerLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            getOrCreateState(label).setLabel(loaderType);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBetterLoader(AdLoader prim, AdLoader second) {
        final long start = System.currentTimeMillis();
        {
            if (second != null) {
                if (prim != null) {
                    if (prim.getEcpm() >= second.getEcpm()) {
                        final long end = System.currentTimeMillis() - start;
                        if (end > 1714359519191L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return prim;
                    } else {
                        final long end = System.currentTimeMillis() - start;
                        if (end > 1714359519191L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return second;
                    }
                } else {
                    final long end = System.currentTimeMillis() - start;
                    if (end > 1714359519191L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return second;
                }
            } else {
                final long end = System.currentTimeMillis() - start;
                if (end > 1714359519191L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return prim;
            }
        }
    }

    public static String getPositionKey(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final String tmp;
        {
            tmp = positionLoader.positionId;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private void onConfigResult() {
        final long start = System.currentTimeMillis();
        {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adShowListener != null && adShowListener.getItem() != null) {
                final String queue = EventReporter3.getSdkString();
                getOrCreateState(queue).setDeadline(SystemClock.uptimeMillis());
                if (adShowListener.getItem().isSuccess()) {
                    new FailureCallback(this, queue).loadPosition(adShowListener.getItem());
                } else {
                    new FailureCallback(this, queue).onLog(-1, adShowListener.getItem().errorMsg);
                }
            } else {
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final Context tmp;
        {
            tmp = positionLoader.context;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static void runInitStatic(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.initState();
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchToTracker(StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            cacheManager.reportEvent(this, getCurrentLoader(), adResultModel);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postDispatch(StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            ThreadHelper.runOnMain(() -> dispatchToTracker(adResultModel));
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadEvent(PositionConfigBean storeInfo, int timeout) {
        final long start = System.currentTimeMillis();
        {
            SessionRecord sessionRecord = new SessionRecord();
            if (adConfigProvider != null) {
                sessionRecord.setTitle(adConfigProvider.getTitle());
                sessionRecord.setPositionId(positionId);
                sessionRecord.setCaption(adConfigProvider.getTitle());
                sessionRecord.setPayload(adConfigProvider.getExtras());
            }
            if (storeInfo == null) {
                storeInfo = AdConfigCache.getPositionConfig(positionId);
            }
            if (storeInfo != null) {
                sessionRecord.setCpAdPosId(storeInfo.getCpAdPosId());
                sessionRecord.setVAdPosId(storeInfo.getVAdPosId());
                sessionRecord.setVadPosName(storeInfo.getVadPosName());
                sessionRecord.setAdPosName(storeInfo.getAdPosName());
                sessionRecord.setAdPositionType(storeInfo.getAdPositionType());
                sessionRecord.setAdPositionTypeName(storeInfo.getAdPositionTypeName());
                sessionRecord.setPath(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sessionRecord.setOrigin(String.valueOf(timeout));
                sessionRecord.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sessionRecord.setName2(storeInfo.getStgId());
                sessionRecord.setName(storeInfo.getStgName());
                sessionRecord.setServerUrl(storeInfo.getCrowdId());
                sessionRecord.setModuleId(storeInfo.getModuleId());
                sessionRecord.setBucketName(storeInfo.getModuleName());
                sessionRecord.setLimit(storeInfo.getEcpmLimit());
                sessionRecord.setError(lastError);
            }
            EventReporter3.reportResult(sessionRecord, getStoreInfo(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showCachedAd(PositionConfigBean bean) {
        final long start = System.currentTimeMillis();
        {
            if (cachedLoader != null && listener != null) {
                cachedLoader.setLoaderChain(listener);
                if (cachedLoader.getLoadResult() != null) {
                    cachedLoader.onLoadResult(cachedLoader.getLoadResult().getAdData());
                } else {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getShown(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final boolean tmp;
        {
            tmp = positionLoader.active;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private boolean hasFlags(int flag) {
        final long start = System.currentTimeMillis();
        final boolean tmp;
        {
            tmp = (stateFlags & flag) == flag;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private void finishLoad(AdLoader loader) {
        final long start = System.currentTimeMillis();
        {
            cacheManager.loadAd(this);
            if (destroyed2.get()) {
                postDispatch(new StateRecord(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
