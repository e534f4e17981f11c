/*
 * Mutable pair of an int index and a String label, set through the constructor or setters, whose
 * toString renders both inside decoded text ending in "'}".
 */
package unnamed;

public class KeyValueHolder {

    private int index;

    private String label;

    public KeyValueHolder() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // A null label prints as the word null. With the no-argument constructor, index stays at
        // its default of 0.
        return (StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{})) + label + "'}";
    }

    public KeyValueHolder(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
