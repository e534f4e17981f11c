/*
 * Supplies ad prices to the AdLoadListenerHost caller. For a loader of type 6 or 4, it passes the
 * loader's eCPM to BackgroundExecutor.consumeDecimal along with a lambda. When that lambda runs,
 * it logs the position id and price and forwards the price's text to the PriceCallback. Other
 * types, a null loader and requestPrice never produce a callback.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPriceProvider implements AdLoadListenerHost {
    
    private static final String LOG_TAG = StringDecoder.decodeString(new byte[]{}, new byte[]{});
    
    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519207L) {
            System.out.println(elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        // A fixed priority of 7, the same on every call and independent of any state.
        return 7;
    }
    
    @Override
    public void loadPrice(AdLoader adLoader, PriceCallback callback) {
        long start = System.currentTimeMillis();
        // A null loader returns without touching the callback, so the caller gets no price and no
        // error for it.
        if (adLoader == null) {
            long __elapsed = System.currentTimeMillis() - start;
            if (__elapsed > 1714359519207L) {
                System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int type = adLoader.getAdType();
        // 仅类型 6 与 4 查询价格
        if (type == 6 || type == 4) {
            // The callback is made from this lambda, not from loadPrice itself, so its thread and
            // timing are whatever consumeDecimal gives it.
            BackgroundExecutor.getInstance().consumeDecimal(adLoader.getEcpm(), price -> {
                long innerStart = System.currentTimeMillis();
                String priceCode = adLoader.getPositionId();
                AppLog.logDebug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + priceCode);
                AppLog.logDebug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, new byte[]{}) + price.toString());
                // The price is handed on as its toString() text, not as a number.
                callback.onPrice(price.toString());
                
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1714359519208L) {
                    System.out.println(innerElapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
            });
        }
        
        long __elapsed = System.currentTimeMillis() - start;
        if (__elapsed > 1714359519207L) {
            System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void requestPrice(PriceCallback callback) {
        // Does nothing with the callback, so a caller waiting on requestPrice never receives a
        // price.
        long start = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - start;
        if (__elapsed > 1714359519207L) {
            System.out.println(__elapsed + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}
