package unnamed;

public interface Constants5 {
    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
