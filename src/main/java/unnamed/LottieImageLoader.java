/*
 * Static helpers that put remote media into image views and Lottie animation views. The choice
 * between the Lottie and Glide paths comes from the lowercased URL's suffix, compared with the
 * three suffix constants, or from which URL argument is non-empty. Lottie paths set the URL on the
 * view and start playback, while image paths build Glide RequestOptions and load into the view. No
 * state is shared beyond those constants, and null or empty URLs make most methods return without
 * doing anything.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class LottieImageLoader {

    /**
     * Compared against url.toLowerCase(), so a URL matches in any letter case only if these values
     * are themselves lowercase.
     */
    private static final String gifSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String zipSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passing 0 for width and height means no size override, because loadImageSized applies
     * override only when both are positive.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImageSized(context, imageView, url, 0, 0);
    }

    /**
     * A non-empty lottieUrl takes the Lottie path only and fallbackUrl is never used. Otherwise
     * Glide loads fallbackUrl into the same view, which works because LottieAnimationView is an
     * ImageView. loadCallback may be null.
     */
    public static void loadWithFallback(LottieAnimationView lottieAnimationView,
                                        String lottieUrl, String fallbackUrl, final LoadCallback loadCallback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            // The composition-loaded listener reports success and the Lottie failure listener
            // reports error, so each load fires at most one of them from this path.
            loadLottieFromUrl(lottieAnimationView, lottieUrl, i -> {
        if (loadCallback != null)
                loadCallback.success();
    }, e -> {
        if (loadCallback != null)
                loadCallback.error();
    });
            // Returning here keeps the Glide request below from also writing into the view.
            return;
        }

        Glide.with(lottieAnimationView.getContext())
                .load(fallbackUrl).priority(Priority.IMMEDIATE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (loadCallback != null)
                            loadCallback.success();
                        // Returning false leaves the request unconsumed, so Glide still sets the
                        // drawable on the view after the callback.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (loadCallback != null)
                            loadCallback.error();
                        // Returning false here lets Glide apply its normal failure handling to the
                        // target as well.
                        return false;
                    }
                })
                .into(lottieAnimationView);
    }

    /**
     * Only warms caches and never touches the view: a URL ending with jsonSuffix starts a Lottie
     * fetch on the application context, and its returned task is dropped. Any other URL goes to
     * Glide's preload. animationView is only checked for null.
     */
    public static void preloadAsset(Context context, LottieAnimationView animationView, String url) {
        if (!TextUtils.isEmpty(url) && animationView != null) {
            if (url.toLowerCase().endsWith(jsonSuffix)) {
                LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
            } else {
                Glide.with(context).load(url).preload();
            }
        }
    }

    public static void loadLottie(LottieAnimationView lottieAnimationView, String lottieUrl) {
        loadLottieFromUrl(lottieAnimationView, lottieUrl, null, null);
    }

    /**
     * Size override is applied only when both dimensions are positive. For example, 300x200 loads
     * at 300x200, while 300x0 loads at natural size. URLs ending with gifSuffix also cache the
     * original source data on disk through DiskCacheStrategy.DATA.
     */
    public static void loadImageSized(Context context,
                                      ImageView imageView, String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (url.toLowerCase().endsWith(gifSuffix)) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                if (width > 0 && height > 0)
                    options = options.override(width, height);
                Glide.with(context).load(url).apply(options).into(imageView);
            } else {
                RequestOptions options = new RequestOptions();
                if (width > 0 && height > 0)
                    options = options.override(width, height);
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        }
    }

    /**
     * Sets the URL first and then attaches only the listeners that are non-null. The animation
     * then loops forever and playback starts at once, so it begins whenever the composition
     * arrives.
     */
    public static void loadLottieFromUrl(LottieAnimationView lottieAnimationView, String lottieUrl,
                                         LottieOnCompositionLoadedListener lottieListener,
                                         LottieListener<Throwable> failureListener) {
        if (!TextUtils.isEmpty(lottieUrl) && lottieAnimationView != null) {
            lottieAnimationView.setAnimationFromUrl(lottieUrl);
            if (failureListener != null)
                lottieAnimationView.setFailureListener(failureListener);
            if (lottieListener != null)
                lottieAnimationView.addLottieOnCompositionLoadedListener(lottieListener);

            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * placeHolder is shown on failure only for URLs that do not end with gifSuffix. The gif branch
     * sets no error or fallback image.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView,
                                                String url, int placeHolder) {
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (url.toLowerCase().endsWith(gifSuffix)) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(context).load(url).apply(options).into(imageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .error(placeHolder)
                        .fallback(placeHolder);
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        }
    }


    /**
     * URLs ending with jsonSuffix or zipSuffix go to Lottie and start playback without changing
     * the repeat count, unlike loadLottieFromUrl. Every other URL is loaded by Glide at natural
     * size through loadImage.
     */
    public static void loadAnimation(Context context, LottieAnimationView lottieAnimationView, String url) {
        if (!TextUtils.isEmpty(url) && lottieAnimationView != null) {
            if (url.toLowerCase().endsWith(jsonSuffix)) {
                lottieAnimationView.setAnimationFromUrl(url);
                lottieAnimationView.playAnimation();
            }
            else if (url.toLowerCase().endsWith(zipSuffix)) {
                lottieAnimationView.setAnimationFromUrl(url);
                lottieAnimationView.playAnimation();
            } else {
                loadImage(context, lottieAnimationView, url);
            }
        }
    }

    public static void setCompositionFromCache(LottieAnimationView lottieAnimationView, String cacheKey){
        try {
            // fromUrlSync fetches and parses on the calling thread, so the caller blocks until it
            // finishes. Any exception along the way is caught and printed, and the view is then
            // left as it was.
            LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(),cacheKey).getValue();
            lottieAnimationView.setComposition(composition);
            lottieAnimationView.playAnimation();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Work runs inside a Runnable handed to MainThreadPoster.execute. The response is used only
     * when there is no error stream and the status is 200. The content type then picks the path: a
     * zip stream parsed into a composition, or handing the URL back to the view.
     */
    private static void fetchAnimationAsync(LottieAnimationView animationView, String url) {
        MainThreadPoster.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        final String contentType = connection.getContentType();
                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        final InputStream inputStream = connection.getInputStream();
                        ZipInputStream zipStream = new ZipInputStream(inputStream);
                        // Only a success listener is attached. The zip stream, input stream and
                        // connection are closed only inside onResult, after the composition is set
                        // on the view.
                        LottieCompositionFactory.fromZipStream(zipStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition i) {
                                animationView.setComposition(i);
                                animationView.setRepeatCount(ValueAnimator.INFINITE);
                                animationView.playAnimation();
                                try {
                                    zipStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The body of this connection is never read, so the view fetches the URL
                        // again itself. This connection is only disconnected.
                        animationView.setAnimationFromUrl(url);
                        animationView.setRepeatCount(ValueAnimator.INFINITE);
                        animationView.playAnimation();
                        connection.disconnect();
                    }
                }
            } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    });

    }

    /**
     * Same as loadWithFallback with no callback: Lottie if lottieUrl is non-empty, otherwise Glide
     * with imageUrl.
     */
    public static void loadLottieWithoutCallback(LottieAnimationView lottieAnimationView, String lottieUrl, String imageUrl) {
        loadWithFallback(lottieAnimationView, lottieUrl, imageUrl, null);
    }

    public static void preloadLottieFile(String filePath) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), filePath);
    }
}
