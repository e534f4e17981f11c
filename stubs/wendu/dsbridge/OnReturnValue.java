package wendu.dsbridge;

/** Stand-in for dsbridge's OnReturnValue (see DWebView): the answer of a JS handler called from Java. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
