package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The channel that a flow's producer sends its values into, kept in order. */
public final class ProducerChannel {
    public final List<Object> values = new ArrayList<>();

    public synchronized void send(Object value) {
        values.add(value);
    }
}
