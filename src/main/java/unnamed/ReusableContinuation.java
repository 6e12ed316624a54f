package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

/** A cancellable continuation that a DispatchingContinuation may cache and hand out again. */
public final class ReusableContinuation {
    /** The decision value of a continuation that has neither suspended nor resumed yet. */
    public static final int UNDECIDED = 536870911;
    public static final AtomicReferenceFieldUpdater<ReusableContinuation, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "state");
    public static final AtomicIntegerFieldUpdater<ReusableContinuation> decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ReusableContinuation.class, "decision");

    public final int mode;
    public final Continuation<?> delegate;
    public volatile Object state = ActiveState.INSTANCE;
    public volatile int decision = UNDECIDED;
    /** Set once detached: it is no longer reused. */
    public volatile boolean detached;

    public ReusableContinuation(int mode, Continuation<?> delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    public void detach() {
        detached = true;
    }
}
