package com.talratra.guang.adcore.ad.loader.config;

/** Maps a product id to an ad position id. */
public class AdProdID2PosAdIDBean {
    /**
     * Plain public fields with no checks; an unset field holds null.
     */
    public String productID;
    public String positionId;
}
