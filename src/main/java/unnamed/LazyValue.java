/*
 * Runs the supplier on the first getValue and caches its result; both methods synchronize on the
 * instance, so concurrent callers get one value.
 */
package unnamed;

import java.util.function.Supplier;

/** A value made on first use. */
public final class LazyValue {
    private final Supplier<Object> initializer;
    private Object value;
    private boolean initialized;

    public LazyValue(Supplier<Object> initializer) {
        this.initializer = initializer;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized Object getValue() {
        // If the supplier throws, the flag stays false and the next call runs it again.
        if (!initialized) {
            value = initializer.get();
            initialized = true;
        }
        return value;
    }
}
