/*
 * Loads a Kuaishou Draw video ad and shows it by adding its view to the slot's container.
 * finishLoad starts the request through runIfSdkReady. The load callback stores the first returned
 * ad and its interaction listener in fields, then reports success or failure to adListener. showAd
 * and createSourceObject read those fields afterwards, so both depend on a successful load having
 * run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手Draw视频广告
 */
public class DrawAdProvider extends KuaishouBidAd {

    /**
     * Null until onDrawAdLoad receives a non-empty list, and only the first ad of that list is
     * kept.
     */
    private KsDrawAd drawAd;
    /**
     * Built in the load callback and attached twice: once right after loading, and again in showAd
     * before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdProvider(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String codeId) {
        super(context, adRequest, positionConfigItem, adListener, adSlot, codeId);
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // 通过反射读取广告模板，取其中第一条广告信息
        Field templateField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can return a non-public field, and setAccessible lets get read it;
        // without it a private field would throw IllegalAccessException.
        templateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) templateField.get(drawAd);
        // Returns the first AdInfo, or null when the template is null or its list is empty.
        AdInfo adInfo = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        return adInfo;
    }

    @Override
    public void finishLoad() {
            // The request is passed as a lambda, so it runs only when runIfSdkReady invokes it.
            runIfSdkReady(() -> requestDrawAd());
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * 将drawview添加到容器
     */
    @Override
    public void showAd(Activity activity) {
            // The null-parent check stops the same draw view being added a second time, which
            // Android's addView rejects with IllegalStateException. The check also skips the show
            // when there is no ad, activity, slot or container.
            if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null
                    && adSlot != null && adSlot.getContainer() != null) {
                drawAd.setAdInteractionListener(interactionListener);
                adSlot.getContainer().addView(drawAd.getDrawView(activity));
            }
    }

    private void requestDrawAd() {
            // The scene comes from the parent's buildScene builder, so the slot settings are
            // decided there.
            KsScene drawScene = buildScene().build();
            KsLoadManager.DrawAdListener drawVideoRequestListener = new KsLoadManager.DrawAdListener() {
                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                        AppLog.logErrorNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // A null list, an empty list and a null first element all take the
                            // no-ad branch.
                            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                                drawAd = adList.get(0);
                                // The ad's media extra info is handed to setRewardExtras before
                                // anyone is told the load succeeded.
                                setRewardExtras(drawAd.getMediaExtraInfo());

                                //绑定交互状态
                                interactionListener = new KsDrawAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            if (adListener != null) {
                                                adListener.onAdClicked();
                                            }
                                    }

                                    @Override
                                    public void onAdShow() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            if (adListener != null) {
                                                adListener.onAdShown();
                                            }
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    }

                                    @Override
                                    public void onVideoPlayError() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    }

                                    @Override
                                    public void onVideoPlayPause() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    }

                                    @Override
                                    public void onVideoPlayResume() {
                                            AppLog.logInfoNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                    }
                                };

                                //设置不同状态监听
                                drawAd.setAdInteractionListener(interactionListener);
                                if (adListener != null) {
                                    // Called only after drawAd and the listener have been stored,
                                    // so a showAd triggered by this callback finds them set.
                                    adListener.onAdLoaded();
                                }
                            } else {
                                // A missing ad is reported twice, as no-ad and as a load failure.
                                notifyNoAd();
                                notifyLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                }

                @Override
                public void onError(int code, String msg) {
                        // The SDK error code and message are logged and then combined into the
                        // failure reason passed to notifyLoadFailed.
                        AppLog.logErrorNoFile(adLogTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        notifyNoAd();
                        notifyLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                }
            };
            //发起Draw广告请求
            KsAdSDK.getLoadManager().loadDrawAd(drawScene, drawVideoRequestListener);
    }
}
