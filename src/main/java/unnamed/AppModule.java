package unnamed;

import android.content.Context;

/**
 * The app module other parts look up in ComponentRegistry (implemented by UserCityModule).
 */
public interface AppModule {

    int getPrimaryValue(Context context);

    String getCurrentCity();

    /**
     * The answer arrives through the callback, not as a return value.
     */
    void queryEnabled(Context context, BidCallback<Boolean> callback);

    int getSecondaryValue(Context context);
}
