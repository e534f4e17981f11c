package wendu.dsbridge;

/** Stand-in for dsbridge's CompletionHandler (see DWebView): how an async JS API answers its caller. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
