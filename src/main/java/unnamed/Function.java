package unnamed;

import java.util.concurrent.CancellationException;

/** A function chosen by kind; kind 1 passes an ended Job on to its FutureCompleter and gives back the future. */
public final class Function {
    public final int kind;
    public final Object target;

    public Function(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object apply(Object input) {
        FutureCompleter completer = (FutureCompleter) target;
        Job job = (Job) input;
        if (job.failure instanceof CancellationException) {
            completer.setCancelled();
        } else if (job.failure != null) {
            completer.setException(job.failure);
        } else {
            completer.set(job.value);
        }
        return completer.future;
    }
}
