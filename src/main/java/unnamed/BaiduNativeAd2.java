/*
 * Wraps an SDK NativeResponse, held by BaseAd as target, so it can be read through the BaseAd
 * accessors and bound to views the host supplies. Each accessor reads one field of the response or
 * picks a string or image resource. Displaying starts in onShow: it uses reflection to test
 * whether BaseAd declares a view-list method with a decoded name. Only if that method is absent
 * does onShow wrap the single view in a list and call onLoad. onLoad registers the views with the
 * SDK. Its callbacks record the impression on the anchor view and report exposure and clicks back
 * through BaseAd's notifyLoadedAsync and notifyClickAsync.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic argument makes target a NativeResponse, so the SDK calls below need no cast.
 */
public class BaiduNativeAd2 extends BaseAd<NativeResponse> {
    /**
     * Built lazily by getKeys on its first call and kept for the life of the object.
     */
    private List<String> imageUrls;
    public BaiduNativeAd2(NativeResponse nativeResponse, AdListener2 adListener) {
        super(nativeResponse, adListener);
    }


    /**
     * Returns the wrapped response as a plain Object; the exposure callback casts it back to
     * NativeResponse to record the impression.
     */
    public static Object unwrapAd(BaiduNativeAd2 ad) {
        long startTime = System.currentTimeMillis();
        final Object target = ad.target;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return target;
    }


    /**
     * Returns the response's logo URL as it is; it can be null if the SDK gives none.
     */
    @Override
    public String getAdType() {
        long startTime = System.currentTimeMillis();
        final String baiduLogoUrl = target.getBaiduLogoUrl();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return baiduLogoUrl;
    }

