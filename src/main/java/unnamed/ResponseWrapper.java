package unnamed;

/** The outcome of a model request: the parsed model, or a failure with none. */
public class ResponseWrapper<T> {
    public final boolean success;
    public final T data;

    private ResponseWrapper(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ResponseWrapper<T> success(T data) {
        return new ResponseWrapper<>(true, data);
    }

    public static <T> ResponseWrapper<T> failure() {
        return new ResponseWrapper<>(false, null);
    }
}
