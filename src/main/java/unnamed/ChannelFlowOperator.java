/*
 * Base for flow operators that subclasses complete by implementing collectFlow. With capacity -3,
 * collect tries to skip the channel: if merging flowContext leaves the caller's context unchanged
 * it collects in place, and if the interceptor element is the same it runs the collection
 * undispatched in the merged context. In every other case it falls back to ChannelFlowBase's
 * channel-based collect. Each path returns the coroutine-suspended marker unchanged, or Unit once
 * the collection has finished.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ChannelFlowOperator extends ChannelFlowBase {
    public final DataFlow transformer;

    public ChannelFlowOperator(int capacity, OverflowPolicy onBufferOverflow, ExecutionContext context, DataFlow transformer) {
        super(context, capacity, onBufferOverflow);
        this.transformer = transformer;
    }

    @Override
    public final Object collect(Collector toTransform, Continuation continuation) {

        if (capacity == -3) {
            ExecutionContext context = continuation.getContext();
            ExecutionContext newContext;

            // Folds flowContext with FoldStep(2), starting from false; a false result joins the
            // contexts with plus, and a true one routes them through ContextMerger.merge instead.
            Boolean nullable = (Boolean)flowContext.fold(Boolean.FALSE, new FoldStep(2));
            if (!nullable) {
                newContext = context.plus(flowContext);
            }
            else {
                newContext = ContextMerger.merge(context, flowContext, false);
            }

            // An unchanged context needs no switch, so the upstream is collected directly on the
            // caller's continuation.
            if (Equality.areEqual(newContext, context)) {
                Object ret = collectFlow(toTransform, continuation);

                Object awaited = CoroutineIntrinsics.getCOROUTINE_SUSPENDED();

                if (ret == awaited) {
                    return ret;
                }

                return Unit.INSTANCE;
            }

            InterceptorKey element = InterceptorKey.KEY;
            // The same interceptor element in both contexts means only other elements differ, so
            // the block can run undispatched in the merged context.
            if (Equality.areEqual(newContext.get(element), context.get(element))) {
                // Collectors other than ChannelCollector or EmptyCollector are wrapped in a
                // ContextCollector bound to the caller's context before the switch.
                if (!(toTransform instanceof ChannelCollector) && !(toTransform instanceof EmptyCollector)) {
                    toTransform = new ContextCollector(toTransform, continuation.getContext());
                }

                Object ret = ContextSwitch.runUndispatched(newContext, toTransform, ThreadContexts.elementsOf(newContext), new SuspendBlock(this, null, 5), continuation);

                Object awaited = CoroutineIntrinsics.getCOROUTINE_SUSPENDED();

                if (ret == awaited) {
                    return ret;
                }

                return Unit.INSTANCE;
            }
        }

        // Reached when capacity is not -3 or when the merged context has a different interceptor
        // element.
        Object ret = super.collect(toTransform, continuation);

        Object awaited = CoroutineIntrinsics.getCOROUTINE_SUSPENDED();

        if (ret == awaited) {
            return ret;
        }

        return Unit.INSTANCE;
    }

    public abstract Object collectFlow(Collector toTransform, Continuation continuation);

    @Override
    public final Object collectToChannel(ProducerChannel toBeTransformed, Continuation continuation) {

        // Wraps the producer channel in a ChannelCollector, so each value the upstream emits is
        // sent into that channel.
        Object ret = collectFlow(new ChannelCollector(toBeTransformed), continuation);
        Object awaited = CoroutineIntrinsics.getCOROUTINE_SUSPENDED();

        if (ret == awaited) {
            return ret;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return transformer + " -> " + super.toString();
    }
}
