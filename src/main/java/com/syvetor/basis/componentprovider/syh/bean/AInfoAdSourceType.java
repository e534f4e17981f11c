package com.syvetor.basis.componentprovider.syh.bean;

/** The kind of ad an ad-info record describes (AdInfo4), as other modules see it. */
public enum AInfoAdSourceType {
    /**
     * Declaration order fixes each ordinal, so inserting a constant shifts every ordinal after it.
     */
    ERROR,
    OTHER,
    REWARD_VIDEO,
    FULL_VIDEO,
    FEED,
    INTERACTION,
    SPLASH,
    BANNER,
    NOTIFICATION
}
