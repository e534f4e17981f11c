package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 单广告位加载器
 */
public class AdPositionLoader {

    /** 当前使用的广告加载器 */
    private AdLoader mCurrentLoader;

    /** 广告位对外事件监听器 */
    private AdListener2 mLoadedListener;

    private SessionState mAdShowListener;

    private int flags;

    private AdChainNode listener;

    private String positionId2;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * 获取广告ID
     * @return 广告ID
     */
    public String getPositionId() {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = positionId2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public void setListener(AdListener2 adShowListener) {
        long currentTimeMillis = System.currentTimeMillis();
        resetRetryCount();
        addFlag(4);
        this.mLoadedListener = adShowListener;
        refreshState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前加载器中保存的广告缓存（如果存在）
     *
     * @return 广告缓存，若没有或加载器不存在，则返回 null
     */
    public AbstractAdPolicy getLoadedAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        AbstractAdPolicy loadedAd = currentLoader != null ? currentLoader.getAdPolicy() : null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadedAd;
    }

    /**
     * 展示广告
     *
     * @param activity Activity 上下文
     */
    public void showAd(Activity activity, int timeout) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAdAsync(activity, timeout, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否有广告就绪
     *
     * @return 广告就绪状态
     */
    public boolean isAdReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(4);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 获取价格阈值
     */
    public Double getBidLimitEcpm() {
        long currentTimeMillis = System.currentTimeMillis();
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem = this.highEcpmItem;
        if (highEcpmPositionConfigItem == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519191L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double d = highEcpmPositionConfigItem.bidLimitEcpm;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    /**
     * 检查是否已锁定
     *
     * @return 是否锁定
     */
    public boolean isAdLocked() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(32);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 复制加载器状态
     *
     * @param copyKey      源广告位 ID
     * @param sourceLoader 源加载器
     */
    public void copyLoaderState(String copyKey, AdLoader sourceLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadState state = getOrCreateState(copyKey);
        AdEvent sourceEvent = sourceLoader.getAdEvent();
        AdEvent handler = state.getHandler();
        if (handler != null) {
            handler.setLegacyKey(sourceEvent.getLegacyStgId());
            handler.setEndpoint2(sourceEvent.getSummary2());
            handler.setLabel(sourceEvent.getDescription3());
            handler.setLabel3(sourceEvent.getSummary3());
            handler.setRate(sourceEvent.getWeight2());
            handler.setWeight(sourceEvent.resolveWeight());
            handler.setInitialized(sourceEvent.isDebugMode());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告状态标志字符串
     *
     * @return 状态码字符串
     */
    public String getFlagsAsString() {
        long currentTimeMillis = System.currentTimeMillis();
        String valueOf = String.valueOf(flags);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueOf;
    }


    /**
     * 获取指定广告位的计数
     * @param key 广告位 ID
     * @return 计数
     */
    public int getStoredCount(String key){
        long currentTimeMillis = System.currentTimeMillis();
        int count = getOrCreateState(key).getLimit();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 增加指定广告位的计数
     */
    public void incrementCount(String key){
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadState state = getOrCreateState(key);
        state.setLimit(state.getLimit()+1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自动展示广告（未指定超时）
     *
     * @param activity Activity 上下文
     */
    public void showAdAuto(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAdAsync(activity, -1, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告位是否被禁用
     *
     * @return 是否禁用
     */
    public boolean isAdDisabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(512);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 判断是否可以展示广告
     *
     * @return 可展示返回true
     */
    public boolean canShowAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode adChainNode = this.listener;
        if (adChainNode != null) {
            if (adChainNode.isEnabled()) {
                boolean canShow = !isLoaderPriceAcceptable(null, getCurrentLoader());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519192L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return canShow;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519192L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
