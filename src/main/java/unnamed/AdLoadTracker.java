/*
 * Stamps one request ID and one random sequence number onto the ad loaders whose source name
 * equals a fixed decoded label, so that those loaders can be matched to the same load. The
 * constructor draws the sequence number once. bindLoader adopts the request ID of the first
 * matching loader it is given. assignToLoaders then walks a chain from its head through
 * getNextLoader and copies both values onto each matching loader. If assignToLoaders runs before
 * any matching bindLoader, the loaders receive a null request ID.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载链追踪类
 */
public class AdLoadTracker {

    /**
     * 当前加载作用域ID
     * 此ID会写入AdLoader的trackRequestId字段中
     */
    private String requestId = null;

    /**
     * 加载序号
     */
    private int loadSequence = 0;

    /**
     * 构造方法，创建追踪类同时生成加载序号
     *
     * @param slotId 广告位ID
     */
    public AdLoadTracker(String slotId) {
        // The sequence number is drawn only here, so every loader this instance stamps carries the
        // same value.
        loadSequence = IdGenerator.generateRandomCode();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadSequence);
    }

    /**
     * 为加载链中标签匹配的加载器统一写入作用域ID和加载序号
     *
     * @param loaderChain 加载链
     * @param slotId      广告位ID
     */
    public void assignToLoaders(AdLoaderChain loaderChain, String slotId) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadSequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId );
        AdLoader loader = null;
        if (loaderChain != null) {
            // A null chain leaves loader null, so the loop below does nothing.
            loader = loaderChain.head;
        }
        while (loader != null) {
            String label = null;
            // A loader without an ad source keeps a null label, and String.equals returns false
            // for null, so that loader is skipped.
            if (loader.getAdSource() != null) {
                label = loader.getAdSource().getName();
            }
            // 标签匹配时写入追踪信息
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
                loader.trackRequestId = requestId;
                loader.trackSequence = loadSequence;
            }
            // The walk ends when getNextLoader returns null.
            loader = loader.getNextLoader();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519123L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定追踪类到加载器中
     *
     * @param loader 加载器
     */
    public void bindLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519122L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String label = loader.getAdSource().getName();
        // 标签匹配时写入追踪信息，作用域ID取第一个匹配的加载器的ID
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(label)) {
            // Only the first matching loader sets the request ID. Later matches take over that
            // value instead of their own, so all of them share one scope.
            if (requestId == null) {
                requestId = loader.getRequestId();
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadSequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            }
            // This runs for every matching loader, the first one included.
            loader.trackRequestId = requestId;
            loader.trackSequence = loadSequence;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519122L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
