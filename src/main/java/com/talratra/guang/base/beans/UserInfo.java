/*
 * Mutable bean for the signed-in user's profile and account bindings. Each private field has a
 * plain getter and setter with no checks, so the code that fills it sets fields one at a time.
 * Readers get Java defaults (null, false or 0) for any field that was never set, and nothing here
 * ties one field to another.
 */
package com.talratra.guang.base.beans;

/** The signed-in user as the server describes it (filled from the user-info reply). */
public class UserInfo {
    /**
     * Stays null until setUserId runs; no getter here substitutes a default.
     */
    private String userId;
    private String currentCity;
    private boolean bindWeixinFlag;
    private String aliUserId;

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the value as given, so null or an empty string is kept with no validation.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /**
     * Boolean getter with the is prefix; it returns false both when the value was never set and
     * when it was set to false.
     */
    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    // Fields of the user-info reply read by the account and WeChat login code.
    private String deviceId;
    /**
     * Held as a raw long with no unit conversion; the code that writes it decides what unit it is
     * in.
     */
    private long currentTimeStamp;
    private boolean bindAliFlag;
    /**
     * Same type as currentTimeStamp, but the two are independent, so setting one never changes the
     * other.
     */
    private long ctime;
    /**
     * Kept as a plain string in memory; nothing in this class clears it, so it lasts as long as
     * the object.
     */
    private String accessToken;
    private String headImgUrl;
    /**
     * Raw integer as received; no mapping to labels is done here, and it reads 0 when absent.
     */
    private int sex;
    private String weixinName;
    private String weixinOpenId;
    /**
     * Together with weixinOpenId, this is written only through its own setter; neither setter
     * derives a value from the other.
     */
    private String weixinUnionId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getWeixinOpenId() {
        return weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public String getWeixinUnionId() {
        return weixinUnionId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }
}
