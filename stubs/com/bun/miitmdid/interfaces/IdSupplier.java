package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA (移动安全联盟) OAID SDK's id holder. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
