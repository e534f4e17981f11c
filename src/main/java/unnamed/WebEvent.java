package unnamed;

/** An event for the web pages (posted on the event bus): a code and its text. */
public class WebEvent {
    /**
     * Both fields are final, so an event cannot change after it is posted.
     */
    public final int code;
    public final String info;

    public WebEvent(int code, String info) {
        this.code = code;
        this.info = info;
    }
}
