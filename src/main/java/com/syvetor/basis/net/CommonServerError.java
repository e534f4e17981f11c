/*
 * Carries the details of a failed server call as a Volley error; the setters fill these in after
 * construction.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/** A failed call to the app's server: HTTP-level status, the server's error code and message, the raw reply. */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    /**
     * Kept apart from the exception's own message so it can be set after construction.
     */
    private String message;
    private String response;

    public CommonServerError() {
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
        // Falls back to the constructor's detail. For example, new CommonServerError("timeout")
        // answers "timeout" until setMessage gives another text.
        return message != null ? message : super.getMessage();
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
