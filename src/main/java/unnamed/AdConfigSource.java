package unnamed;

/** A cipher that JsonAdRequest applies to the request payload or to the server's reply. */
public interface AdConfigSource {
    /**
     * Returns the transformed text; the same method serves payload and reply.
     */
    String transform(String text);
}
