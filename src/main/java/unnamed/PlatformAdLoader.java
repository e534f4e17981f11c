/*
 * An AdLoader that never shows anything: it reports its source type as ERROR, and showAd does
 * nothing. load logs the scene, starts a load whose message holds the scene, source ID and
 * platform, and finishes it at once. The constructor fills the source fields from the request and
 * config, so the log message and getSourceInfo still have values when no request is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 不展示广告的加载器，加载时只记录日志并直接结束
 */
public class PlatformAdLoader extends AdLoader {

    /** 广告代码位Id */
    public String sourceId;

    /** 广告平台 */
    public String adPlatform;

    /** 广告产品请求 */
    public AdRequestBase sourceInfo;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param info     原始请求信息
     * @param config   该广告源配置
     * @param listener 外部监听
     * @param adSlot   加载时的广告位
     * @param tagStr   log前缀
     */
    public PlatformAdLoader(
            Context context, AdRequestBase info,
            PositionConfigBean.PositionConfigItem config,
            AdListener2 listener, AdSlot2 adSlot,
            String tagStr) {
        super(context, info, config, listener, adSlot, tagStr);
        // A null request gives an empty source ID and a new TimedChecks as source info, so
        // sourceInfo is non-null after construction. config has no such check and must be
        // non-null.
        sourceId = (info != null) ? info.getPositionCode() : "";
        adPlatform = config.getAdPlatform();
        sourceInfo = ((info != null) ? info : new TimedChecks());
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.ERROR;
    }

    @Override
    public void showAd(Activity activity) {
    }

    @Override
    public AdRequestBase getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public void load() {
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneId);
        startLoad(StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneId
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId
                + StringDecoder.decode(new byte[] {}, new byte[] {}) + adPlatform
                + StringDecoder.decode(new byte[] {}, new byte[] {}));
        finishLoad();
    }

}
