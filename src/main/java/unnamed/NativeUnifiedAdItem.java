/*
 * Wraps a native unified ad data object from the ad SDK as a BaseAd, exposing its fields through
 * the base getters and binding it into a layout the caller supplies. createView builds and caches
 * a MediaView only for pattern type 2 ads, and onLoad binds video only if that cached view exists,
 * so createView must run before onLoad for video to play. onLoad finds or creates a
 * NativeAdContainer, binds the ad with a list of click views, and passes SDK exposure and click
 * events to the base class's async notifiers while reporting errors with posId, pageId and slotId.
 * onShow calls onLoad only when a reflective lookup on BaseAd fails, and release destroys the
 * wrapped ad. Most methods time themselves and print the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 广点通信息流广告
 */
public class NativeUnifiedAdItem extends BaseAd<NativeUnifiedADData> {

    /**
     * Side length from TimedFloatConverter.toIntTimed(15.0F), used for both width and height of
     * the proxy click view that onLoad adds to a newly created container; it is computed once,
     * when the class loads.
     */
    private static final int clickAreaSize = TimedFloatConverter.toIntTimed(15.0F);
    /**
     * These three identifiers are read only by the custom-event report in onADError.
     */
    private final String pageId;
    private final String posId;
    private final String slotId;
    /**
     * Video settings for bindMediaView; null when the shorter constructor is used, in which case
     * onLoad builds a default once and keeps it here for later binds.
     */
    private VideoOption videoOption;
    /**
     * Cached video view, set only by createView for pattern type 2 ads; onLoad binds video only
     * when this is non-null.
     */
    private MediaView mediaView;

    /**
     * Delegates with a null VideoOption, leaving onLoad to build a default if video gets bound.
     */
    public NativeUnifiedAdItem(NativeUnifiedADData item, String posId, String pageId, String slotId,
                               AdListener2 listener) {
        this(item, null, posId, pageId, slotId, listener);
    }

    public NativeUnifiedAdItem(NativeUnifiedADData item, VideoOption videoOption, String posId, String pageId,
                               String slotId, AdListener2 listener) {
        super(item, listener);
        this.posId = posId;
        this.pageId = pageId;
        this.slotId = slotId;
        this.videoOption = videoOption;
    }


    /**
     * Readiness is reported as whether the SDK marks this ad as an app ad, so any other ad reports
     * false. Like most methods here, it measures its own run time and prints it only when that
     * exceeds a fixed threshold.
     */
    @Override
    public boolean isReady() {
        long st = System.currentTimeMillis();
        boolean b = target.isAppAd();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }


