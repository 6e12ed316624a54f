package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A flow whose values are produced into a channel in the flow's own context and then handed to the
 * collector, in order.
 */
public abstract class ChannelFlowBase {
    public final ExecutionContext flowContext;
    public final int capacity;
    public final OverflowPolicy onBufferOverflow;

    public ChannelFlowBase(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
        this.flowContext = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public abstract Object collectToChannel(ProducerChannel channel, Continuation continuation);

    public Object collect(Collector collector, Continuation continuation) {
        ProducerChannel channel = new ProducerChannel();
        ExecutionContext producerContext = continuation.getContext().plus(flowContext);
        Object suspended = CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        if (collectToChannel(channel, () -> producerContext) == suspended) {
            return suspended;
        }
        for (Object value : channel.values) {
            if (collector.emit(value, continuation) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
