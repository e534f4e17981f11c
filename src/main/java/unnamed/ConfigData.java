package unnamed;

/** The stored bid record: when it was written and the recent prices ("," separated). */
public class ConfigData {
    public long timestamp;
    /**
     * Null until assigned, and timestamp is 0 until then.
     */
    public String priceHistory;

    @Override
    public String toString() {
        return "ConfigData{timestamp=" + timestamp + ", priceHistory=" + priceHistory + '}';
    }
}
