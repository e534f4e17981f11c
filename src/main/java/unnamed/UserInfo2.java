package unnamed;

/** The signed-in user's times as the frequency and usage rules read them. */
public class UserInfo2 {
    /** Registration time, epoch ms. */
    public long regTime;
    /** Time of the user's last activity, epoch ms. */
    public long timestamp;
    /** The remote config's analytics properties (RemoteConfigManager hands them to AnalyticsHelper). */
    public java.util.Map<String, Object> data;
}
