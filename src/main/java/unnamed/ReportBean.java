package unnamed;

/** A bean reported as JSON; JsonFieldFilter keeps the fields it names with @JSONField. */
public interface ReportBean {
}
