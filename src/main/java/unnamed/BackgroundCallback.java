package unnamed;

import java.util.concurrent.Executor;

/**
 * Both notifications run on the shared executor, not the caller's thread. notifyRange forwards
 * only its second argument.
 */
public final class BackgroundCallback extends ChangeCallback {
    @Override
    public final void notifyRange(int i, int i2) {
        Executor e = ExecutorProvider.executor();
        e.execute(new CallbackTask(this, i2));
    }

    @Override
    public final void notifyItem(int i) {
        ExecutorProvider.executor().execute(new CallbackTask(1, this));
    }
}
