package unnamed;

/** The reward (or listener configuration) handed to a listener with a reward video's grant. */
public class AdConfig2 {
}
