package unnamed;

import java.util.Map;

/** The channel written into an APK's signing block, with the other values written beside it. */
public class ChannelInfo2 {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo2(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        // The map is stored as passed, not copied, so the caller's later changes show through
        // getExtraInfo.
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
