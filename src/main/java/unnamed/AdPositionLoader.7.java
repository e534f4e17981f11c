package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPositionLoader {

    private final String slotKey;

    private AdCache mCache;
    private int flags;
    private boolean isShowing;
    private AdSlot2 adSlot;
    private AdLoaderChain listener;
    private final Map<String, SessionState> stateMap = new ConcurrentHashMap<>();
    private final AdPositionManager cacheManager;
    public String activeKey;
    private AdLoader currentLoader = null;
    private CompositeListener adListener;
    private BottomAdItemWrapper adShowListener;
    private AdLoader cachedLoader;

    private StringBuilder logBuilder;

    private String logTag;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    //last show ad time in highECPM
    private long lastShowTime;
    private long appendLog;
    private boolean loading;

    public volatile boolean stopped;

    private final Handler mainHandler;

    public SessionState getOrCreateState(String key) {
        long start = System.currentTimeMillis();
        SessionState state;
        if (stateMap.containsKey(key)) {
            state = stateMap.get(key);
        } else {
            state = new SessionState();
            boolean allow = AdConfigManager2.getInstance().shouldShow(slotKey);
            state.setEnabled(allow);
            stateMap.put(key, state);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public void finishCurrentLoad() {
        long start = System.currentTimeMillis();
        finishLoad(getCurrentLoader());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postDestroy() {
        long start = System.currentTimeMillis();
        ThreadHelper.postOnMain(() -> destroy(), false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFlag8() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(8);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void markNotLoading() {
        long start = System.currentTimeMillis();
        addFlag(16);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoadFailed() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(16);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag256() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(256);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag4() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(4);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isPendingLoad() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(2);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag1024Set() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(1024);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void incrementRetry(String key) {
        long start = System.currentTimeMillis();
        SessionState state = getOrCreateState(key);
        state.setRetryCount(state.getRetryCount() + 1);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLoadState() {
        long start = System.currentTimeMillis();
        if (isFlag4()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isAdReady()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isFlag256()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }

        if (isAdDisabled()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isFlag1024Set()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        if (isReadyToLoad()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    public void applyConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long lastShowTime, long lastLoadAdTimeInKey) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        addFlag(64);
        this.highEcpmItem = item;
        this.lastShowTime = lastShowTime;
        this.appendLog = lastLoadAdTimeInKey;
        updateState();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdShowListener(BottomAdItemWrapper adShowListener) {
        long start = System.currentTimeMillis();
        resetRetryCount();
        this.adShowListener = adShowListener;
        addFlag(1024);
        updateState();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean allLoadersReady() {
        long start = System.currentTimeMillis();
        // 如果没有 loader，也认为加载已完成
        AdLoaderChain current = listener;
        if (current == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 遍历所有层级，检查是否全部ready
        while (current != null) {
            if (!current.allLoadersReady()) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1714359519192L) {
                    System.out.println(duration
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getParent();
        }

        // 所有层级都准备好了
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public int getChainDepth() {
        long start = System.currentTimeMillis();
        AdLoaderChain current = listener;
        // 树包从其根链开始计数
        if (current instanceof TreePackage) {
            current = ((TreePackage) current).getRoot();
        }
        int depth = 0;
        while (current != null) {
            current = current.getParent();
            depth++;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return depth;
    }

    public String getPriorityString() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(flags);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPositionKey() {
        long start = System.currentTimeMillis();
        String activeKey = this.activeKey;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activeKey;
    }

    public void setKeyEnabled(String key, boolean flag2) {
        long start = System.currentTimeMillis();
        getOrCreateState(key).getHandler().setFlag2(flag2);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getKeyValue(String key) {
        long start = System.currentTimeMillis();
        String value = getOrCreateState(key).getLabel();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public AdInfo3 getAdInfo() {
        long start = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdInfo3 info = loader.getAdInfo();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getLogText() {
        long start = System.currentTimeMillis();
        if (null == logBuilder) {
            logBuilder = new StringBuilder("");
        }
        String text = logBuilder.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public void setBidId(String bidId) {
        long start = System.currentTimeMillis();
        this.logTag = bidId;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader createLoader(String type, String adType, int adTypeCode) {
        long start = System.currentTimeMillis();
        AdLoader loader = getAdCache().obtain(type, adType, adTypeCode);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdListener4 getCloseListener() {
        long start = System.currentTimeMillis();
        CompositeListener closeListener = this.adListener;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeListener;
    }

    public int getFlags() {
        long start = System.currentTimeMillis();
        int flags = this.flags;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    public boolean isKeyReady(String tabId) {
        long start = System.currentTimeMillis();
        boolean active = this.getOrCreateState(tabId).isActive();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return active;
    }

    public void applyStateConfig(String key, RegionLookup.LookupResult result) {
        long start = System.currentTimeMillis();
        if (result == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SessionRecord sessionRecord = getOrCreateState(key).getHandler();
        if (sessionRecord != null) {
            sessionRecord.setHost(result.unit);
            sessionRecord.setMessage(result.tag);
            sessionRecord.setRatio3(result.offset);
            sessionRecord.setWeight2(result.start);
            sessionRecord.setVadName(result.code);
            sessionRecord.setVersion(2);
            if (sessionRecord.getIndex() > 0) {
                sessionRecord.setVersion(sessionRecord.getIndex());
            } else {
                sessionRecord.setVersion(2);
            }
            if (result.segment != null) {
                sessionRecord.setMaxRetries(result.segment.getCount());
                sessionRecord.setRangeSummary(result.segment.getRank(), result.segment.getLevel());
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(String sceneId, int count) {
        long start = System.currentTimeMillis();
        getOrCreateState(sceneId).setPriority(count);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestAd(Activity activity, AdSlot2 adSlot) {
        long start = System.currentTimeMillis();
        loadAdAsync(activity, -1, adSlot);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public RequestRecord getStoreInfo() {
        long start = System.currentTimeMillis();
        RequestRecord record = this.cacheManager.getAdStore();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public void onAdClosedAndRelease() {
        long start = System.currentTimeMillis();
        CompositeListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.isShown()) {
            releaseLoader(loader);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAdAsync(Activity activity, int slotId, AdSlot2 adSlot) {
        long start = System.currentTimeMillis();
        if (adSlot != null) {
            this.adSlot = adSlot;
        }
        ThreadHelper.runOnMain(() -> showAd2(activity, slotId));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastShowTime(String key) {
        long start = System.currentTimeMillis();
        long time = cacheManager.getStartTime(key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }
}
