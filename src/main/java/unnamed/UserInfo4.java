package unnamed;

/** The user info record SdkFacade.saveUserInfo hands to EventReporter3.reportBean. */
public class UserInfo4 {
    /**
     * Public fields with no defaults; any field not filled stays null.
     */
    public String type;
    public String primaryValue;
    public String secondaryValue;
}
