package unnamed;

/** A runnable chosen by kind; kind 19 shows the text on the PeerView. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((PeerView) first).setText((String) second);
    }
}
