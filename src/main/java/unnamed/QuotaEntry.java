package unnamed;

/** One usage quota from the server: users whose OAID ends with suffix get these daily and total limits. */
public class QuotaEntry {
    public String suffix;
    /**
     * Integer, not int, so a limit the server leaves out stays null rather than 0.
     */
    public Integer dailyLimit;
    public Integer totalLimit;
}
