/*
 * Groups a root key and eight nested keys as interface constants, each decoded by StringDecoder
 * once when its interface is initialised. NestedConstants is initialised separately, so reading
 * KEY_ROOT alone does not decode the nested keys.
 */
package unnamed;

public interface ConstantsHolder {

    String KEY_ROOT = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface NestedConstants {
        String KEY_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
