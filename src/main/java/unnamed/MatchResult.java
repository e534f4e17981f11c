package unnamed;

/** A match to report to the server (RequestCacheManager → ApiRequest2.submitRequest). */
public class MatchResult {
    public int matchFlag;
    public String owner;
    public String testName;

    @Override
    public String toString() {
        // Slash-joined for logs; a null owner or testName prints as "null".
        return owner + "/" + testName + "/" + matchFlag;
    }
}
