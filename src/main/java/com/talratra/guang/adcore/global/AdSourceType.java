package com.talratra.guang.adcore.global;

/** The ad type of a loader (splash, feed, reward video...). */
public enum AdSourceType {
    /**
     * ERROR is a value of its own, so a switch over these types needs a case or default for it.
     */
    BANNER, SPLASH, FEED, REWARD_VIDEO, FULL_VIDEO, INTERACTION, NOTIFICATION, OTHER, ERROR
}
