/*
 * Under its lock, end records the result, exception or cancel flag and takes the queued listeners;
 * it runs them only after the lock is released. add queues a listener until then, or hands it to
 * its executor at once once the task has ended. Every listener wrapper reads the recorded outcome
 * itself, so all queued listeners run but only those matching the outcome act.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A PendingTask that is ended once by setResult, setException or cancel; listeners added later hear it at once. */
public final class TaskImpl extends PendingTask {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        end(result, null, false);
    }

    public void setException(Exception exception) {
        end(null, exception, false);
    }

    public void cancel() {
        end(null, null, true);
    }

    private void end(Object result, Exception exception, boolean canceled) {
        List<Runnable> listeners;
        synchronized (this) {
            // Later calls return here, so whichever of setResult, setException or cancel comes
            // first decides the outcome.
            if (done) {
                return;
            }
            this.done = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            // The list is copied and cleared under the lock, so listener code runs without holding
            // the task's lock and a listener added meanwhile is not run twice.
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private PendingTask add(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                // A queued entry wraps the executor call, so queued and late listeners both run on
                // the executor they were added with.
                waiting.add(() -> executor.execute(listener));
                return this;
            }
        }
        executor.execute(listener);
        return this;
    }

    @Override
    public PendingTask addOnSuccessListener(Executor executor, SuccessListener listener) {
        return add(executor, () -> {
            // setResult(null) still counts as success; only an exception or cancel keeps this
            // listener quiet.
            if (!canceled && exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public PendingTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public PendingTask addOnCanceledListener(Executor executor, Runnable listener) {
        return add(executor, () -> {
            if (canceled) {
                listener.run();
            }
        });
    }
}
