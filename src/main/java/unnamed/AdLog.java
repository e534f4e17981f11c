package unnamed;

/** Another name for {@link AppLog}. */
public class AdLog extends AppLog {
}
