package unnamed;

/** Starts shutting something down and completes the completer when it has ended; returns a tag for logs. */
public interface Shutdownable {
    Object shutdown(FutureCompleter completer);
}
