package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdPositionLoader {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long DEFAULT_TIMEOUT = 5000L;

    private static final int BIT_8 = 8;
    private static final int BIT_256 = 0x100;
    private static final int BIT_512 = 0x200;
    private static final int BIT_1024 = 0x400;

    private final String appKey;
    private final String positionId;
    private String logTag;
    private final AdPositionManager cacheManager;
    private final Handler mainHandler;

    public String activeKey;

    private AdConfigStore2 adCallback;
    private TokenHolder adRequest;
    private Context context;
    private final Map<String, SessionState> stateMap = new ConcurrentHashMap<>();
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private ItemRecord loadState;
    private AdLoader currentLoader;
    private String positionId2;
    private String lastError;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private AdLoaderChain listener;

    /**
     * 在选择器给出的首个广告源与按位置 key 创建的两个候选中，选出 ecpm 最高的一个返回
     */
    private AdLoader loadBestLoader() {
        AdLoader selected = null;
        AdLoader bestWithPrice = null;
        AdLoader bestNoPrice = null;
        long startTimeMillis = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderSelector.selectLoaders(this.positionId, this, null, true,
            false);
        if (loaders != null && loaders.length > 0) {
            selected = loaders[0];
        }
        if (selected != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getBidType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSessionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + lastError);
        }
        String positionKey = this.getPositionKey();
        if (positionKey != null) {
            bestNoPrice = this.createLoader(positionKey, this.lastError, 0);
            if (bestNoPrice != null) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getBidType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getFloorPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSessionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastError);
            }
            bestWithPrice = this.createLoader(positionKey, this.lastError, 1);
            if (bestWithPrice != null) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getBidType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getFloorPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSessionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastError);
            }
        }
        if (bestWithPrice != null && (bestNoPrice == null || !(bestNoPrice.getEcpm() > bestWithPrice.getEcpm()))) {
            bestNoPrice = bestWithPrice;
        }
        if (bestNoPrice != null && (selected == null || !(selected.getEcpm() > bestNoPrice.getEcpm()))) {
            selected = bestNoPrice;
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public static Handler getHandler(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        Handler handler = adPositionLoader.mainHandler;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static void putAdSource(AdPositionLoader adPositionLoader, String adsourceId, PositionConfigBean adPosInfo) {
        long startTimeMillis = System.currentTimeMillis();
        adPositionLoader.requestAd(adsourceId, adPosInfo);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd2(Activity activity, int index) {
        long startTimeMillis = System.currentTimeMillis();
        if (!this.isLoading()) {
            if (this.listener != null) {
                this.cacheManager.startTimedLoad(this, this.positionId, this.listener.getSlotId());
                EventReporter3.sendStringPairEvent(this.positionId, this.listener.getSlotId());
                this.listener.show(activity, index);
            }
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateAdStatus(SessionRecord session, RequestRecord request) {
        long startTimeMillis = System.currentTimeMillis();
        session.setRegion(request.getToken());
        if (this.isAdReady()) {
            session.setRetryCount2(3);
        } else {
            if (this.isSkipFlagSet()) {
                session.setRetryCount2(4);
            } else if (!this.isPendingLoad() && !this.isAdLocked()) {
                session.setRetryCount2(0);
            } else {
                if (this.isFlag256()) {
                    session.setRetryCount2(1);
                } else {
                    if (this.isAdDisabled()) {
                        session.setRetryCount2(2);
                    } else if (this.isReadyToLoad()) {
                        session.setRetryCount2(2);
                    } else {
                        session.setRetryCount2(0);
                    }

                }
            }
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdPositionManager getEventTracker(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        AdPositionManager cacheManagerObj = adPositionLoader.cacheManager;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheManagerObj;
    }

    public static AdLoaderChain getAdDisplay(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoaderChain loaderChain = adPositionLoader.listener;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderChain;
    }

    public static String getSlotId(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        String slotId = adPositionLoader.appKey;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdLoader getAdLoader(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = adPositionLoader.currentLoader;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public static String getPositionId(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        String adPositionId = adPositionLoader.positionId2;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId;
    }

    public static void setPositionId(AdPositionLoader adPositionLoader, String positionId) {
        long startTimeMillis = System.currentTimeMillis();
        adPositionLoader.reportLoaderChain(positionId);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void scheduleInit() {
        long startTimeMillis = System.currentTimeMillis();
        ThreadHelper.runOnMain(this::onConfigResult);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading() {
        long startTimeMillis = System.currentTimeMillis();
        this.resetRetryCount();
        this.markState(2);
        this.applyState();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Double getPrice() {
        long startTimeMillis = System.currentTimeMillis();
        if (this.loadState == null) {
            long elapsedMs = System.currentTimeMillis() - startTimeMillis;
            if (elapsedMs > 1714359519191L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double price = this.loadState.getWeight();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public void addCallback(AdListener2 callback) {
        long startTimeMillis = System.currentTimeMillis();
        this.listeners.add(callback);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshLoad() {
        long startTimeMillis = System.currentTimeMillis();
        this.resetRetryCount();
        this.markState(0x2);
        this.markState(0x80);
        this.applyState();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSourceAvailable(String sourceId) {
        long startTimeMillis = System.currentTimeMillis();
        boolean enabled = this.getOrCreateState(sourceId).isEnabled();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getAdPosition() {
        long startTimeMillis = System.currentTimeMillis();
        String positionId = this.positionId;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public String getSceneName() {
        long startTimeMillis = System.currentTimeMillis();
        String logTag = this.logTag;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public void startSilentLoad() {
        long startTimeMillis = System.currentTimeMillis();
        this.resetRetryCount();
        this.markState(0x800);
        this.markState(0x2);
        this.applyState();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logAndLoad() {
        long startTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.resetRetryCount();
        this.markState(0x1);
        this.applyState();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
