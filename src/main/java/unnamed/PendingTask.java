package unnamed;

import java.util.concurrent.Executor;

/** The outcome of work that ends later: a value, a failure or a cancellation, told to its listeners. */
public abstract class PendingTask {
    public abstract PendingTask addOnSuccessListener(Executor executor, SuccessListener listener);

    public abstract PendingTask addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract PendingTask addOnCanceledListener(Executor executor, Runnable listener);
}
