package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A task run by AdLoaderManager for every loaded ad: it works out a value (price, count, revenue) and hands it on. */
public interface AdLoadListenerHost {

    int getPriority();

    void requestPrice(PriceCallback callback);

    void loadPrice(AdLoader loader, PriceCallback callback);

    interface PriceCallback {
        void onPrice(String value);

        /**
         * Defaults to onPrice, so only onPrice must be implemented; the value arrives as text.
         */
        default void onResult(String value) {
            onPrice(value);
        }
    }
}
