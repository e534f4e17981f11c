package com.talratra.guang.pack.bean;

/** One server-bid result kept by BidRecordCache until it is shown or a day old. */
public class BidRecordBean {
    /** The app id the bid was made for. */
    public String sessionId;
    /** The app name (the shown ad is matched on it). */
    public String sourceSessionId;
    /** The ad platform. */
    public String sourceType;
    public String positionId;
    public int requestId;
    public double ecpm;
    public String bidSessionId;
    public boolean fromCache;
    public long requestTime;
    /**
     * Starts false; no constructor sets it.
     */
    public boolean isShowed;

    /**
     * Leaves every field null, zero or false, for filling field by field.
     */
    public BidRecordBean() {
    }

    /**
     * Parameters are stored under the field names as they stand: appId in sessionId, appName in
     * sourceSessionId, platform in sourceType.
     */
    public BidRecordBean(String appId, String appName, String platform, String positionId, int requestId, double ecpm,
                         String bidSessionId, boolean fromCache, long requestTime) {
        this.sessionId = appId;
        this.sourceSessionId = appName;
        this.sourceType = platform;
        this.positionId = positionId;
        this.requestId = requestId;
        this.ecpm = ecpm;
        this.bidSessionId = bidSessionId;
        this.fromCache = fromCache;
        this.requestTime = requestTime;
    }
}
