/*
 * A JsonAdRequest that supplies a DefaultAdConfigSource as its request-side source and returns
 * null for the response side.
 */
package unnamed;

public class AdSourceHolder<T> extends JsonAdRequest<T> {

    /**
     * Created with the holder and returned as is by every getRequestCipher call.
     */
    private AdConfigSource fallback = new DefaultAdConfigSource();

    @Override
    public AdConfigSource getResponseCipher() {
        long __startTime = System.currentTimeMillis();
        // The response-side source is always null.
        AdConfigSource __ret__ = null;
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518869L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    @Override
    public AdConfigSource getRequestCipher() {
        long __startTime = System.currentTimeMillis();
        AdConfigSource __ret__ = fallback;
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518869L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }
}
