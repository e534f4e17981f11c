/*
 * Maps a numeric ad style to a newly built view object in one of two families: createViewChecked
 * returns AdView2 instances and createViewForType returns BannerListener instances, and each falls
 * back to its own default class for any style it does not list. createView and createViewLogged
 * are thin wrappers that call these with isLoading set to true. When isLoading is true and the ad
 * is non-null, isAdEmpty runs first. If the ad has no keys and builds no view of its own, the
 * style is ignored and a fixed class is returned. Every path times itself with
 * System.currentTimeMillis and prints only when the elapsed milliseconds exceed one fixed
 * threshold. The factory keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * 广告视图工厂类，根据样式编号创建不同类型的广告视图
 */
public interface AdViewFactory extends AdFormat {
    /** Makes the view for an ad of the given style (AdController2 passes its own as a lambda). */
    AdView2 create(int adStyle, Context context, ViewGroup container, BaseAd<?> data);

    /**
     * Entry point for the BannerListener family. It always passes isLoading = true, so a non-null
     * ad that isAdEmpty reports as empty gets a NativeAdCardView whatever adStyle says. A null
     * baseAd skips that check and goes straight to the style switch.
     */
    public static BannerListener createView(int adStyle, Context context, ViewGroup root, BaseAd<?> baseAd) {
        long startTime = System.currentTimeMillis();
        // This timing wraps createViewForType, which times itself too, so one slow call may print
        // twice: once from the inner method and once from here.
        BannerListener bannerListener = createViewForType(adStyle, context, root, baseAd, true);
        long costTime = System.currentTimeMillis() - startTime;
        // The same check appears on every return path in this interface. costTime is the
        // wall-clock milliseconds since startTime, and the print runs only when it is greater than
        // the constant. For example, a 2 ms call gives 2 > threshold as false, so nothing prints.
        // A negative costTime from a clock change also skips the print.
        if (costTime > 1714359519295L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bannerListener;
    }

    /**
     * Counterpart of createView for the AdView2 family. It forwards to createViewChecked with
     * isLoading = true, so the empty-ad fallback applies, and its timing includes the inner
     * method's own timing.
     */
    public static AdView2 createViewLogged(int adStyle, Context context, ViewGroup root, BaseAd<?> baseAd) {
        long startTime = System.currentTimeMillis();
        AdView2 result = createViewChecked(adStyle, context, root, baseAd, true);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519295L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses an AdView2 by adStyle. isLoading only gates the empty-ad check. When isLoading is
     * false, baseAd may be null and is then read only by case 4, which null-checks it first. Each
     * branch constructs a new instance, and any unknown style, including 0 or negatives, falls to
     * NativeAdViewBinder2.
     */
    public static AdView2 createViewChecked(int adStyle, Context context, ViewGroup root, BaseAd<?> baseAd, boolean isLoading) {
        long startTime = System.currentTimeMillis();

        // 广告没有可用内容时使用固定样式
        if (isLoading && baseAd != null && isAdEmpty(baseAd)) {
            // For an empty ad with isLoading true, this returns the same class as style 15 before
            // the switch runs, so adStyle has no effect. The && order matters: isAdEmpty is
            // reached only after baseAd is known to be non-null, which its @NonNull parameter
            // relies on.
            AdView2 result = new NativeAdLayoutHolder(context, root);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519295L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }

        // Several styles share one class. Styles 1, 37, 40, 41 and 42 and the default all build
        // NativeAdViewBinder2, and style 15 matches the empty-ad fallback. A style without a case
        // here gets the default class with no error.
        switch (adStyle) {
            case 1:
                // Style 1 is the first of the styles that resolve to NativeAdViewBinder2.
                AdView2 result1 = new NativeAdViewBinder2(context, root);
                long costTime1 = System.currentTimeMillis() - startTime;
                if (costTime1 > 1714359519295L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return result1;

            case 11:
                AdView2 interactionAdView = new InteractionAdView(context, root);
                long costTime2 = System.currentTimeMillis() - startTime;
                if (costTime2 > 1714359519295L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionAdView;

            case 10:
                AdView2 nativeAdViewHolder = new NativeAdViewHolder(context, root);
                long costTime3 = System.currentTimeMillis() - startTime;
                if (costTime3 > 1714359519295L) {
                    System.out.println(costTime3 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdViewHolder;

            case 14:
                AdView2 result2 = new NativeAdView(context, root);
                long costTime4 = System.currentTimeMillis() - startTime;
                if (costTime4 > 1714359519295L) {
                    System.out.println(costTime4 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return result2;

            case 15:
                // This is the same class as the empty-ad fallback above, so style 15 and an empty
                // ad get identical views.
                AdView2 result3 = new NativeAdLayoutHolder(context, root);
                long costTime5 = System.currentTimeMillis() - startTime;
                if (costTime5 > 1714359519295L) {
                    System.out.println(costTime5 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return result3;

            case 13:
                AdView2 cardAdView = new CardAdView(context, root);
                long costTime6 = System.currentTimeMillis() - startTime;
                if (costTime6 > 1714359519295L) {
                    System.out.println(costTime6 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return cardAdView;

            case 23:
                // MarqueeAdView takes a third int argument. Styles 23 and 22 pass 2, while 24 and
                // 21 pass 3, so each pair builds the same object.
                AdView2 nativeAdStyle11View = new MarqueeAdView(context, root, 2);
                long costTime8 = System.currentTimeMillis() - startTime;
                if (costTime8 > 1714359519295L) {
                    System.out.println(costTime8 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle11View;

            case 24:
                // Passes 3, exactly as case 21 below does.
                AdView2 nativeAdStyle11View2 = new MarqueeAdView(context, root, 3);
                long costTime9 = System.currentTimeMillis() - startTime;
                if (costTime9 > 1714359519295L) {
                    System.out.println(costTime9 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle11View2;

            case 21:
                // Declared as MarqueeAdView rather than AdView2, but the returned object is the
                // same as for style 24.
                MarqueeAdView marqueeAdView = new MarqueeAdView(context, root, 3);
                long costTime10 = System.currentTimeMillis() - startTime;
                if (costTime10 > 1714359519295L) {
                    System.out.println(costTime10 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return marqueeAdView;

            case 22:
                // Passes 2, exactly as case 23 above does.
                MarqueeAdView marqueeAdView2 = new MarqueeAdView(context, root, 2);
                long costTime11 = System.currentTimeMillis() - startTime;
                if (costTime11 > 1714359519295L) {
                    System.out.println(costTime11 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return marqueeAdView2;

            case 35:
                AdView2 newsImageAdView = new NewsImageAdView(context, root);
                long costTime13 = System.currentTimeMillis() - startTime;
                if (costTime13 > 1714359519295L) {
                    System.out.println(costTime13 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsImageAdView;

            case 57:
                // The local variable has the same name as the imported class, but after new the
                // name is read as a type, so the imported class is what gets constructed.
                AdView2 NativeAdStyle29 = new NativeAdStyle29(context, root);
                long costTime14 = System.currentTimeMillis() - startTime;
                if (costTime14 > 1714359519295L) {
                    System.out.println(costTime14 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return NativeAdStyle29;

            case 55:
                AdView2 nativeStyleTemplate = new NativeAdTemplate(context, root);
                long costTime16 = System.currentTimeMillis() - startTime;
                if (costTime16 > 1714359519295L) {
                    System.out.println(costTime16 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeStyleTemplate;

            case 56:
                AdView2 nativeAdStyleTemplate = new NativeAdViewHolder2(context, root);
                long costTime17 = System.currentTimeMillis() - startTime;
                if (costTime17 > 1714359519295L) {
                    System.out.println(costTime17 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyleTemplate;

            case 39:
                AdView2 nativeAdRenderer = new NativeAdRenderer(context, root);
                long costTime20 = System.currentTimeMillis() - startTime;
                if (costTime20 > 1714359519295L) {
                    System.out.println(costTime20 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdRenderer;

            case 49:
                AdView2 newsSingleImgAdView2 = new NewsSingleImgAdView2(context, root);
                long costTime21 = System.currentTimeMillis() - startTime;
                if (costTime21 > 1714359519295L) {
                    System.out.println(costTime21 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsSingleImgAdView2;

            case 40:
                // Styles 40, 41 and 42 build the same NativeAdViewBinder2 as style 1 and the
                // default, with no extra argument to tell them apart.
                AdView2 nativeAdStyle40View = new NativeAdViewBinder2(context, root);
                long costTime22 = System.currentTimeMillis() - startTime;
                if (costTime22 > 1714359519295L) {
                    System.out.println(costTime22 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle40View;

            case 41:
                AdView2 nativeAdStyle41View = new NativeAdViewBinder2(context, root);
                long costTime37 = System.currentTimeMillis() - startTime;
                if (costTime37 > 1714359519295L) {
                    System.out.println(costTime37 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle41View;

            case 43:
                AdView2 adStyleDefault = new AdStyleDefault(context, root);
                long costTime23 = System.currentTimeMillis() - startTime;
                if (costTime23 > 1714359519295L) {
                    System.out.println(costTime23 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return adStyleDefault;

            case 42:
                AdView2 nativeAdStyle42View = new NativeAdViewBinder2(context, root);
                long costTime24 = System.currentTimeMillis() - startTime;
                if (costTime24 > 1714359519295L) {
                    System.out.println(costTime24 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle42View;

            case 44:
                AdView2 wallAdView = new VideoListAdView(context, root);
                long costTime25 = System.currentTimeMillis() - startTime;
                if (costTime25 > 1714359519295L) {
                    System.out.println(costTime25 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return wallAdView;

            case 45:
                AdView2 newsNativeAdView = new NewsNativeAdView(context, root);
                long costTime26 = System.currentTimeMillis() - startTime;
                if (costTime26 > 1714359519295L) {
                    System.out.println(costTime26 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsNativeAdView;

            case 34:
                AdView2 newsStyle12NativeAdView = new NewsStyle12NativeAdView(context, root);
                long costTime27 = System.currentTimeMillis() - startTime;
                if (costTime27 > 1714359519295L) {
                    System.out.println(costTime27 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsStyle12NativeAdView;

            case 4:
                // Style 4 picks by key count. A non-null ad whose getKeys() has two or more
                // entries gets MultiImageNativeAdView, while a null ad, null keys or a single key
                // falls to NewsAdView. For example, 3 keys gives 3 > 1, so the multi-image view is
                // built; 1 key gives NewsAdView. The null checks come first, so size() is never
                // called on a null list.
                if (baseAd != null && baseAd.getKeys() != null && baseAd.getKeys().size() > 1) {
                    AdView2 nativeAdView2 = new MultiImageNativeAdView(context, root);
                    long costTime28 = System.currentTimeMillis() - startTime;
                    if (costTime28 > 1714359519295L) {
                        System.out.println(costTime28 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return nativeAdView2;
                } else {
                    // This is the same class as style 3, so style 4 with fewer than two keys gets
                    // the same view as style 3.
                    AdView2 newsAdView2 = new NewsAdView(context, root);
                    long costTime29 = System.currentTimeMillis() - startTime;
                    if (costTime29 > 1714359519295L) {
                        System.out.println(costTime29 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return newsAdView2;
                }

            case 3:
                // Style 3 always gets NewsAdView whatever the key count, unlike style 4.
                AdView2 newsAdView3 = new NewsAdView(context, root);
                long costTime30 = System.currentTimeMillis() - startTime;
                if (costTime30 > 1714359519295L) {
                    System.out.println(costTime30 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsAdView3;

            case 47:
                AdView2 nativeAdStyle25Holder = new AdStyleView(context, root);
                long costTime31 = System.currentTimeMillis() - startTime;
                if (costTime31 > 1714359519295L) {
                    System.out.println(costTime31 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle25Holder;

            case 46:
                AdView2 nativeAd24View = new NativeAd24View(context, root);
                long costTime32 = System.currentTimeMillis() - startTime;
                if (costTime32 > 1714359519295L) {
                    System.out.println(costTime32 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAd24View;

            case 48:
                AdView2 nativeAdStyle48View = new NativeAdStyle28View(context, root);
                long costTime38 = System.currentTimeMillis() - startTime;
                if (costTime38 > 1714359519295L) {
                    System.out.println(costTime38 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle48View;

            case 38:
                AdView2 singleImageNativeAdView2 = new SingleImageNativeAdView(context, root);
                long costTime33 = System.currentTimeMillis() - startTime;
                if (costTime33 > 1714359519295L) {
                    System.out.println(costTime33 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return singleImageNativeAdView2;

            case 37:
                // Style 37 also resolves to NativeAdViewBinder2.
                AdView2 nativeAdStyle15View = new NativeAdViewBinder2(context, root);
                long costTime34 = System.currentTimeMillis() - startTime;
                if (costTime34 > 1714359519295L) {
                    System.out.println(costTime34 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeAdStyle15View;

            case 36:
                AdView2 newsSingleImgAdView3 = new NewsSingleImgAdView(context, root);
                long costTime35 = System.currentTimeMillis() - startTime;
                if (costTime35 > 1714359519295L) {
                    System.out.println(costTime35 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return newsSingleImgAdView3;

            default:
                // This is the fallback for any unlisted style, for example 2, 5 or 12. Styles that
                // belong to createViewForType, such as 17, also land here if passed to this
                // method.
                AdView2 defaultNativeAdView = new NativeAdViewBinder2(context, root);
                long costTime36 = System.currentTimeMillis() - startTime;
                if (costTime36 > 1714359519295L) {
                    System.out.println(costTime36 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return defaultNativeAdView;
        }
    }

    /**
     * Chooses a BannerListener by adStyle, behind the same isLoading and empty-ad gate as
     * createViewChecked but with a different fallback class. None of its case numbers overlap with
     * createViewChecked's, so a style passed to the wrong method yields that method's default and
     * raises no error.
     */
    public static BannerListener createViewForType(int adStyle, Context context, ViewGroup root, BaseAd<?> baseAd, boolean isLoading) {
        long startTime = System.currentTimeMillis();

        // 广告没有可用内容时使用固定样式
        if (isLoading && baseAd != null && isAdEmpty(baseAd)) {
            // An empty ad gets NativeAdCardView, the same class style 16 produces, returned before
            // the switch runs.
            BannerListener bannerListener = new NativeAdCardView(context, root);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519295L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return bannerListener;
        }

        // Styles 9 and 19 both build InteractionAdView3, style 16 matches the empty-ad fallback,
        // and any unlisted style gets InteractionAdView2.
        switch (adStyle) {
            case 17:
                BannerListener interactionAdView4 = new InteractionAdView4(context, root);
                long costTime1 = System.currentTimeMillis() - startTime;
                if (costTime1 > 1714359519295L) {
                    System.out.println(costTime1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionAdView4;

            case 18:
                BannerListener interactionView = new InteractionViewHolder(context, root);
                long costTime2 = System.currentTimeMillis() - startTime;
                if (costTime2 > 1714359519295L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionView;

            case 19:
                BannerListener interactionAdView3 = new InteractionAdView3(context, root);
                long costTime3 = System.currentTimeMillis() - startTime;
                if (costTime3 > 1714359519295L) {
                    System.out.println(costTime3 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionAdView3;

            case 20:
                BannerListener nativeInteractionView = new StripAdView(context, root);
                long costTime4 = System.currentTimeMillis() - startTime;
                if (costTime4 > 1714359519295L) {
                    System.out.println(costTime4 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeInteractionView;

            case 50:
                BannerListener modalAdView = new RoundedBannerAdTemplate(context, root);
                long costTime5 = System.currentTimeMillis() - startTime;
                if (costTime5 > 1714359519295L) {
                    System.out.println(costTime5 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return modalAdView;

            case 26:
                BannerListener nativeSceneAdView = new NativeSceneAdView(context, root);
                long costTime6 = System.currentTimeMillis() - startTime;
                if (costTime6 > 1714359519295L) {
                    System.out.println(costTime6 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeSceneAdView;

            case 25:
                BannerListener interactionBannerView = new InteractionBannerView(context, root);
                long costTime7 = System.currentTimeMillis() - startTime;
                if (costTime7 > 1714359519295L) {
                    System.out.println(costTime7 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionBannerView;

            case 33:
                BannerListener nativeInteractionAdView3 = new NativeInteractionAdView3(context, root);
                long costTime8 = System.currentTimeMillis() - startTime;
                if (costTime8 > 1714359519295L) {
                    System.out.println(costTime8 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeInteractionAdView3;

            case 9:
                // Style 9 builds the same class as style 19 above.
                BannerListener boxAdView = new InteractionAdView3(context, root);
                long costTime9 = System.currentTimeMillis() - startTime;
                if (costTime9 > 1714359519295L) {
                    System.out.println(costTime9 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return boxAdView;

            case 6:
                BannerListener nativeInteractionAdView = new NativeInteractionAdView(context, root);
                long costTime10 = System.currentTimeMillis() - startTime;
                if (costTime10 > 1714359519295L) {
                    System.out.println(costTime10 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeInteractionAdView;

            case 7:
                BannerListener nativeInteractionAdView2 = new NativeInteractionAdView2(context, root);
                long costTime11 = System.currentTimeMillis() - startTime;
                if (costTime11 > 1714359519295L) {
                    System.out.println(costTime11 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return nativeInteractionAdView2;

            case 8:
                BannerListener interactionAdStyle8View = new InteractionNativeAdView(context, root);
                long costTime12 = System.currentTimeMillis() - startTime;
                if (costTime12 > 1714359519295L) {
                    System.out.println(costTime12 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return interactionAdStyle8View;

            case 16:
                // This is the same class as the empty-ad fallback at the top of this method.
                BannerListener cardAdView2 = new NativeAdCardView(context, root);
                long costTime13 = System.currentTimeMillis() - startTime;
                if (costTime13 > 1714359519295L) {
                    System.out.println(costTime13 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return cardAdView2;

            default:
                // This is the default for every style not listed here; for example, 0, 1 or 4 all
                // give InteractionAdView2.
                BannerListener defaultInteractionAdView = new InteractionAdView2(context, root);
                long costTime14 = System.currentTimeMillis() - startTime;
                if (costTime14 > 1714359519295L) {
                    System.out.println(costTime14 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return defaultInteractionAdView;
        }
    }


    /**
     * An ad counts as empty only when both sources of content are absent: its keys are null or an
     * empty list, and createView() returns null. Both callers check for null before calling this.
     */
    private static boolean isAdEmpty(@NonNull BaseAd<?> baseAd) {
        long startTime = System.currentTimeMillis();
        // Because && short-circuits, createView() is called only when the keys are null or empty.
        // An ad with 2 keys returns false without createView() ever being called. Empty keys with
        // a non-null createView() also give false, so that ad still goes through the style switch.
        boolean empty = (baseAd.getKeys() == null || baseAd.getKeys().isEmpty())
                && baseAd.createView() == null;
        long costTime = System.currentTimeMillis() - startTime;
        // This uses the same threshold check as the factory methods. Because it measures the call
        // to createView(), a slow call here may print and then print again in the calling method.
        if (costTime > 1714359519295L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return empty;
    }


}
