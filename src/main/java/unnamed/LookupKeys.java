/*
 * Groups string constants that are each produced once by StringDecoder.decode from a pair of byte
 * arrays. Interface fields are implicitly public static final, so each value is computed when its
 * holding interface is first initialized and is then shared by every reader. Placing constants in
 * nested interfaces lets EmptyKeys, ReflectionKeys and the outer LookupKeys be initialized
 * independently of one another.
 */
package unnamed;

public interface LookupKeys {

    /**
     * Holds one constant in its own interface, so reading fallbackKey initializes only EmptyKeys
     * and does not decode the ReflectionKeys values.
     */
    public interface EmptyKeys {

        String fallbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reading any one of these 27 constants initializes the whole interface, which runs all 27
     * decode calls in declaration order, from reflectKey01 to reflectKey27.
     */
    public interface ReflectionKeys {

        String reflectKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String reflectKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * These two constants belong to LookupKeys itself, so they are decoded when the outer
     * interface is initialized, not when either nested interface is.
     */
    String configClassName = StringDecoder.decode(new byte[]{}, new byte[]{});

    String configMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});

}
