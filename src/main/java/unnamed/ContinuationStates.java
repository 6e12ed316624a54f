/*
 * Supplies a ReusableContinuation for a continuation, reusing one cached on a
 * DispatchingContinuation when it can. The cache slot is read and written through
 * DispatchingContinuation.reusableUpdater, and any path that leaves the loop by claiming leaves
 * ContinuationMarkers.claimed in the slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

public abstract class ContinuationStates {
    // Claims the continuation cached on a dispatching continuation for reuse, or creates a new one.
    public static final ReusableContinuation acquire(Continuation<?> continuation) {
        // Any other continuation type gets a fresh instance built with 1 as its first argument.
        if (!(continuation instanceof DispatchingContinuation)) {
            return new ReusableContinuation(1, continuation);
        }
        DispatchingContinuation cont = (DispatchingContinuation)continuation;

        ReusableContinuation cacheState;

        AtomicReferenceFieldUpdater updater = DispatchingContinuation.reusableUpdater;
        loop:
        while (true) {
            Object cache = updater.get(cont);
            Marker toWrite = ContinuationMarkers.claimed;
            // An empty slot is marked claimed with a plain set and nothing is reused, so a new
            // instance is built at the end.
            if (cache == null) {
                updater.set(cont, toWrite);
                cacheState = null;
                break;
            }
            // A cached instance is taken by compare-and-set. The inner loop retries while the slot
            // still holds that instance, and the outer loop reads the slot again once it changes.
            if (cache instanceof ReusableContinuation) {
                do {
                    if (updater.compareAndSet(cont, cache, toWrite)) {
                        cacheState = (ReusableContinuation) cache;
                        break loop;
                    }
                } while (updater.get(cont) == cache);
                continue;
            }
            // A claimed marker or a Throwable keeps the loop spinning until the slot changes; any
            // other value is logged and null is returned.
            if (cache != toWrite && !(cache instanceof Throwable)) {
                Logger.errorWithValue("Inconsistent state ", cache);
                return null;
            }
        }

        if (cacheState != null) {
            AtomicReferenceFieldUpdater stateCache = ReusableContinuation.stateUpdater;
            Object costate = stateCache.get(cacheState);
            // A reused instance whose state is completed with a resume token still set is detached
            // and not returned. Otherwise its decision is reset to UNDECIDED and its state to
            // ActiveState, so it can be handed out again.
            if (costate instanceof CompletedState && ((CompletedState) costate).resumeToken != null) {
                cacheState.detach();
            }
            else {
                ReusableContinuation.decisionUpdater.set(cacheState, ReusableContinuation.UNDECIDED);
                stateCache.set(cacheState, ActiveState.INSTANCE);
                return cacheState;
            }
        }
        // Reached when nothing was cached or the cached instance was detached; the new instance is
        // built with 2 as its first argument.
        return new ReusableContinuation(2, continuation);
    }
}
