package unnamed;

/** Receives the base config once the config manager has it (from the server, the cache or a fallback). */
public interface ResultHandler {
    void onResponse(RequestConfig config);
}
