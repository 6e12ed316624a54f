package unnamed;

import kotlin.coroutines.Continuation;

/** Hands each value to the downstream collector in the downstream's own context. */
public final class ContextCollector implements Collector {
    public final Collector downstream;
    public final ExecutionContext emitContext;

    public ContextCollector(Collector downstream, ExecutionContext emitContext) {
        this.downstream = downstream;
        this.emitContext = emitContext;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, () -> emitContext);
    }
}
