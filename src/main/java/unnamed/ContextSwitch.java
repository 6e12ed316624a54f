package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContextSwitch {
    /**
     * Runs the block right away on this thread, in the new context and with its elements installed
     * on the thread; the thread's elements are restored afterwards.
     */
    public static Object runUndispatched(ExecutionContext context, Object value, Object elements, SuspendBlock block,
            Continuation continuation) {
        Object previous = ThreadContexts.CURRENT.get();
        ThreadContexts.CURRENT.set(elements);
        try {
            return block.invoke(value, () -> context);
        } finally {
            ThreadContexts.CURRENT.set(previous);
        }
    }
}
