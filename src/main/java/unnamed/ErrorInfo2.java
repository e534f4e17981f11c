/*
 * Holds an integer error code and a message, converting network errors. A YGServerError keeps its
 * server code and message, while any other VolleyError, null included, becomes code -1 with an
 * empty message.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo2 {
    private int errorCode;
    private String message;

    public ErrorInfo2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ErrorInfo2 fromVolleyError(VolleyError error) {
        if (error instanceof YGServerError) {
            return new ErrorInfo2(((YGServerError) error).getErrorCode(), error.getMessage());
        }
        return new ErrorInfo2(-1, "");
    }

    public String getMessage() {
        return this.message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode2() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
