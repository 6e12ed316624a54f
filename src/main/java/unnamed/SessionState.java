package unnamed;

/** A session's state: what it still waits for, or null. */
public final class SessionState {
    public volatile Object pending;
}
