package unnamed;

/** The page host a {@link WebViewBridge} answers to (held weakly, so the page can go away first). */
public interface WebViewCallback {
}
