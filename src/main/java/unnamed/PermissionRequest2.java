package unnamed;

/** The caller's side of a permission check: asking started, then granted or denied. */
public interface PermissionRequest2 {
    void onRequestStart();

    /**
     * Neither call names a permission, so the caller cannot tell which one was refused.
     */
    void onGranted();

    void onDenied();
}
