/*
 * Turns a raw position-config load result into a simpler callback. A success yields the id of the
 * first configured ad. A failure or an empty config yields an error, unless an ad id was preset
 * with setAdId; then that id is delivered instead. Every outcome reaches the AdRequestCallback
 * through ThreadHelper.runOnMain, and nothing is delivered when the callback is null. setTag and
 * setAdId are read only when a result is handled.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class AdRequestHandler implements LoadCallback {

    /**
     * 广告位代码
     */
    private final String                 positionName;
    /**
     * 结果回调
     */
    private final AdRequestCallback      callback;
    /**
     * 广告标签，用于调试打印
     */
    private       String                 tag;
    /**
     * 广告ID
     */
    private       String                 adId;

    public AdRequestHandler(String positionName, AdRequestCallback callback) {
        this.positionName = positionName;
        this.callback = callback;
    }

    /**
     * 广告位请求失败
     *
     * @param errorCode 错误码
     * @param msg       错误原因
     */
    @Override
    public void onError(int errorCode, String msg) {
        // Logs the failure and reports a custom tracking event with the position and message, then
        // dispatches; a preset adId can still turn this into a success.
        AppLog.logErrorNoFile(tag, positionName + msg);
        /*
        -------广告请求失败-------
         */
        // 广告请求失败通用事件
        EventTracker3.getInstance(Bootstrap.getApplicationContext()).reportCustomEvent(
                3, positionName, "", "", msg);
        dispatchResult(errorCode, msg);
    }

    /**
     * 广告位请求成功
     *
     * @param config 广告位配置
     */
    @Override
    public void onSuccess(PositionConfigBean config) {
        // Only a config with at least one ad entry counts as success; the first entry's id is used
        // and later entries are ignored.
        if (config != null && config.getAdConfig() != null && !config.getAdConfig().isEmpty()) {
            AppLog.logDebug(tag, positionName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // This local shadows the adId field, so a preset fallback id is not consulted on the
            // success path.
            final String adId = config.getAdConfig().get(0).getAdId();

            if (callback != null) {
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdIdReady(adId);
                    }
                });
            }
        } else {
            AppLog.logErrorNoFile(tag, positionName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A null or empty config goes through dispatchResult with code -1, so a preset adId
            // still wins here.
            dispatchResult(-1, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 分发广告位请求结果
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    private void dispatchResult(final int errorCode, final String msg) {
        if (callback != null) {
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // Example: after setAdId("a1"), onError(5, msg) delivers onAdIdReady("a1");
                    // with adId null or "" it delivers onError(5, msg) unchanged.
                    if (TextUtils.isEmpty(adId)) {
                        callback.onError(errorCode, msg);
                    } else {
                        callback.onAdIdReady(adId);
                    }
                }
            });
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public static abstract class AdRequestCallback implements LoadCallback {

        /**
         * Final and empty, so subclasses cannot take the raw config; AdRequestHandler sends them
         * results through onAdIdReady or onError instead.
         */
        @Override
        @Deprecated
        public final void onSuccess(PositionConfigBean config) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        /**
         * 返回对应的配置ID
         *
         * @param adId 广告ID
         */
        public abstract void onAdIdReady(String adId);
    }
}
