package unnamed;

/** A floating view a main business service may lay over the main page. */
public interface FloatingView {
}
