/*
 * Wraps a Sigmob native ad data object behind the BaseAd contract so the host can render and track
 * it. initMediaView has to run before createView and onLoad. It builds the MediaViewLayout and,
 * based on the ad's pattern type, either marks the ad as video or creates the one ImageView that
 * onLoad later binds. onLoad registers interaction tracking on the caller's views and forwards
 * exposure, click and error events to the base class notifiers or the listener. release destroys
 * the wrapped ad data.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;
import com.talratra.guang.adsource.sigmobsource.R;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends BaseAd<WindNativeAdData> {
    private List<ImageView> adImageViews;
    private MediaViewLayout mediaViewLayout;
    private boolean hasVideo;

    /**
     * The callback may be null, so code that reaches the listener through the static accessors has
     * to null-check it first.
     */
    public NativeAdAdapter(WindNativeAdData target, @Nullable AdListener2 callback) {
        super(target, callback);
    }

    // Accessors for the listener held by the base class, used by the event callbacks.
    public static AdListener2 getAdData(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getAdListener(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getAdHolder(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener2 getAdInstance(NativeAdAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public View createView() {
        // Returns null until initMediaView has built the layout.
        return mediaViewLayout;
    }

    @Override
    public List<String> getKeys() {
        return null;
    }

    @Override
    public String getDescription() {
        return target.getCTAText();
    }

    @Override
    public String getIconUrl() {
        return target.getTitle();
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getBody() {
        return target.getIconUrl();
    }

    @Override
    public String getHeadline() {
        return target.getDesc();
    }

    @Override
    public int getIconRes() {
        return R.drawable.ygsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getImageUrl() {
        return target.getTitle();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public void initMediaView(Activity activity) {
        // Each call builds a fresh layout, so any earlier layout and image view are dropped and no
        // longer used by createView or onLoad.
        mediaViewLayout = new MediaViewLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(layoutParams);
        // Pattern 1 plays a video; patterns 2 and 3 show an image.
        switch (target.getAdPatternType()) {
            // No view is created here: adImageViews stays null and the video is bound into the
            // media container later in onLoad.
            case 1:
                hasVideo = true;
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
            case 3:
                ImageView view = new ImageView(activity);
                // A single image view is bound, and bindImageViews in onLoad receives this list.
                adImageViews = new ArrayList<>();
                adImageViews.add(view);
                mediaViewLayout.getMediaContainer().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hasVideo = false;
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Other pattern types create no media. On a first call hasVideo stays false and
            // adImageViews stays null, so onLoad only binds interaction tracking.
            default:
                break;
        }
    }
    @Override
    public void onLoad(@NonNull ViewGroup rootView, @NonNull List<View> targetViews) {
        // The same targetViews list is passed for both view-list arguments. Exposure is reported
        // through notifyLoadedAsync and clicks through notifyClickAsync.
        target.bindViewForInteraction(rootView, targetViews, targetViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyLoadedAsync();
            }

            @Override
            public void onAdClicked() {
                notifyClickAsync();
            }

            @Override
            public void onAdError(WindAdError error) {
                // AdListener4 implementations get onAdError, and any other listener gets
                // onAdShowFailed. Both receive a StateRecord built from the Sigmob error code and
                // message. A null listener drops the error.
                if (getAdHolder(NativeAdAdapter.this) != null) {
                    if (getAdInstance(NativeAdAdapter.this) instanceof AdListener4) {
                        ((AdListener4) getAdListener(NativeAdAdapter.this)).onAdError(new StateRecord(error.getErrorCode(), error.getMessage()));
                    } else {
                        getAdData(NativeAdAdapter.this).onAdShowFailed(new StateRecord(error.getErrorCode(), error.getMessage()));
                    }
                }
            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdDetailDismiss() {
            }
        });
        // The list is non-null only after an image pattern (2 or 3) went through initMediaView.
        if (null != adImageViews) {
            target.bindImageViews(adImageViews, 0);
        }
        // Requires initMediaView, because mediaViewLayout would otherwise be null here. All video
        // callbacks are no-ops.
        if (hasVideo) {
            target.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoError(WindAdError error) {
                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoLoad() {

                }
            });
        }
    }

    @Override
    public void release() {
        // Any exception from destroy is swallowed so that release does not throw. target is not
        // cleared, so calling release again calls destroy again.
        if (target != null) {
            try {
                target.destroy();
            } catch (Exception ignored) {
            }
        }
    }
}
