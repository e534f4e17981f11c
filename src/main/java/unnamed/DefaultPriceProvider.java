/*
 * Supplies prices for AdLoader objects through AdLoadListenerHost and reports a fixed priority of
 * 6. It answers only loaders whose ad type is 5. For those, it hands the loader's eCPM to
 * BackgroundExecutor.consumeDecimal, and the resulting decimal's string form is given to the
 * callback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultPriceProvider implements AdLoadListenerHost {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override
    public void loadPrice(AdLoader adLoader,
                           AdLoadListenerHost.PriceCallback callback) {
        long start = System.currentTimeMillis();
        // A null loader returns at once and the callback is not called.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519207L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loaders of any other ad type fall through to the end of the method, so the callback gets
        // no answer for them.
        if (adLoader.getAdType() == 5) {
            // The loader info is read here, before consumeDecimal runs the lambda, so the log line
            // carries the value the loader had when the price was asked for.
            final String loaderInfo = adLoader.getLoaderInfo();
            BackgroundExecutor.getInstance().consumeDecimal(adLoader.getEcpm(), price -> {
                long start2 = System.currentTimeMillis();
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderInfo);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price.toString());
                // The callback receives price.toString(), the same text logged just above.
                // consumeDecimal decides when and on which thread this lambda runs.
                callback.onPrice(price.toString());
                long elapsed = System.currentTimeMillis() - start2;
                if (elapsed > 1714359519207L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPrice(AdLoadListenerHost.PriceCallback priceCallback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519207L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
