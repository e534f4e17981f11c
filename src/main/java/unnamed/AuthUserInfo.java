package unnamed;

/** The profile an OAuth login (WeChat through Umeng, Alipay) answers. */
public class AuthUserInfo {
    public String userId;
    public String openId;
    public String unionId;
    /**
     * Both nickName and nickname exist. toString prints only nickname.
     */
    public String nickName;
    public String nickname;
    public String avatarUrl;
    public String gender;
    public String city;
    public String province;
    public String country;
    public String language;
    public String email;
    public String phone;
    public String accessToken;
    public String refreshToken;

    @Override
    public String toString() {
        // Prints only openId, unionId and nickname. Tokens, phone and e-mail are left out.
        return "AuthUserInfo{openId=" + openId + ", unionId=" + unionId + ", nickname=" + nickname + "}";
    }
}
