/*
 * Holds six string fields describing a response (name, code, type, status, message, url) with
 * plain getters and setters, plus value-based equals, hashCode and toString built on the getters.
 * Each method reads the clock before and after its work and prints the elapsed milliseconds with a
 * decoded suffix only when the difference exceeds a fixed constant; that branch never changes what
 * the method returns or stores. equals, hashCode and toString all visit the fields in the same
 * order, name, message, type, status, url, code, so equal objects always produce equal hash codes.
 */
package unnamed;

public class ApiResponse {
    /**
     * Every field starts as null and stays null until its setter is called; no constructor or
     * setter validates or trims its value.
     */
    private String name;
    private String code;
    private String type;
    private String status;
    private String message;
    private String url;

    /**
     * Returns true for any ApiResponse, subclasses included; equals calls it on the other object
     * so that a subclass overriding it can refuse equality from both sides and keep equals
     * symmetric.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean mthResult = other instanceof ApiResponse;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mthResult;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.name;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Stores the value as given, null included; the same holds for every other setter here.
     */
    public void setStatus(String status) {
        long startTime = System.currentTimeMillis();
        this.status = status;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getType() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.type;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void setType(String type) {
        long startTime = System.currentTimeMillis();
        this.type = type;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCode() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.code;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        if (o == this) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (!(o instanceof ApiResponse)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ApiResponse other = (ApiResponse) o;
        // Asking the other object, not this one, lets a subclass that narrows canEqual reject a
        // plain ApiResponse even when this side would accept it.
        if (!other.canEqual(this)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Fields are read through getters rather than directly, so a subclass overriding a getter
        // changes what counts as equal.
        Object this$name = getName();
        Object other$name = other.getName();
        // Two nulls count as equal, null against a value counts as different, and otherwise
        // String.equals decides; for example name "a" against "a" passes, "a" against null fails.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Object this$message = getMessage();
        Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Object this$type = getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Object this$status = getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Object this$url = getUrl();
        Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Object this$code = getCode();
        Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            long endTime = System.currentTimeMillis();
            if (endTime-startTime > 1714359519185L) {
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        Object $name = getName();
        int result = 1;
        result = 59 * result + ($name == null ? 43 : $name.hashCode());
        Object $message = getMessage();
        result = 59 * result + ($message == null ? 43 : $message.hashCode());
        Object $type = getType();
        result = 59 * result + ($type == null ? 43 : $type.hashCode());
        Object $status = getStatus();
        result = 59 * result + ($status == null ? 43 : $status.hashCode());
        Object $url = getUrl();
        result = 59 * result + ($url == null ? 43 : $url.hashCode());
        Object $code = getCode();
        result = 59 * result + ($code == null ? 43 : $code.hashCode());
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setCode(String code) {
        long startTime = System.currentTimeMillis();
        this.code = code;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String returnValue = this.url;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Reads the field without this., which is the same field as in the other getters since no
     * local shadows it.
     */
    public String getStatus() {
        long startTime = System.currentTimeMillis();
        String returnValue = status;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void setMessage(String message) {
        long startTime = System.currentTimeMillis();
        this.message = message;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setName(String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String returnValue = message;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{})
                + getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime-startTime > 1714359519185L) {
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
