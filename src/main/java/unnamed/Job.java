package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/** Work that ends once, with a value, a failure or a cancellation, and then tells its completion handlers. */
public class Job {
    public Object value;
    public Throwable failure;
    public boolean done;
    private final List<Function> handlers = new ArrayList<>();

    /** The handler is applied to this job once it has ended; at once if it already has. */
    public void addCompletionHandler(Function handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.apply(this);
    }

    public void complete(Object value) {
        end(value, null);
    }

    public void fail(Throwable failure) {
        end(null, failure);
    }

    public void cancel(CancellationException cause) {
        end(null, cause);
    }

    private void end(Object value, Throwable failure) {
        List<Function> ended;
        synchronized (this) {
            if (done) {
                return;
            }
            this.done = true;
            this.value = value;
            this.failure = failure;
            ended = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function handler : ended) {
            handler.apply(this);
        }
    }
}
