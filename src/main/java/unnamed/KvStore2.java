/*
 * Keeps a few values in one MMKV instance named by a fixed store id: a text together with the time
 * it was written, a number, and a payload string. Every getter and setter goes through getStore,
 * which asks MmkvFactory for the instance on each call instead of holding it in a field.
 * putTextAndTime stores the text and then the current wall-clock milliseconds, so getTime tells
 * when getText's value was last set. Absent keys read back as an empty string or 0.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class KvStore2 {
    /**
     * The store id and the four keys are decoded once at class load, and each key names one slot;
     * changing a decoded value would leave data already written under the old name unreachable.
     */
    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String payloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /* 获取任意状态 */
    public static String getPayload() {long __t=System.currentTimeMillis();
        String __r = getStore().getString(payloadKey, "");long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;
    }
    /* 写入任意状态 */
    public static void putPayload(String p) {long __t=System.currentTimeMillis();
        getStore().encode(payloadKey, p);long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /* 写入数字*/
    public static void putNumber(long number) {long __t=System.currentTimeMillis();
        getStore().encode(numberKey, number);long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two separate encode calls, text first and then the time stamp, so a reader running between
     * them can see the new text paired with the previous time.
     */
    public static void putTextAndTime(String value) {long __t=System.currentTimeMillis();
        // 写文本内容
        getStore().encode(textKey, value);
        // 写当前时间戳（毫秒）
        getStore().encode(timeKey, System.currentTimeMillis());long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 when putTextAndTime has never run, which is distinguishable from any real
     * millisecond stamp.
     */
    public static long getTime() {long __t=System.currentTimeMillis();
        long __r = getStore().getLong(timeKey, 0);long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;
    }
    public static long getNumber(){long __t=System.currentTimeMillis();long __r = getStore().getLong(numberKey, 0);long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;}
    public static String getText(){long __t=System.currentTimeMillis();
        String __r = getStore().getString(textKey, "");long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;
    }

    /**
     * Looked up by storeId on every call; whether the instance is reused is up to MmkvFactory.
     */
    public static MMKV getStore() {long __t=System.currentTimeMillis();
        MMKV __r = MmkvFactory.getMmkv(storeId);long __d=System.currentTimeMillis()-__t;if(__d>1714359519245L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));return __r;
    }
}
