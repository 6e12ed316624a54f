package unnamed;

/** A listener as its owner keeps it. */
public final class ListenerEntry {
    public final Callback listener;

    public ListenerEntry(Callback listener) {
        this.listener = listener;
    }
}
