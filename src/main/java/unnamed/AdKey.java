/*
 * Holds one mutable name; Lombok's generated equals and hashCode compare it, so keys with equal
 * names match in hash-based collections.
 */
package unnamed;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class AdKey {
    private String name;

    /**
     * Returns false for null and for non-AdKey objects.
     */
    public boolean canEqual(Object other) {
        return other instanceof AdKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + getName()
                + StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