    /**
     * Returns the same list instance on every call, so changes a caller makes to it are seen by
     * later callers.
     */
    @Override
    public List<String> getKeys() {
        long startTime = System.currentTimeMillis();
        // The null check keeps the list from being rebuilt, so the SDK's image fields are read
        // only on the first call.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();

            // A single image URL wins over the multi-picture list. For example, an empty image URL
            // and a three-entry multi-picture list give three keys; a set image URL gives one key
            // even if the list is filled; neither gives an empty list, which is cached like any
            // other.
            if (!TextUtils.isEmpty(target.getImageUrl())) {
                imageUrls.add(target.getImageUrl());
            } else if (target.getMultiPicUrls() != null && target.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(target.getMultiPicUrls());
            }
        }
        List<String> result = imageUrls;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return result;
    }

    /**
     * Picks one of two bundled button labels according to isReady, then loads it through the
     * application context from Bootstrap rather than from a view.
     */
    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();

        final int resId;
        // isReady is true only when the action type equals 2; every other action type falls to the
        // detail label.
        if (isReady()) {
            resId = R.string.baidu_ad_btn_ad_download;
        } else {
            resId = R.string.baidu_ad_btn_ad_detail;
        }
        final String result = Bootstrap.getApplicationContext().getResources().getString(resId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return result;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        final String brandName = target.getBrandName();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return brandName;
    }


    /**
     * Compares the SDK's action type with the literal 2, so any other value, including unknown
     * ones, gives false.
     */
    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        final boolean result = target.getAdActionType() == 2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return result;
    }

    /**
     * Returns the response's icon URL.
     */
    @Override
    public String getBody() {
        long startTime = System.currentTimeMillis();
        final String iconUrl = target.getIconUrl();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return iconUrl;
    }

    /**
     * Returns the response's title text.
     */
    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        final String title = target.getTitle();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return title;
    }

    /**
     * Returns the response's description text.
     */
    @Override
    public String getHeadline() {
        long startTime = System.currentTimeMillis();
        final String desc = target.getDesc();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return desc;
    }

    /**
     * Returns a mipmap id bundled with this ad source, not a value from the response.
     */
    @Override
    public int getIconRes() {
        long startTime = System.currentTimeMillis();
        final int ygsdk_baidu_ad_logo = R.mipmap.ygsdk_baidu_ad_logo;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return ygsdk_baidu_ad_logo;
    }

    @Override
    public View createView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return null;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[] {},
                new byte[] {});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518627L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return result;
    }

    /**
     * Expects a non-null container and view; the view becomes the only clickable view if the
     * fallback to onLoad runs.
     */
    @Override
    public void onShow(@NonNull final ViewGroup container, @NonNull final View view) {
        long startTime = System.currentTimeMillis();
        boolean superMethod = false;
        String methodName = StringDecoder.decode(new byte[] {},
                new byte[] {});
        // Only fall back to onLoad when the base class does not declare the list variant
        try {
            // getDeclaredMethod looks only at methods declared directly on BaseAd, not inherited
            // ones. If BaseAd lacks the method, a NoSuchMethodException is thrown; the stack trace
            // is printed and superMethod stays false.
            BaseAd.class.getDeclaredMethod(methodName,
                    ViewGroup.class, List.class);
            superMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!superMethod) {
            AppLog.log(null,
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
            // Wraps the single view in a one-element list so it matches onLoad's signature.
            List<View> list = new ArrayList<>();
            list.add(view);
            this.onLoad(container, list);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }

    /**
     * Registers the clickable views with the SDK. It does nothing when target is null or the list
     * is null or empty, so no callbacks are ever set up in those cases.
     */
    @Override
    public void onLoad(@NonNull final ViewGroup container, @NonNull final List<View> clickableViews) {
        final ViewGroup finalContainer = container;
        final View anchor;
        long startTime = System.currentTimeMillis();
        // The guard also ensures that clickableViews.get(0) below has an element to return.
        if (target != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup parent = finalContainer;
            // The container is annotated non-null but is still checked. When it is null, the
            // parent comes from the first clickable view: the view itself if it is a ViewGroup,
            // otherwise its parent, otherwise null.
            if (container == null) {
                View firstView = clickableViews.get(0);
                if (firstView instanceof ViewGroup) {
                    parent = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    // getParent returns a ViewParent, so this cast requires the parent to be a
                    // ViewGroup.
                    parent = (ViewGroup) firstView.getParent();
                } else {
                    parent = null;
                }
                // anchor is final so the anonymous listener can capture it; in both branches it is
                // the same parent that is registered.
                anchor = parent;
            } else {
                anchor = parent;
            }
            // The same list is passed as both lists of views the SDK takes, so every supplied view
            // is handled alike.
            target.registerViewForInteraction(parent, clickableViews, clickableViews,
                    new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            long startTime = System.currentTimeMillis();
                            // On exposure, logs a decoded message, records the impression on the
                            // anchor view, then notifies BaseAd listeners through
                            // notifyLoadedAsync.
                            AppLog.log(null,
                                    StringDecoder.decode(new byte[] {},
                                            new byte[] {}));
                            ((NativeResponse) unwrapAd(BaiduNativeAd2.this))
                                    .recordImpression(anchor);
                            notifyLoadedAsync();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1714359518619L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[] {},
                                                new byte[] {}));
                            }
                        }

                        @Override
                        public void onAdClick() {
                            // A click only logs a decoded message and forwards to
                            // notifyClickAsync; the SDK itself handles the click action.
                            long startTime = System.currentTimeMillis();
                            AppLog.log(null,
                                    StringDecoder.decode(new byte[] {},
                                            new byte[] {}));
                            notifyClickAsync();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1714359518619L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[] {},
                                                new byte[] {}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            // Exposure failure, status changes and union clicks are accepted but
                            // not forwarded to any BaseAd listener.
                            long startTime = System.currentTimeMillis();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1714359518619L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[] {},
                                                new byte[] {}));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long startTime = System.currentTimeMillis();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1714359518619L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[] {},
                                                new byte[] {}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            long duration = System.currentTimeMillis() - startTime;
                            if (duration > 1714359518619L) {
                                System.out.println(duration +
                                        StringDecoder.decode(new byte[] {},
                                                new byte[] {}));
                            }
                        }
                    });
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518626L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }
}
