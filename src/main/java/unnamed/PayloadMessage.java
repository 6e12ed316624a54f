package unnamed;

/** A message payload; its default instance is the empty one. */
public final class PayloadMessage {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    public static PayloadMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
