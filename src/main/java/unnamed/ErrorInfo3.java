package unnamed;

/** An ad config error for the stat report (EventReporter3.reportBean): what failed, where, and the data at fault. */
public class ErrorInfo3 {
    public String type;
    public String message;
    public String positionId;
    /**
     * The data at fault as text, for diagnosing the config.
     */
    public String rawData;
}
