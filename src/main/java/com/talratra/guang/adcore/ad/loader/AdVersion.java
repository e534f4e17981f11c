package com.talratra.guang.adcore.ad.loader;

/** The ad platforms the SDK knows, each with a type code and a name. */
public enum AdVersion {
    /**
     * Order sets each type code: CSJ is 1, GDT 2, ZJ 15. Add new platforms at the end.
     */
    CSJ, GDT, KuaiShou, MOBVISTA, BAIDU, Sigmob, Vloveplay, MUSTANG, CSJMediation, TopOn, Bingomobi, OPPO, VIVO, TANX, ZJ;

    /** The platform's type code (its place in this list, from 1). */
    public int getTargetCode() {
        return ordinal() + 1;
    }

    /**
     * The constant's own name, so renaming a constant changes this value.
     */
    public String getTargetName() {
        return name();
    }
}
