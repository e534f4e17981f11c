/*
 * Fills a ViewGroup with ad content. onResultReady either adds the view the ad creates, or adds an
 * ImageView and loads a bitmap into it through Universal Image Loader from the ad's first key.
 * Image path: onResultReady → loadImage → displayImage → ImageLoader; the completion callback is
 * posted to the container, and applyBitmap then sets the container height from the bitmap's
 * proportions. For a created view, videoMode picks fitHeightOnLayout (resizes the container) or
 * fitAspectRatio (resizes the video view). callCount, layoutListenerAdded and layoutCounter are
 * per-instance guards that keep loading and the deferred re-measure to a single pass each.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerImageHolder extends AspectScale {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{  }, new byte[]{  });

    /**
     * Receives the image or video view and is the view whose height is rewritten; every path
     * dereferences it except the null check at the top of onResultReady.
     */
    public ViewGroup container;
    /**
     * Set from the ad's first key in onResultReady before loadImage runs; displayImage skips
     * loading while it is null or empty.
     */
    private String imageUrl;

    /**
     * Read when a bitmap is applied and when fitHeightOnLayout's listener fires, not when it is
     * set, so it must be set before those callbacks run.
     */
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;

    /**
     * Read only inside onResultReady: 0 selects fitHeightOnLayout, 1 selects fitAspectRatio, and
     * any other value adds the view without resizing.
     */
    @VideoMode
    private int videoMode = 0;
    /**
     * Set the first time applyBitmap sees a zero-width container, so at most one layout-change
     * listener is ever attached per instance.
     */
    private boolean layoutListenerAdded = false;
    /**
     * Shared by layout-change callbacks; getAndIncrement returning 0 lets only the first callback
     * re-run applyBitmap.
     */
    private final AtomicInteger layoutCounter = new AtomicInteger(0);

    public BannerImageHolder(ViewGroup container) {
        this(container, false);
    }

    /**
     * When true, createImageView builds a circular RoundImageView, ahead of both corner settings.
     */
    private boolean autoCircle;

    public BannerImageHolder(ViewGroup container, boolean isAutoCircle) {
        this(container, isAutoCircle, -1);
    }

    public BannerImageHolder(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    /**
     * Set only by the four-corner constructor; createImageView uses the per-corner values only
     * when autoCircle is false and cornerRadius is not positive.
     */
    private boolean customCorner;
    private int cornerTopLeft;

    private int cornerTopRight;

    private int cornerBottomRight;

    private int cornerBottomLeft;

    /**
     * A value of -1 (or 0) means no uniform radius; only values above 0 select setCusCorner with a
     * single radius.
     */
    private int cornerRadius;

    /**
     * All other constructors except the four-corner one delegate here; customCorner stays false,
     * so rounding comes from autoCircle or a positive cornerRadius.
     */
    public BannerImageHolder(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;

        this.callCount = 0;
    }

    /**
     * The parameters arrive as top-left, bottom-right, bottom-left, top-right, but createImageView
     * passes them to setCusCorner as top-left, top-right, bottom-right, bottom-left; keep both
     * orders in mind when adding callers.
     */
    public BannerImageHolder(ViewGroup container, int cornerTopLeft, int cornerBottomRight, int cornerBottomLeft, int cornerTopRight) {
        this.container = container;
        this.autoCircle = false;
        customCorner = true;
        cornerRadius = -1;

        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;

        this.callCount = 0;
    }

    /**
     * Counts loadImage calls for the life of the instance and is never reset, so a holder can
     * issue at most one image request.
     */
    private int callCount;

    // Only the first call actually starts loading; later calls (e.g. retries after a failure) are ignored.
    private void loadImage(SimpleImageLoadingListener imageLoadListener) {
        long cus$threadStart = System.currentTimeMillis();
        // Incremented before the check, so the first call sees 1 and proceeds, and every later
        // call, including the one from onLoadingFailed, sees 2 or more and returns.
        callCount++;

        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + callCount);
        if (callCount > 1) {
            AppLog.logErrorNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }));

            long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
            if (cus$threadDelay > 1714359519284L) {
                System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
            }
            return;
        }

        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        // Passes the same listener on to ImageLoader, so its callbacks fire for this single
        // request.
        displayImage(imageLoadListener);

        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }



    public void setImageStyle(@ImageStyle int imageStyle) {
        long cus$threadStart = System.currentTimeMillis();
        this.imageStyle = imageStyle;
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Picks the view type in a fixed precedence: autoCircle first, then a positive cornerRadius,
     * then customCorner, otherwise a plain ImageView. For example, autoCircle true with
     * cornerRadius 12 still yields a circle.
     */
    public ImageView createImageView() {
        long cus$threadStart = System.currentTimeMillis();
        ImageView imageView;
        if (autoCircle) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (cornerRadius > 0) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerRadius);
            imageView = roundImageView;
        } else if (customCorner) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(container.getContext());
        }
        // CENTER_CROP is the default; applyBitmap switches to FIT_XY when it sizes the container
        // to the bitmap's own ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return imageView;
    }

    /**
     * Resizes the video view itself rather than the container, then asks the container to lay out
     * again. The listener stays attached until a pass actually changes the size, so it keeps
     * checking every layout while the computed size already matches.
     */
    public void fitAspectRatio(final View target) {
        long cus$threadStart = System.currentTimeMillis();
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long cus$threadStart = System.currentTimeMillis();

                // A MediaViewLayout is measured and resized through its inner video view; the
                // listener and background colour stay on the outer target.
                View videoView = target;
                if (videoView instanceof MediaViewLayout) {
                    videoView = ((MediaViewLayout) videoView).getVideoView();
                }
                int vw = videoView.getWidth();
                int vh = videoView.getHeight();
                // Before the first measure the size is zero; returning here leaves the listener
                // attached for a later pass and avoids dividing by zero.
                if (vw == 0 || vh == 0) {
                    long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                    if (cus$threadDelay > 1714359519283L) {
                        System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                    }

                    return;
                }

                // Example: a 1920x1080 video gives ratio 1.777…; since it is wider than tall,
                // finalRatio keeps it and landscape becomes false.
                double ratio = vw / (double) vh;
                boolean landscape = true;
                double finalRatio = ratio;

                // Square or taller views use the float value of 16/9 as finalRatio and keep
                // landscape true, so only they get the background colour below.
                if (vh < vw) {
                    landscape = false;
                } else {
                    finalRatio = 1.7777777910232544;
                }

                int cw = container.getWidth();
                int ch = container.getHeight();

                // Height comes from the container width and finalRatio, and width from that height
                // and the measured ratio. For a 720x1280 video in a 1080-wide container: hh =
                // (int)(1080/1.7778) = 607 and ww = (int)(607*0.5625) = 341.
                int hh = (int) ((float) cw / finalRatio);
                int ww = (int) ((float) hh * ratio);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + vw + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + vh);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + cw + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + ch);
                // Only when the computed size differs from the container's current size are the
                // params changed and the listener removed.
                if (hh != ch || ww != cw) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + ch + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + hh);
                    videoView.getLayoutParams().height = hh;
                    // A width of 0 would hide the view, so the width param is left untouched in
                    // that case.
                    if (ww != 0) {
                        videoView.getLayoutParams().width = ww;
                    }
                    if (landscape) {
                        target.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{  }, new byte[]{  })));
                    }

                    container.requestLayout();

                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                if (cus$threadDelay > 1714359519283L) {
                    System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                }
            }
        });

        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    public void setVideoMode(@VideoMode int videoMode) {
        long cus$threadStart = System.currentTimeMillis();
        this.videoMode = videoMode;
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Entry point for a loaded ad: returns without changes when the container or ad is null, or
     * when the ad gives neither a view nor any key.
     */
    @Override
    public void onResultReady(BaseAd<?> ad) {
        long cus$threadStart = System.currentTimeMillis();

        if (container == null || ad == null) {
            long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
            if (cus$threadDelay > 1714359519284L) {
                System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
            }

            return;
        }

        // A non-null view from the ad takes the video branch; null falls back to loading an image
        // from the ad's keys.
        View video = ad.createView();
        if (video == null) {
            List<String> keyList = ad.getKeys();
            if (keyList == null || keyList.size() == 0) {
                long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                if (cus$threadDelay > 1714359519284L) {
                    System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                }
                return;
            }

            final ImageView imageView = createImageView();
            // Only the first key is used as the image URL; further keys are ignored.
            imageUrl = keyList.get(0);
            AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + imageUrl);

            loadImage(new SimpleImageLoadingListener() {
                // Uses the ImageView created in onResultReady, not the view parameter of the
                // loader callbacks.
                private void onBitmapReady(final Bitmap bitmap, final ImageView imageView) {
                    long cus$threadStart = System.currentTimeMillis();

                    BannerImageHolder.this.applyBitmap(bitmap, imageView);

                    long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                    if (cus$threadDelay > 1714359519283L) {
                        System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                    }
                }



                // Goes back through loadImage, whose call counter already exceeds 1 here, so no
                // second request is made.
                @Override
                public void onLoadingFailed(String request, View view, FailReason failReason) {
                    long cus$threadStart = System.currentTimeMillis();

                    BannerImageHolder.loadImageOn(BannerImageHolder.this, this);
                    long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                    if (cus$threadDelay > 1714359519283L) {
                        System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                    }
                }

                @Override
                public void onLoadingComplete(String request, View view, Bitmap bitmap) {
                    long cus$threadStart = System.currentTimeMillis();
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }));

                    // Posting to the container defers applyBitmap to the container's UI thread
                    // queue, where it may touch layout params and the ImageView.
                    container.post(() -> {
                                onBitmapReady(bitmap, imageView);
                            }
                    );
                    long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                    if (cus$threadDelay > 1714359519283L) {
                        System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                    }
                }
            });


            // The ImageView is added at once, before the bitmap arrives, so the container holds an
            // empty view until applyBitmap fills it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // A View may have only one parent; detaching it first lets addView accept a view the
            // ad has already attached elsewhere.
            ViewUtils.removeFromParent(video);
            container.addView(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (videoMode == 0) {
                fitHeightOnLayout(video);
            } else if (videoMode == 1) {
                fitAspectRatio(video);
            }
        }

        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Sizes the container from its measured width and the bitmap, then shows the bitmap. When the
     * width is still 0, it defers the sizing to the ImageView's first layout change and shows the
     * bitmap right away.
     */
    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
        long cus$threadStart = System.currentTimeMillis();

        AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int containerWidth = container.getWidth();
        if (containerWidth != 0) {
            // The 16:9 height: for a 1080-wide container, (int)(1080/1.7777778f) = 607.
            int containerHeightFit169 = (int) (containerWidth / 1.7777778f);
            double rateBmp = bmpWidth / (double) bmpHeight;
            int containerHeightExpect = containerHeightFit169;
            // A non-default style, or a bitmap wider than 0.8 of its height, sizes the container
            // to the bitmap's own ratio and stretches it with FIT_XY. Example: 1000x1000 gives
            // rate 1.0 and height 1080; with the default style, 800x1200 gives rate 0.667 and
            // stays at 607 with CENTER_CROP.
            if (imageStyle != DEFAULT_STYLE || rateBmp > 0.8) {
                containerHeightExpect = (int) (containerWidth / rateBmp);

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerHeightExpect);
            } else {
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerHeightFit169);
            }
            AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + bmpWidth + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + bmpHeight + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerWidth + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerHeightExpect);

            // The height param is always written, but requestLayout is called only when the result
            // differs from the 16:9 height, not from the container's current height.
            container.getLayoutParams().height = containerHeightExpect;
            if (containerHeightFit169 != containerHeightExpect) {
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerHeightFit169 + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + containerHeightExpect);
                container.requestLayout();
            }
        } else {
            // Container not measured yet: retry once after the image view has been laid out.
            if (!layoutListenerAdded) {
                // Reached only with a zero container width; the flag below means a second
                // zero-width call attaches no further listener.
                AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                layoutListenerAdded = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long cus$threadStart = System.currentTimeMillis();
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + left + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + top + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + right + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + bottom);

                        // Removed on its first callback, so the deferred sizing runs at most once
                        // even if the container is still unmeasured then.
                        imageView.removeOnLayoutChangeListener(this);
                        if (getLayoutCounter(BannerImageHolder.this).getAndIncrement() == 0) {
                            applyBitmap(bitmap, imageView);
                        }
                        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                        if (cus$threadDelay > 1714359519284L) {
                            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                        }
                    }
                });
            }
        }

        // Runs on both branches, so the bitmap is shown even when sizing was deferred; the
        // deferred re-run sets it again.
        imageView.setImageBitmap(bitmap);
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Resizes only the container's height from the container width and an aspect ratio chosen from
     * the target's measured shape and imageStyle. The listener detaches on the first pass where
     * the target has a non-zero size, whether or not the height changed.
     */
    public void fitHeightOnLayout(final View target) {
        long cus$threadStart = System.currentTimeMillis();
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long cus$threadStart = System.currentTimeMillis();
                if (target.getWidth() == 0 || target.getHeight() == 0) {
                    return; // not laid out yet: fit at a later pass
                }
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int vw = target.getWidth();
                int vh = target.getHeight();
                double ratio = vw / (double) vh;

                // Ratio choice: wider than tall keeps the measured ratio for the default style and
                // uses 9/16 otherwise; square or taller uses the 16:9 value for the default style
                // and keeps the measured ratio otherwise.
                boolean isDefaultStyle = getImageStyle(BannerImageHolder.this) == DEFAULT_STYLE;
                if (vh < vw) {
                    if (!isDefaultStyle) {
                        ratio = 9 / (double) 16;
                    }
                } else {
                    if (isDefaultStyle) {
                        ratio = 1.7777777910232544;
                    }
                }

                int cw = container.getWidth();
                int ch = container.getHeight();

                // Example: a 1080x540 target with the default style keeps ratio 2.0, so a
                // 1080-wide container gets hh = 540; with any other style the ratio 0.5625 gives
                // hh = 1920.
                int hh = (int) ((float) cw / ratio);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + vw + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + vh);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + cw + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + ch);

                if (hh != ch) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{  }, new byte[]{  }), StringDecoder.decode(new byte[]{  }, new byte[]{  }) + ch + StringDecoder.decode(new byte[]{  }, new byte[]{  }) + hh);
                    container.getLayoutParams().height = hh;
                    container.requestLayout();
                }
                long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
                if (cus$threadDelay > 1714359519283L) {
                    System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
                }
            }
        });


        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Without a URL no request is made, so the listener is never called and the ImageView stays
     * empty.
     */
    private void displayImage(ImageLoadingListener options) {
        long cus$threadStart = System.currentTimeMillis();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, ImageLoaderHelper.getConfig(), options);
        }

        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }
    /**
     * Static bridge into the private loadImage, used by the loader callback in onResultReady.
     */
    public static void loadImageOn(BannerImageHolder instance, SimpleImageLoadingListener imageLoadListener) {
        long cus$threadStart = System.currentTimeMillis();
        instance.loadImage(imageLoadListener);
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
    }

    /**
     * Returns the instance's own counter, not a copy, so getAndIncrement on the result changes the
     * holder's state.
     */
    public static AtomicInteger getLayoutCounter(BannerImageHolder instance) {
        long cus$threadStart = System.currentTimeMillis();

        AtomicInteger ret = instance.layoutCounter;
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return ret;
    }

    /**
     * Static accessor read from fitHeightOnLayout's listener, so the value is whatever the style
     * is at layout time.
     */
    public static int getImageStyle(BannerImageHolder instance) {
        long cus$threadStart = System.currentTimeMillis();

        int ret = instance.imageStyle;
        long cus$threadDelay = System.currentTimeMillis() - cus$threadStart;
        if (cus$threadDelay > 1714359519284L) {
            System.out.println(cus$threadDelay + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return ret;
    }

    /**
     * Compared against imageStyle in applyBitmap and fitHeightOnLayout; any other value takes the
     * non-default sizing rules there.
     */
    public static final int DEFAULT_STYLE = 1;
}
