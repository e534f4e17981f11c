/*
 * Adapts a KsNativeAd, held in the inherited target field, to the BaseAd interface. The getters
 * map base-class slots to SDK values: the image URL slot returns the app name, the body returns
 * the app icon URL, the headline returns the ad description, and the icon URL returns the ad
 * source. onShow can fall back to onLoad, which registers the container and views with the SDK so
 * its click and exposure callbacks reach the base class's notify methods. Every method times
 * itself and prints only past a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The field target is the wrapped SDK ad. onShow and onLoad take a ViewGroup parameter also named
 * target that shadows it, so inside them the ad must be reached as this.target.
 */
public class KsNativeAdWrapper extends BaseAd<KsNativeAd> {

    public KsNativeAdWrapper(KsNativeAd target, AdListener2 listener) {
        super(target, listener);
    }

    @Override
    public String getDescription() {
        Long st = System.currentTimeMillis();
        // The SDK's action text is used when present. Null or empty text is replaced by a fixed
        // string, so callers never get an empty description.
        String description = target.getActionDescription();
        // 提示文案不能为空
        if (TextUtils.isEmpty(description)) {
            description = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        // Elapsed milliseconds are compared with a fixed threshold, and only a larger value prints
        // a line. The same check closes every method below.
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return description;
    }

    @Override
    public String getImageUrl() {
        Long st = System.currentTimeMillis();
        // Fills the image URL slot with the SDK's app name.
        String appName = target.getAppName();
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appName;
    }

    @Override
    public List<String> getKeys() {
        Long st = System.currentTimeMillis();
        // The list is built once and cached in names. Later calls return that same list object, so
        // images the SDK reports afterwards are not picked up, and changes a caller makes to the
        // list persist.
        if (names == null) {
            names = new ArrayList<>();
            List<KsImage> imageList = target.getImageList();
            // A null image list leaves names empty but non-null, so it is cached as empty and
            // never rebuilt.
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    names.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> result = names;
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isReady() {
        Long st = System.currentTimeMillis();
        // Ready only when the SDK interaction type is exactly 1; any other type reports false.
        boolean ready = target.getInteractionType() == 1;
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ready;
    }

    @Override
    public void onShow(@NonNull ViewGroup target, @NonNull View view) {
        Long st = System.currentTimeMillis();
        // 检查基类是否声明了 (ViewGroup, List) 参数的方法，没有则直接注册交互
        boolean support = false;
        try {
            // getDeclaredMethod searches only methods declared directly on BaseAd, and the
            // parameter types must be exactly ViewGroup and List.
            BaseAd.class.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), ViewGroup.class, List.class);
            // Reached only if the lookup found the method. Otherwise the exception is printed and
            // support stays false.
            support = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When BaseAd lacks that method, the single shown view is wrapped in a one-element list
        // and registered through onLoad. When the method exists, this method registers nothing.
        if (!support) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            List<View> list = new ArrayList<View>();
            list.add(view);
            onLoad(target, list);
        }
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public View getAdLayout() {

        Long st = System.currentTimeMillis();
        // A fresh play config is made on each call, with sound disabled so the video plays muted.
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        // The video view is created with the application context from Bootstrap rather than a
        // caller-supplied context.
        View videoView = target.getVideoView(Bootstrap.getApplicationContext(), playConfig);
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return videoView;
    }

    @Override
    public void release() {
        // Nothing is released here; the method only runs the timing check.
        Long st = System.currentTimeMillis();
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onLoad(@NonNull ViewGroup target, @NonNull List<View> parent) {
        Long st = System.currentTimeMillis();
        // Registration is skipped entirely when there is no wrapped ad or the view list is null or
        // empty.
        if (this.target != null) {
            if (parent != null && parent.size() > 0) {
                // Without a container, the first view stands in if it is itself a ViewGroup;
                // otherwise its parent is used; a view with no parent leaves the container null.
                // Example: a lone TextView inside a FrameLayout makes the FrameLayout the
                // container. Only the local parameter is reassigned.
                if (target == null) {
                    View v = parent.get(0);
                    if (v instanceof ViewGroup) {
                        target = (ViewGroup) v;
                    } else if (v.getParent() != null) {
                        target = (ViewGroup) v.getParent();
                    } else {
                        target = null;
                    }
                }
                // Every view in the list is passed to the SDK as an interaction view.
                this.target.registerViewForInteraction(target, parent, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        // 点击反馈
                        Long st = System.currentTimeMillis();
                        // Forwards the SDK click to the base class's click notification.
                        notifyClickAsync();
                        Long et = System.currentTimeMillis();
                        Long elapsed = et - st;
                        if (elapsed > 1714359519398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        // 曝光反馈
                        Long st = System.currentTimeMillis();
                        // The SDK exposure callback drives notifyLoadedAsync, so that notification
                        // fires when the ad is shown, not when it is fetched.
                        notifyLoadedAsync();
                        Long et = System.currentTimeMillis();
                        Long elapsed = et - st;
                        if (elapsed > 1714359519398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        Long st = System.currentTimeMillis();
                        Long et = System.currentTimeMillis();
                        Long elapsed = et - st;
                        if (elapsed > 1714359519398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        // Returning false means this wrapper does not take over the download
                        // dialog.
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        // The download-tips show and dismiss callbacks only run the timing check.
                        Long st = System.currentTimeMillis();
                        Long et = System.currentTimeMillis();
                        Long elapsed = et - st;
                        if (elapsed > 1714359519398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        Long st = System.currentTimeMillis();
                        Long et = System.currentTimeMillis();
                        Long elapsed = et - st;
                        if (elapsed > 1714359519398L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
        }
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public String getBody() {
        Long st = System.currentTimeMillis();
        // Fills the body slot with the app icon URL.
        String appIconUrl = target.getAppIconUrl();
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return appIconUrl;
    }

    @Override
    public String getHeadline() {
        Long st = System.currentTimeMillis();
        // Fills the headline slot with the ad description text.
        String adDescription = target.getAdDescription();
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        Long st = System.currentTimeMillis();
        // Fills the icon URL slot with the SDK's ad source value.
        String adSource = target.getAdSource();
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getButtonText() {
        Long st = System.currentTimeMillis();
        // The button text is a fixed string, the same for every ad.
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{});
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return text;
    }

    @Override
    public int getIconRes() {
        Long st = System.currentTimeMillis();
        // Always the Kuaishou ad-tag drawable from this module's resources.
        int iconRes = R.drawable.ygsdk_kuaishou_ad_tag;
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return iconRes;
    }

    public KsNativeAd getAd() {
        Long st = System.currentTimeMillis();
        // Exposes the raw SDK ad for callers that need SDK calls this wrapper does not cover.
        KsNativeAd ad = target;
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ad;
    }

}
