package unnamed;

public interface ConfigConstants {
    interface ConfigKeys {
        String KEY_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
