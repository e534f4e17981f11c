package com.alibaba.android.arouter.exception;

/** Stand-in for ARouter's HandlerException (see ARouter). */
public class HandlerException extends RuntimeException {
    public HandlerException(String detailMessage) {
        super(detailMessage);
    }
}
