package com.bun.miitmdid.core;

/**
 * Stand-in for the MSA OAID SDK's result codes: the one its callers name. {@link MdidSdkHelper#InitSdk} here answers
 * at once, so it never returns {@link #INIT_ERROR_RESULT_DELAY} (the OAID comes later through the listener).
 */
public final class ErrorCode {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private ErrorCode() {
    }
}