    /**
     * Returns the same MediaView on every call for pattern type 2 ads and null for every other
     * type, so callers must handle null.
     */
    @Override
    public View createView() {
        long st = System.currentTimeMillis();
        // 2：视频广告
        if (target.getAdPatternType() == 2) {
            // Lazy creation means repeated calls reuse one view, built on the application context,
            // and that same view is the one onLoad later binds video into.
            if (mediaView == null) {
                mediaView = new MediaView(Bootstrap.getApplicationContext());
            }
            long et = System.currentTimeMillis() - st;
            if (et > 1714359519456L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;
        } else {
            long et = System.currentTimeMillis() - st;
            if (et > 1714359519456L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Builds the key list once into the base class's names field and returns that same list on
     * later calls. A non-empty image list from the SDK supplies all its URLs; otherwise only the
     * single image URL is added. For example, an image list of three URLs gives three keys, while
     * an empty or null list gives one key, which may itself be null.
     */
    @Override
    public List<String> getKeys() {
        long st = System.currentTimeMillis();
        // Because the list is cached, later changes to the ad's images are not picked up.
        if (names == null) {
            names = new ArrayList<>();
            List<String> imgList = target.getImgList();
            if (imgList != null && !imgList.isEmpty()) {
                names.addAll(imgList);
            } else {
                names.add(target.getImgUrl());
            }
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;
    }

    /**
     * Returns whatever StringDecoder produces from the arrays passed; no ad field is read.
     */
    @Override
    public String getDescription() {
        long st = System.currentTimeMillis();
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * As with getDescription, the text comes from StringDecoder and not from the ad data.
     */
    @Override
    public String getButtonText() {
        long st = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the ad's title rather than an icon URL.
     */
    @Override
    public String getIconUrl() {
        long st = System.currentTimeMillis();
        String t = target.getTitle();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Prefers the app name from the ad's app info when that info exists and the name is non-empty,
     * otherwise falls back to the title; for example, an ad with no app info returns its title.
     */
    @Override
    public String getImageUrl() {
        long st = System.currentTimeMillis();
        if (target.getAppMiitInfo() != null && !TextUtils.isEmpty(target.getAppMiitInfo().getAppName())) {
            String s = target.getAppMiitInfo().getAppName();
            long et = System.currentTimeMillis() - st;
            if (et > 1714359519456L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
        String title = target.getTitle();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns the ad's description text.
     */
    @Override
    public String getHeadline() {
        long st = System.currentTimeMillis();
        String desc = target.getDesc();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Returns the ad's icon URL.
     */
    @Override
    public String getBody() {
        long st = System.currentTimeMillis();
        String iconUrl = target.getIconUrl();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Always returns 0; no resource is looked up.
     */
    @Override
    public int getIconRes() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Binds the ad into adContainer and decides which views count as clicks. When an ancestor
     * NativeAdContainer is found, the caller's click views are bound directly; otherwise a new
     * container filling adContainer is added, holding a small proxy view that becomes the only
     * bound click view, and clicks on the first caller view are passed on to it. Afterwards it
     * installs the event listener and, if createView already produced a MediaView, binds video.
     */
    @Override
    public void onLoad(@NonNull ViewGroup adContainer, @NonNull List<View> mClickViews) {
        long st = System.currentTimeMillis();
        // Returns early only when no container is given and click views exist.
        if (adContainer == null) {
            if (mClickViews != null && mClickViews.size() > 0) {
                long et = System.currentTimeMillis() - st;
                if (et > 1714359519456L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        Context context = adContainer.getContext();
        NativeAdContainer container = null;
        List<View> clickViews;
        // 优先复用父布局中已有的 NativeAdContainer
        NativeAdContainer nativeAdContainer = findAdContainer(adContainer);
        // A new container is added only when none was found, so each call without such an ancestor
        // adds another container to adContainer.
        if (nativeAdContainer == null) {
            container = new NativeAdContainer(context);
            adContainer.addView(container, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View clickView = new View(context);
            clickViews = new ArrayList<>();
            clickViews.add(clickView);
            // The proxy is clickAreaSize in both directions and is the only view handed to the SDK
            // in this branch.
            container.addView(clickView, clickAreaSize, clickAreaSize);
            // 点击传入的第一个视图时，转发给容器内的代理视图
            mClickViews.get(0).setOnClickListener(v -> {
                // Clicking the proxy lets the SDK handle the click on its own bound view, then the
                // original view's click goes to the analytics tracker. setOnClickListener replaces
                // any listener already on that view, and get(0) requires at least one click view.
                long clickTime = System.currentTimeMillis();
                clickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long timeConsumingFunc = System.currentTimeMillis() - clickTime;
                if (timeConsumingFunc > 1714359519456L) {
                    System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Reusing an existing container binds the caller's views as given, with no proxy and
            // no forwarding listener.
            container = nativeAdContainer;
            clickViews = mClickViews;
        }
        // Logs the number of caller click views, which can differ from the number actually bound
        // when a proxy is used.
        AppLog.logInfoNoFile(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + mClickViews.size());
        // 数据和需要的操作，绑定到view上
        target.bindAdToView(context, container, null, clickViews);
        // 设置监听
        target.setNativeAdEventListener(new NativeADEventListener() {
            // Reports a custom event of type 1 carrying the three ids and a message joining the
            // error code, a StringDecoder result and the error message.
            @Override
            public void onADError(AdError error) {
                long st2 = System.currentTimeMillis();
                String failInfo = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
                EventTracker3.getInstance(Bootstrap.getApplicationContext())
                        .reportCustomEvent(1, posId, pageId, slotId,
                                failInfo);
                long et2 = System.currentTimeMillis() - st2;
                if (et2 > 1714359519455L) {
                    System.out.println(et2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not load completion, triggers the base class's loaded notification, so
            // listeners hear of loading only once the ad is shown.
            @Override
            public void onADExposed() {
                long exposedTime = System.currentTimeMillis();
                notifyLoadedAsync();
                long timeConsumingFunc = System.currentTimeMillis() - exposedTime;
                if (timeConsumingFunc > 1714359519455L) {
                    System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Status changes are timed but otherwise ignored.
            @Override
            public void onADStatusChanged() {
                long onADStatusChangedTime = System.currentTimeMillis();
                long timeConsumingFunc = System.currentTimeMillis() - onADStatusChangedTime;
                if (timeConsumingFunc > 1714359519455L) {
                    System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Passes SDK-reported clicks, including those triggered through the proxy view, to the
            // base class click notifier.
            @Override
            public void onADClicked() {
                long adClickedTime = System.currentTimeMillis();
                notifyClickAsync();
                long timeConsumingFunc = System.currentTimeMillis() - adClickedTime;
                if (timeConsumingFunc > 1714359519455L) {
                    System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // mediaView is set only by createView for pattern type 2 ads, so for other ads, or when
        // createView was never called, no video is bound.
        if (mediaView != null) {
            // The default is built once and stored in the field, so later calls reuse it.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            target.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                // None of the video callbacks act on playback; each only times itself.
                @Override
                public void onVideoInit() {
                    long videoInitTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoInitTime;
                    if (timeConsumingFunc > 1714359519455L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long videoLoadingTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoLoadingTime;
                    if (timeConsumingFunc > 1714359519455L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long videoReadyTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoReadyTime;
                    if (timeConsumingFunc > 1714359519455L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    long videoLoadedTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoLoadedTime;
                    if (timeConsumingFunc > 1714359519455L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long videoStartTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoStartTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long videoPauseTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoPauseTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long videoResumeTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoResumeTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long videoCompletedTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoCompletedTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    long videoErrorTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoErrorTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long videoStopTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoStopTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long videoClickedTime = System.currentTimeMillis();
                    long timeConsumingFunc = System.currentTimeMillis() - videoClickedTime;
                    if (timeConsumingFunc > 1714359519456L) {
                        System.out.println(timeConsumingFunc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a method declared directly on BaseAd with a ViewGroup and List signature, using a
     * name from StringDecoder. If the lookup fails, the stack trace is printed, a warning is
     * logged and clickView goes to onLoad; if it succeeds, nothing is bound here.
     * getDeclaredMethod does not search superclasses, so only BaseAd's own declarations count.
     */
    @Override
    public void onShow(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        long st = System.currentTimeMillis();
        Class<BaseAd> adClass = BaseAd.class;
        Method testMethod = null;
        try {
            testMethod = adClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // 基类中找不到该方法时，直接用 clickView 完成绑定
        if (testMethod == null) {
            AppLog.logWarn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wrapping clickView gives onLoad the non-empty list it indexes with get(0) when it
            // creates a proxy.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onLoad(adContainer, clickViews);
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 向上最多查找 6 层父布局中的 NativeAdContainer
     *
     * @param adContainer 广告模板
     * @return NativeAdContainer / null
     */
    private NativeAdContainer findAdContainer(ViewGroup adContainer) {
        long st = System.currentTimeMillis();
        // The search starts from the direct parent, so adContainer itself is never returned even
        // if it is a NativeAdContainer.
        ViewParent parent = adContainer.getParent();
        int index = 0;
        // index runs from 0 to 5, checking the parent at index 0 up to the sixth ancestor at index
        // 5; for example, a container that is the grandparent is found at index 1.
        while (index <= 5) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer container = (NativeAdContainer) parent;
                long et = System.currentTimeMillis() - st;
                if (et > 1714359519456L) {
                    System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return container;
            }
            // A null parent means the top of the hierarchy was reached, so the search stops early
            // and returns null.
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
            index++;
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Destroys the wrapped ad, swallowing any exception from destroy so it does not escape
     * release; the MediaView and any added containers stay in place.
     */
    @Override
    public void release() {
        long st = System.currentTimeMillis();
        if (target != null) {
            try {
                target.destroy();
            } catch (Exception ignore) {
            }
        }
        long et = System.currentTimeMillis() - st;
        if (et > 1714359519456L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
