package androidx.startup;

/** Stand-in for androidx.startup's StartupException (Google's repository only). */
public final class StartupException extends RuntimeException {
    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable throwable) {
        super(throwable);
    }
}
