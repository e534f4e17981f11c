package unnamed;

/** Construction arguments of an {@link ActionGate} (it takes none of its own yet). */
public class GateArgs {
}
