/*
 * Adapts one Baidu NativeResponse to BaseAd. The getters map fields of the response onto BaseAd's
 * text, image and icon slots. createView builds a video view only for video responses. onLoad
 * registers the container and views with the SDK so that exposure and click callbacks become
 * BaseAd notifications. onShow falls back to onLoad with a single view when its reflective lookup
 * on BaseAd fails. Per-instance state is the context, the lazily built nativeView and the cached
 * key list; nearly every method also times itself and prints past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class FeedAdHolder extends BaseAd<NativeResponse> {
    /**
     * Set by the constructor through setContext; createView returns null for a video ad while this
     * is null.
     */
    private Context context;
    /**
     * Created by the first createView of a video ad and returned by every later call, so one
     * holder renders at most one XNativeView.
     */
    public XNativeView nativeView;

    public FeedAdHolder(Context context, NativeResponse target, AdListener2 adListener2) {
        super(target, adListener2);
        setContext(context);
    }

    /**
     * Static accessor the anonymous listener in onLoad uses to reach target of the enclosing
     * instance.
     */
    public static Object targetOf(FeedAdHolder ad) {
        long currentTimeMillis = System.currentTimeMillis();
        Object target = ad.target;
        // Elapsed milliseconds of the call; the print below runs only when they exceed the fixed
        // constant, and the returned value never depends on it. The same pattern closes most
        // methods here.
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

    @Override
    public void onShow(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        try {
            // Looks up a declared BaseAd method with ViewGroup and List parameters by its decoded
            // name; finding it sets z and skips the fallback.
            BaseAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback when the lookup failed: the single view is wrapped in a one-element list and
        // registered through onLoad with the same container.
        if (!z) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            onLoad(viewGroup, arrayList);
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        // Only times itself; nativeView, context and target are kept as they are.
        long currentTimeMillis = System.currentTimeMillis();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBaiduLogoUrl is called twice, once for the log line and once for the returned value.
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.target.getBaiduLogoUrl());
        String baiduLogoUrl = this.target.getBaiduLogoUrl();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public View createView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only responses with a non-empty video URL and a positive duration get a view; any other
        // response is logged and null is returned.
        if (!TextUtils.isEmpty(this.target.getVideoUrl()) && this.target.getDuration() > 0) {
            // An XNativeView needs a context, so without one the call logs a warning and returns
            // null.
            if (this.context == null) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359518621L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // Built once and reused, so callers should not add the returned view to a second
            // parent, since an Android view can have only one parent.
            if (this.nativeView == null) {
                XNativeView xNativeView = new XNativeView(this.context);
                this.nativeView = xNativeView;
                // Progress bar is shown, gray on a black track, one dp high.
                xNativeView.setShowProgress(true);
                this.nativeView.setProgressBarColor(Color.GRAY);
                this.nativeView.setProgressBackgroundColor(Color.BLACK);
                this.nativeView.setProgressHeightInDp(1);
                // The response is bound before render, so render draws this ad.
                this.nativeView.setNativeItem(this.target);
                this.nativeView.render();
            }
            XNativeView xNativeView2 = this.nativeView;
            final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1714359518621L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xNativeView2;
        }
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1714359518621L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getKeys() {
        long currentTimeMillis = System.currentTimeMillis();
        // Filled on the first call and cached in names; later calls return the same list even if
        // the response changes.
        if (this.names == null) {
            this.names = new ArrayList<>();
            // A single image URL wins; the multi-picture list is used only when it is empty. For
            // example, an empty image URL with three multi-picture URLs gives three entries. With
            // neither, an empty list is cached.
            if (!TextUtils.isEmpty(this.target.getImageUrl())) {
                this.names.add(this.target.getImageUrl());
            } else if (((NativeResponse) this.target).getMultiPicUrls() != null && ((NativeResponse) this.target).getMultiPicUrls().size() > 0) {
                this.names.addAll(((NativeResponse) this.target).getMultiPicUrls());
            }
        }
        List<String> list = this.names;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the download label when isReady is true, otherwise the detail label, read from the
        // application's resources on each call.
        String string = Bootstrap.getApplicationContext().getResources().getString(isReady() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = this.target.getBrandName();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    public void setContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.context = context;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoad(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        // impressionView is the view later given to recordImpression; it follows viewGroup
        // whenever the container below is replaced.
        View impressionView = viewGroup;
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is registered without a target or at least one view; in that case the method
        // only times itself.
        if (this.target != null && list != null && list.size() > 0) {
            // Without a container, fall back to the first view or its parent
            if (viewGroup == null) {
                // With no container, the first view stands in: the view itself if it is a
                // ViewGroup, else its parent. For example, a TextView inside a LinearLayout
                // registers the LinearLayout.
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                    impressionView = viewGroup;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                    impressionView = viewGroup;
                } else {
                    // A detached view that is not a group leaves both null, and registration still
                    // goes ahead with a null container.
                    viewGroup = null;
                    impressionView = null;
                }
            }
            // Final copy so the anonymous listener can capture the impression view chosen above;
            // the same list serves as both registration lists.
            final View exposedView = impressionView;
            ((NativeResponse) this.target).registerViewForInteraction(viewGroup, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    // On exposure, the impression is recorded against the chosen view before
                    // BaseAd's loaded notification is sent.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) FeedAdHolder.targetOf(FeedAdHolder.this)).recordImpression(exposedView);
                    FeedAdHolder.this.notifyLoadedAsync();
                    final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1714359518619L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    // A status change is only logged and triggers no notification.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1714359518619L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A click becomes BaseAd's click notification; the union click below is only
                    // logged.
                    FeedAdHolder.this.notifyClickAsync();
                    final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1714359518619L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1714359518619L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    // The failure code i is not used and no notification is sent.
                    long currentTimeMillis2 = System.currentTimeMillis();
                    final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1714359518619L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.target.getTitle();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when the response's action type is 2; getDescription uses this to choose its
        // label.
        boolean z = this.target.getAdActionType() == 2;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // Read straight from the response on every call, with no caching.
        String iconUrl = this.target.getIconUrl();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getHeadline() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = this.target.getDesc();
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public int getIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // One fixed mipmap resource, the same for every response.
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // The text comes from StringDecoder alone and does not depend on the response.
        String debugReason = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518621L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugReason;
    }
}
