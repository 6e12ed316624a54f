package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets a result be answered once: only the first claim succeeds. */
public final class CompletionGuard {
    private final AtomicBoolean done = new AtomicBoolean();

    public boolean claim() {
        return done.compareAndSet(false, true);
    }
}
