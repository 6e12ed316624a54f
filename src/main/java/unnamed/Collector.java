package unnamed;

import kotlin.coroutines.Continuation;

/** Takes the values of a flow. */
public interface Collector {
    Object emit(Object value, Continuation continuation);
}
