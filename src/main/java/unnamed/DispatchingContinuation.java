package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

/**
 * A continuation that is resumed through its context's dispatcher; its reusable slot caches a
 * ReusableContinuation, or holds the claimed marker while one is in use.
 */
public final class DispatchingContinuation implements Continuation<Object> {
    public static final AtomicReferenceFieldUpdater<DispatchingContinuation, Object> reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DispatchingContinuation.class, Object.class, "reusable");

    public final Continuation<?> delegate;
    public volatile Object reusable;

    public DispatchingContinuation(Continuation<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ExecutionContext getContext() {
        return delegate.getContext();
    }
}
