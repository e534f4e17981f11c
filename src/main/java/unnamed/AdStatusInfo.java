package unnamed;

/** A change of a shown ad's state (its code and a message). */
public class AdStatusInfo {
    /**
     * Both fields are public and mutable, so any holder can change them.
     */
    public int status;
    public String message;

    public AdStatusInfo(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
