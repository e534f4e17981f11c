package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * The result of a position's config request: the config, or an error code and message. A position loader takes the
 * config as {@link #loadPosition} and the error as {@link #onLog} (the same two results under its own names).
 */
public interface LoadCallback {
    /**
     * Overriding onSuccess bypasses loadPosition; a position loader overrides loadPosition and
     * keeps this default.
     */
    default void onSuccess(PositionConfigBean config) {
        loadPosition(config);
    }

    default void onError(int code, String message) {
        onLog(code, message);
    }

    /**
     * Empty by default, so an error reaches nobody unless onLog or onError is overridden.
     */
    default void onLog(int code, String message) {
    }

    default void loadPosition(PositionConfigBean config) {
    }

    /** A picture or animation finished loading (LottieImageLoader.loadWithFallback). */
    default void success() {
    }

    /** A picture or animation failed to load (LottieImageLoader.loadWithFallback). */
    default void error() {
    }
}
