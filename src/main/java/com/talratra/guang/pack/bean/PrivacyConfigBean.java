package com.talratra.guang.pack.bean;

/** One privacy-report mapping of the server config: the category it matches, the category it reports, the text. */
public class PrivacyConfigBean {
    /**
     * Any of the three may be null when built without a value.
     */
    public String categoryIn;
    public String categoryOut;
    public String content;
}
