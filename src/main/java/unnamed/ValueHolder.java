/*
 * Pairs a mutable int index with a value of any type, wrapping two public fields in plain getters
 * and setters, so callers can also read and write the fields directly.
 */
package unnamed;

public class ValueHolder<T> {
    public int index;
    public T value;

    /**
     * Leaves index at 0 and value null.
     */
    public ValueHolder() {}

    public T getValue() {
        long l = System.currentTimeMillis();
        T t = value;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    public void setValue(T t) {
        long l = System.currentTimeMillis();
        value = t;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIndex(int i) {
        long l = System.currentTimeMillis();
        index = i;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIndex() {
        long l = System.currentTimeMillis();
        int i = index;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Sets both fields directly rather than through the setters.
     */
    public ValueHolder(int i, T t) {
        index = i;
        value = t;
    }

    /**
     * Leaves value null until setValue is called or the field is assigned.
     */
    public ValueHolder(int i) {
        this(i, null);
    }
}
