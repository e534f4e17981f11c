package unnamed;

/** Another name for {@link AppLog}. */
public class LoggerFactory extends AppLog {
}
