package unnamed;

/** The reply to a MethodCall; a handler answers it once, now or later. */
public interface MethodResult {
    void success(Object value);

    void notImplemented();
}
