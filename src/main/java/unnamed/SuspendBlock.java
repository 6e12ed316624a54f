package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending block chosen by kind; kind 5 collects its ChannelFlowOperator's flow into the collector given. */
public final class SuspendBlock {
    public final Object owner;
    public final Continuation completion;
    public final int kind;

    public SuspendBlock(Object owner, Continuation completion, int kind) {
        this.owner = owner;
        this.completion = completion;
        this.kind = kind;
    }

    public Object invoke(Object value, Continuation continuation) {
        return ((ChannelFlowOperator) owner).collectFlow((Collector) value, continuation);
    }
}
