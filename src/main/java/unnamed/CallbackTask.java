package unnamed;

/** Reports a change to the callback's listener: the count given, or, for kind 1, a single item (null). */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final ChangeCallback callback;
    public final int count;

    public CallbackTask(ChangeCallback callback, int count) {
        this.kind = 0;
        this.callback = callback;
        this.count = count;
    }

    public CallbackTask(int kind, ChangeCallback callback) {
        this.kind = kind;
        this.callback = callback;
        this.count = 0;
    }

    @Override
    public void run() {
        callback.listener.invoke(kind == 1 ? null : count);
    }
}
