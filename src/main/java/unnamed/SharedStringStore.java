/*
 * Lazily created singleton that writes and reads one string under a fixed key in
 * StorageKeyValueStore.
 */
package unnamed;

/**
 * 单例：读写一个固定键下的字符串值
 */
public class SharedStringStore {
    private static volatile SharedStringStore instance;
    private static final String storeKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private SharedStringStore() {}

    public static SharedStringStore getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (SharedStringStore.class) {
                if (instance == null) {
                    instance = new SharedStringStore();
                }
            }
        }
        return instance;
    }

    public void setValue(String value) {
        StorageKeyValueStore.getInstance().putString(storeKey, value);
    }

    public String getValue() {
        // Passes an empty string as the default for when the key has no stored value.
        return StorageKeyValueStore.getInstance().getString(storeKey, "");
    }
}
