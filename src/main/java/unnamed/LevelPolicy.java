/*
 * Holds a level that is fixed at construction by matching a decoded string against six decoded
 * candidates, and compares requested levels against it; isReady and isBlocked return fixed
 * answers.
 */
package unnamed;

public class LevelPolicy {
    private final boolean active = true;
    private final boolean enabled = false;
    private final int maxLevel = 100;
    /**
     * Stays at maxLevel, 100, when detectLevel finds no match.
     */
    private int level = maxLevel;

    public LevelPolicy() {
        detectLevel();
    }

    public final boolean isLevelAtLeast(int target) {
        // True when target is at or above the stored level; with level 5, target 6 gives true and
        // target 4 gives false.
        return target >= this.level;
    }

    /**
     * The candidates are tested in order and the first match wins, giving levels 7 down to 2.
     */
    private synchronized void detectLevel() {
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (value != null) {
            if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 7;
            } else if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 6;
            } else if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 5;
            } else if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 4;
            } else if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 3;
            } else if (value.equals(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                level = 2;
            }
        }
    }

    public final boolean isReady() {
        return true;
    }

    public final boolean isBlocked() {
        return false;
    }
}
