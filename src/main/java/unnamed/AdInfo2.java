package unnamed;

import java.util.List;

/**
 * The extended config the server answers (filled by {@link ConfigParser#parseExtendedConfig}), with the fields the
 * settings gate, the response handler and the ad report read from it.
 */
public class AdInfo2 extends RequestConfig {
    /**
     * Plain public fields that keep Java's defaults (false, 0, null) until ConfigParser fills
     * them.
     */
    public boolean enabled;
    public String slotId;
    public String placement;
    public String imageUrl;
    public String buttonText;
    public boolean clickable;
    public boolean closable;
    public long expireTime;
    public boolean checkUser;
    public String requestJson;
    public String extraJson;
    public List<String> levels;
    public String foreground;
    public String interceptor;

    public int status;
    public int statusCode;
    public boolean unusable;
    public boolean logoutRequired;
    public boolean cacheEnabled;
    /**
     * Boxed unlike the other numbers, so it may be null; unboxing it unchecked throws.
     */
    public Long cacheTtl;
    public boolean applied;
    public String adSource;
    public String positionId;
    public String positionCode;
    public String networkType;
    public UserSnapshot userSnapshot;
    public String permissionStatus;
    public String sessionId;
}
