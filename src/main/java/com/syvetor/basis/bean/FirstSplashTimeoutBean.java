package com.syvetor.basis.bean;

/** One row of the first-splash timeout config (SplashConfig parses a list with fastjson): a user group's timeout. */
public class FirstSplashTimeoutBean {
    /**
     * Boxed, so a field missing from the JSON stays null rather than 0.
     */
    public Integer userGroup;
    /** Seconds. */
    public Integer timeout;
}
