package unnamed;

/** The signed-in user's registration time (RevenueTracker only tracks revenue in the user's first day). */
public interface UserInfoProvider {
    long getRegisterTime();
}
