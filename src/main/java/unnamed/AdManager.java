package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** The preset-strategy policy: which positions may use the preset config shipped in assets, and what it is. */
public interface AdManager {

    void init(Context context);

    /**
     * The annotation promises a holder for any request id and position type, never null.
     */
    @NonNull
    PositionConfigHolder getAdSource(String requestId, int positionType);

    void markShown(String requestId, int configAdType);

    @NonNull
    PositionConfigHolder resolveAdSource(String requestId, boolean showable);

    boolean isAdAllowed(String requestId);
}
