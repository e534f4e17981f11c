package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK's platform names (the ones the app asks for). */
public enum SHARE_MEDIA {
    WEIXIN
}
