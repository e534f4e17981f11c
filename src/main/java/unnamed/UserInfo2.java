package unnamed;

/** The signed-in user's times as the frequency and usage rules read them. */
public class UserInfo2 {
    /** Registration time, epoch ms. */
    public long regTime;
    /** Time of the user's last activity, epoch ms. */
    public long timestamp;
}
