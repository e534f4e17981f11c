package unnamed;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告加载器
 */
public class AdPositionLoader {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int BIT_1 = 1 << 0;
    private static final int BATCH_SIZE = 1 << 5;
    private static final int BIT_128 = 1 << 7;
    private static final int BIT_1024 = 1 << 10;
    private static final int BIT_4 = 1 << 2;
    private static final int BIT_8 = 1 << 3;
    private static final int BIT_2048 = 1 << 11;
    private static final int BIT_64 = 1 << 6;
    private final AdPositionManager cacheManager;
    private final String positionId;
    public volatile boolean loadFailed;
    public String activeKey;
    private Context context;
    private AdLoader cachedLoader;
    private boolean enabled;
    private AdConfigStore2 adCallback;
    private AdSlot2 adConfigProvider;
    private AdLoaderChain listener;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private CompositeListener adListener;
    private AdLoader currentLoader;
    private boolean active;
    private int stateFlags = 0;
    private long cacheTimeMillis;
    private String lastError;
    private String positionId2;
    private ItemRecord loadState;
    private StringBuilder logBuilder;
    private long lastLogTimeMillis;

    

    // Returns true when the loader's price falls below the position's bid eCPM limit
    public boolean isLoaderPriceAcceptable(PositionConfigBean positionConfig, AdLoader targetLoader) {
        if (targetLoader == null || !targetLoader.Ilil()) {
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.getPositionConfig(positionId);
        }
        double ecpmLimit = -1;
        if (positionConfig != null) {
            ecpmLimit = positionConfig.getBidEcpmLimit();
        }
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.iilIl1i()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.iIllilll()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
        return targetLoader.iIllilll() < ecpmLimit;
    }

        

    public void refreshState() {
        clearState();
        clearFlag(256);
        clearFlag(2);
        resetCachedLoader();
    }

    public String appendLog(String content) {
        if (!Bootstrap.isDebugMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(content).append("\n");

        return logBuilder.toString();
    }

    public boolean isFlagOneSet() {
        return hasFlags(BIT_1);
    }

    public String getPlacementKey() {
        return TextUtils.isEmpty(positionId2) ? positionId : positionId2;
    }

    public AdLoader getPendingLoader() {
        return cachedLoader;
    }

    public AdLoader getCurrentLoader() {
        AdLoader result = null;

        if (listener != null) {
            result = listener.pollLoader();
        }
        if (result != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.Iiii1II1()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.iilIl1i()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.I1Il()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.I1l1Ii1I()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.iIllilll()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.Ilil()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.II1I1111()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener.getSummary());
        }

        // Fall back to the best available loader when none is usable
        if (enabled && (result == null || result.i11Il())) {
            result = loadBestLoader();
        }

        return result;
    }

    public String getStateBinary() {
        return Integer.toBinaryString(stateFlags);
    }

    @Deprecated
    public void showToastAndDispatch() {
        if (Bootstrap.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdPositionManager cacheManager = this.cacheManager;
        cacheManager.logRequest(adConfigProvider != null ? adConfigProvider.getTitle() : null);
    }

    public boolean isFlag128Set() {
        return hasFlags(BIT_128);
    }

    public boolean isCurrentLoaderReady() {
        return getCurrentLoader() != null && getCurrentLoader().lI11I();
    }

    public void reportLoaderEvent(String stageId, AdLoader loader) {
        getAdCache().recordEvent(stageId, loader);
    }

    public boolean tryAttachLoader(AdLoader loader) {
        return listener != null && listener.isSelected(loader);
    }

    public void startLoad(AdListener2 listener) {
        

        adListener = new CompositeListener(listener, listeners) {
            private void notifyLoaded() {

                

                AdPositionLoader.getCacheManager(AdPositionLoader.this)
                        .onAdLoaded(AdPositionLoader.this, AdPositionLoader.this.getCurrentLoader());
            }
            @Override
            public void onStart() {
                

                AdReporter.logText(getPositionKey(AdPositionLoader.this));
                ThreadHelper.runOnMain(this::notifyLoaded);
                super.onStart();
            }
            @Override
            public void onFailure(StateRecord record) {
                

                AdReporter.logPosition(getPositionKey(AdPositionLoader.this), record);
                runPostAdTask(AdPositionLoader.this, record);

                super.onFailure(record);
            }
            @Override
            public void onAdClosed() {
                

                setLoading(AdPositionLoader.this, true);

                super.onAdClosed();
            }
            @Override
            public void onAdFailed(String reason) {
                

                AppLog.logDebug(getLogTag(AdPositionLoader.this), AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (AdPositionLoader.this.isFlagOneSet()) {
                    AdReporter.logAdEvent(getPositionKey(AdPositionLoader.this), reason);
                }

                resetState(AdPositionLoader.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reason)) {
                    AdPositionLoader.this.loadFailed = true;
                }

                super.onAdFailed(reason);
            }
            @Override
            public void onAdLoaded() {
                

                AdLoader loader = AdPositionLoader.this.getCurrentLoader();
                AppLog.logDebug(getLogTag(AdPositionLoader.this), AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader != null ? loader.Ii1iIIi() : -1));
                if (AdPositionLoader.this.isLoaderPriceAcceptable(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (AdPositionLoader.this.isFlagOneSet()) {
                    AdReporter.logLoader(getPositionKey(AdPositionLoader.this), AdPositionLoader.this.getCurrentLoader());
                }

                

                resetState(AdPositionLoader.this);

                super.onAdLoaded();

                if (AdPositionLoader.this.isLoading()) {
                    if (loader != null && !loader.i11Il()
                            && !loader.I1l1Ii1I()) {
                        if (loader.il1Illi1II() != 0) {
                            if (AdPositionLoader.this.isSkipFlagSet()) {
                                AdLoaderPool.getReporter().cacheLoader(AdPositionLoader.this.activeKey, loader);
                            } else {
                                AdLoaderPool.getSettings().storeLoader(AdPositionLoader.this.activeKey, loader);
                            }
                        }
                    }
                }
            }
        };
    }

    

}
