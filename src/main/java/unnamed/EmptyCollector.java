/*
 * A collector that ignores each emitted value and returns Unit right away instead of suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Drops every value. */
public final class EmptyCollector implements Collector {
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
