package com.talratra.guang.base.net;

import com.android.volley.VolleyError;

/** The server answered with a non-success code: the code and the server's message. */
public class YGServerError extends VolleyError {
    private int errorCode;
    private String message;

    public YGServerError() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Falls back to VolleyError's own message when the server sent none.
        return message != null ? message : super.getMessage();
    }
}
