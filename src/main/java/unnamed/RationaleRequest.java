package unnamed;

/** A pending permission request shown with a rationale: go on asking, or give up. */
public interface RationaleRequest {
    void proceed();

    void cancel();
}
