package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Sends each value into a channel. */
public final class ChannelCollector implements Collector {
    public final ProducerChannel channel;

    public ChannelCollector(ProducerChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        channel.send(value);
        return Unit.INSTANCE;
    }
}
