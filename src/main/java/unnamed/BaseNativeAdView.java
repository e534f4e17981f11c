/*
 * Renders one native ad into an inflated layout and then hands that layout to the ad object.
 * Subclasses supply the layout id and the individual views through getters, and any getter that
 * returns null makes the matching rendering step skip. The constructor inflates the layout once
 * and stores it in five fields that all point to the same view. setAdListener, applyExtras and the
 * shake and click setters only store values, so they affect rendering only if called before
 * setNativeDate. setNativeDate reads the listener, the extras' fallback text, shakeEnabled and
 * shakeType once while it fills the views. It then passes the layout and the clickable views to
 * the ad.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseNativeAdView implements AdViewBase {

    public static final boolean DISABLED = false;
    public static final boolean ENABLED = true;

    /**
     * Fallback texts filled by applyExtras. fallbackText prefers title and uses description only
     * when title is empty.
     */
    private String title;
    private String description;
    /**
     * Application context, not the context passed for inflation; getContext returns this one.
     */
    private Context appContext;
    public boolean clickEnabled;
    /**
     * Read only when shakeEnabled is true and getShakeContainer returns null; in that case the
     * value 51 selects the overlay added by showShakeLayer.
     */
    private int shakeType;

    /**
     * Gates all shake handling in setNativeDate and is false until setShakeEnabled is called.
     */
    private boolean shakeEnabled;
    public boolean interactive;

    public boolean autoPlay;

    /**
     * Holds one listener at a time. bindIconListener and setAdListener both overwrite it, so
     * whichever runs last wins.
     */
    public NativeAdListener adListener;

    /**
     * Assigned once in the constructor and never reassigned in this class, like the four aliases
     * below.
     */
    public ViewGroup bannerContainer;
    /** The inflated layout (the views' name for bannerContainer). */
    public ViewGroup rootView;
    /** The same layout (SplashNativeAdView's name). */
    public ViewGroup target;
    /** The same layout (other views' names). */
    public ViewGroup container;
    public ViewGroup adContainer;


    /**
     * Returns null by default, which makes setNativeDate skip the source label entirely; a
     * subclass that shows a label overrides this.
     */
    public TextView getSourceView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The cast is unchecked. The caller's T decides the type, so a mismatch surfaces as
     * ClassCastException where the result is used, not inside this method.
     */
    @Override
    public <T extends ViewGroup> T getBannerContainer2() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = bannerContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) group;
    }

    /**
     * Default null makes setNativeDate fall back to the shakeType check and the overlay drawn over
     * the banner container.
     */
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Default null makes setNativeDate skip loading the main image.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }



    /**
     * Inflates with attachToRoot false, so the layout gets the parent's layout params but is not
     * added to the parent here. getLayoutId, and getBindIconView through bindIconListener, both
     * run here before any subclass constructor body. Overrides of them must therefore not depend
     * on subclass fields.
     */
    public BaseNativeAdView(Context context, ViewGroup parent) {
        appContext = context.getApplicationContext();
        bannerContainer = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        rootView = bannerContainer;
        target = bannerContainer;
        container = bannerContainer;
        adContainer = bannerContainer;
        bindIconListener();
    }


    /**
     * Order is button, banner container, icon, title, description, then the extra click view. Null
     * views are skipped, and a view returned by two getters appears twice.
     */
    public List<View> collectClickableViews() {
        long startTime = System.currentTimeMillis();
        List<View> clickables = new ArrayList<>();
        addIfNotNull(clickables, getButtonView());
        addIfNotNull(clickables, getBannerContainer());
        addIfNotNull(clickables, getIconView());
        addIfNotNull(clickables, getTitleView());
        addIfNotNull(clickables, getDescriptionView());
        addIfNotNull(clickables, getExtraClickView());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickables;
    }


    public void addIfNotNull(List<View> target, View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) target.add(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * When a bind icon view exists, its ImageUrlCallback replaces any listener already set. A
     * later setAdListener call replaces that callback in turn.
     */
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = getBindIconView();
        if (null != iconView) {
            setAdListener(new ImageUrlCallback(iconView));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setAdListener(NativeAdListener listener) {
        long startTime = System.currentTimeMillis();
        adListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public NativeAdListener getAdListener() {
        long startTime = System.currentTimeMillis();
        NativeAdListener listener = adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        long startTime = System.currentTimeMillis();
        this.autoPlay = autoPlay;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setClickEnabled(boolean clickEnabled) {
        long startTime = System.currentTimeMillis();
        this.clickEnabled = clickEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeEnabled(boolean shakeEnabled) {
        long startTime = System.currentTimeMillis();
        this.shakeEnabled = shakeEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setInteractive(boolean interactive) {
        long startTime = System.currentTimeMillis();
        this.interactive = interactive;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setShakeType(int type) {
        long startTime = System.currentTimeMillis();
        this.shakeType = type;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty map leaves title and description unchanged. Otherwise both are overwritten,
     * and a missing key sets that field to null.
     */
    public void applyExtras(Map<String, String> extras) {
        long startTime = System.currentTimeMillis();
        if (null != extras && extras.size() > 0) {
            title = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            description = extras.get(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            AppLog.logDebug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + title + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + description);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the views from the ad in a fixed order and then registers this renderer with the ad.
     * Each view step is skipped when its getter returns null. A null ad returns right after the
     * log line, leaving every view untouched.
     */
    @Override
    public void setNativeDate(BaseAd<?> ad) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(null,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        if (ad == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519287L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        //标题
        TextView titleView = getTitleView();
        if (null != titleView) {
            // resolveTitle uses the ad's getImageUrl value as the title text and falls back to the
            // extras when that value is empty.
            String adTitle = resolveTitle(ad);
            titleView.setText(adTitle);
        }
        //来源
        TextView adView = getSourceView();
        if (null != adView) {
            String sourceLabel = ad.getLabel();
            // An empty or null label hides the view with GONE, so it takes no space, instead of
            // showing blank text.
            if (TextUtils.isEmpty(sourceLabel)) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
                adView.setText(sourceLabel);
            }
        }
        //图标
        if (ad.getIconRes() != 0) {
            ImageView iconView = getLogoView();
            if (null != iconView) {
                iconView.setImageResource(ad.getIconRes());
            }
            ViewUtils.show(iconView);
        } else if (!TextUtils.isEmpty(ad.getAdType())) {
            ImageView iconView = getLogoView();
            if (null != iconView) {
                ImageLoader.getInstance().displayImage(ad.getAdType(), iconView, ImageLoaderHelper.getConfig());
            }
            ViewUtils.show(iconView);
        } else {
            ViewUtils.hide(getLogoView());
        }

        //按钮
        TextView buttonView = getButtonView();
        if (null != buttonView) {
            // The button shows getDescription, while the description view below shows getHeadline
            // through resolveDescription.
            buttonView.setText(ad.getDescription());
        }

        //描述
        TextView descriptionView = getDescriptionView();
        if (null != descriptionView) {
            String desc = resolveDescription(ad);
            descriptionView.setText(desc);
        }

        // The listener may be the ImageUrlCallback installed by bindIconListener, which then
        // receives the bound ad.
        if (null != adListener) {
            adListener.bindAd(ad);
        }

        // A dedicated shake container gets the overlay inflated directly inside it. Without one,
        // only shake type 51 with a banner container present adds a floating overlay over the
        // banner, and any other type adds nothing.
        if (shakeEnabled) {
            ViewGroup container = getShakeContainer();
            if (container != null) {
                LayoutInflater.from(container.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, container, true);
            } else if (shakeType == 51 && getBannerContainer() != null) {
                showShakeLayer();
            }
        }

        ImageView iconContainer = getIconView();
        if (null != iconContainer) {
            // The image URL is getBody first, or the first entry of getKeys when the body is
            // empty. Only a null result hides the view, and it uses INVISIBLE so the layout keeps
            // its space.
            String imageUrl = ad.getBody();

            if (TextUtils.isEmpty(imageUrl)) {
                List<String> images = ad.getKeys();
                if (null != images) {
                    if (images.size() > 0) imageUrl = images.get(0);
                }
            }
            if (null != imageUrl) {
                iconContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, iconContainer, ImageLoaderHelper.getConfig());
            } else {
                iconContainer.setVisibility(View.INVISIBLE);
            }
        }
        ViewGroup adsView = getBannerContainer();
        if (adsView != null) { // views without a banner area (multi-image, icon-only) pass none, as the networks' onLoad expects
        // Stores the layout id and this renderer on the banner view under fixed tag keys, so both
        // can be read back from the view alone.
        adsView.setTag(R.id.tag_layout_id, getLayoutId());
        adsView.setTag(R.id.tag_native_render, this);
        }

        // Clickable views are collected before show and bound after it. setAdLoader runs before
        // show, so the ad already holds this renderer when show is called.
        List<View> clickViewList = collectClickableViews();
        ViewGroup viewGroup = getBannerContainer2();
        ad.setAdLoader(this);
        ad.show(adsView, viewGroup);


        ad.bindClickViews(adsView, clickViewList);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty getImageUrl value falls back to fallbackText, which may itself return an empty
     * value or null.
     */
    private String resolveTitle(BaseAd<?> ad) {
        long startTime = System.currentTimeMillis();
        String title = ad.getImageUrl();
        if (TextUtils.isEmpty(title)) {
            title = fallbackText();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Follows the same pattern as resolveTitle, but with getHeadline as the first choice.
     */
    private String resolveDescription(BaseAd<?> ad) {
        long startTime = System.currentTimeMillis();
        String desc = ad.getHeadline();
        if (TextUtils.isEmpty(desc)) {
            desc = fallbackText();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Example: an empty title with description Sale gives Sale. If both are empty, the description
     * value is returned as is, possibly null.
     */
    private String fallbackText() {
        long startTime = System.currentTimeMillis();
        String text = !TextUtils.isEmpty(title) ? title : description;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = this.appContext;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Measured size and position are not known until layout, so the overlay is added in the first
     * global layout callback. The listener removes itself first, so later layout passes do not add
     * more overlays.
     */
    private void showShakeLayer() {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final ViewGroup container = getBannerContainer();
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStart = System.currentTimeMillis();
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The banner's parent must be a ViewGroup by the time layout happens. The overlay
                // is added to that parent as a sibling, sized to the banner's measured width and
                // height, and moved to the banner's X and Y so it covers the banner.
                ViewGroup group = (ViewGroup) container.getParent();
                // Inflated with attachToRoot false so it can be added just below with explicit
                // size parameters.
                View shakeLayer = LayoutInflater.from(container.getContext()).inflate(R.layout.yg_sdk_layout_shake_layer, group, false);
                group.addView(shakeLayer, new ViewGroup.LayoutParams(
                        container.getMeasuredWidth(),
                        container.getMeasuredHeight()
                ));
                shakeLayer.setX(container.getX());
                shakeLayer.setY(container.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStart;
                if (layoutElapsed > 1714359519287L) {
                    System.out.println(layoutElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519287L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
