package unnamed;

import kotlin.coroutines.Continuation;

/** A flow of values: each is handed to the collector. */
public interface DataFlow {
    Object collect(Collector collector, Continuation continuation);
}
