package unnamed;

/**
 * What a loaded ad showed (its material as the network reports it) and what happened to it: whether its show rule was
 * removed and added again, whether the user tapped it again. Kept per loader by the server-bidding networks.
 */
public class AdStatRecord {
    private String subtitle;
    private String token;
    private String payload;
    private String address;
    private String tag3;
    private String endpoint;
    /** the rule registered before the show was removed */
    private boolean ruleRemoved;
    /** the show rule was added (or the ad was a duplicate) */
    private boolean ruleAdded;
    /** the user tapped the ad again */
    private boolean tapRepeated;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public void setEndpoint2(String endpoint) {
        this.endpoint = endpoint;
    }

    /** What tells this ad apart from others: where it leads, else its token or title. */
    public String getSummary2() {
        // Order matters: endpoint, then address, then token, then subtitle. The first non-null
        // wins, and if all are null the result is null.
        if (endpoint != null) {
            return endpoint;
        }
        if (address != null) {
            return address;
        }
        return token != null ? token : subtitle;
    }

    public String getExtraTag() {
        return getSummary2();
    }

    public void setEnabled2(boolean ruleRemoved) {
        this.ruleRemoved = ruleRemoved;
    }

    /** The show rule was removed (the Kuaishou reward loader's name for setEnabled2). */
    public void setTapRepeated(boolean ruleRemoved) {
        // Sets ruleRemoved, not tapRepeated, despite its name. setFlag is what sets tapRepeated.
        setEnabled2(ruleRemoved);
    }

    public boolean isEnabled2() {
        return ruleRemoved;
    }

    /**
     * setEnabled and isEnabled hold ruleAdded, while setEnabled2 and isEnabled2 hold ruleRemoved.
     */
    public void setEnabled(boolean ruleAdded) {
        this.ruleAdded = ruleAdded;
    }

    public boolean isEnabled() {
        return ruleAdded;
    }

    public void setFlag(boolean tapRepeated) {
        this.tapRepeated = tapRepeated;
    }

    public boolean getFlag() {
        return tapRepeated;
    }
}
