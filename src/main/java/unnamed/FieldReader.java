/*
 * Reads one field's value by reflection, looking only at fields declared directly on the given
 * class, and turns every failure into a null result instead of an exception.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldReader {
    // Reads a declared field reflectively; returns null if the class is null or the read fails.
    public static Object getFieldValue(Object instance, Class<?> clazz, String fieldName) {
        long startTime = System.currentTimeMillis();
        if (clazz == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519508L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object o;
        try {
            // getDeclaredField finds private fields but not inherited ones, so a field declared on
            // a superclass throws here and the method returns null; pass the declaring class.
            Field f = clazz.getDeclaredField(fieldName);
            // Needed so private or otherwise inaccessible fields can be read at all.
            f.setAccessible(true);
            o = f.get(instance);
        } catch (Throwable throwable) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519508L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519508L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }
}
